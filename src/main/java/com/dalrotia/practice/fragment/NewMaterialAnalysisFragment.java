/*
 * Shows a material question: its material text and a ViewPager with one page per sub-question,
 * both built from the MaterialExercise in the arguments. While visible it keeps PracticeActivity's
 * title and bottom bar on the current sub-question, follows bus events that jump to a question
 * number or step to the next one, and re-applies the stored font size on font change events.
 */
package com.dalrotia.practice.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.architecture.utils.LogUtils;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.base.BaseFragment;
import com.dalrotia.events.MaterialAnalysisVpScrollEvent;
import com.dalrotia.events.MaterialEvent;
import com.dalrotia.practice.activity.PracticeActivity;
import com.dalrotia.practice.adapter.NewMaterialExercisePagerAdapter;
import com.dalrotia.practice.bean.BaseExercise;
import com.dalrotia.practice.bean.Exercise;
import com.dalrotia.practice.bean.MaterialExercise;
import com.dalrotia.practice.event.DoExerciseEvent;
import com.dalrotia.practice.event.FontSizeChangeEvent;
import com.dalrotia.practice.widget.FontSizeDialog;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ActionUtil;
import com.dalrotia.utils.RichTextUtil;
import com.dalrotia.view.widget.SplitView;
import com.dalrotia.view.widget.pageindicator.CircleIndicator;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewMaterialAnalysisFragment extends BaseFragment implements View.OnClickListener {

    @BindView(butterknife.R.id.title)
    TextView title;
    @BindView(R.id.tv_material)
    TextView tvMaterial;

    @BindView(R.id.vp_pager)
    public ViewPager vpPager;

    @BindView(R.id.split)
    SplitView split;
    @BindView(R.id.circle_indicator)
    CircleIndicator circleIndicator;

    /**
     * Sub-questions in pager order; the page index equals the list index in the handlers below.
     */
    public ArrayList<Exercise> exercises = null;
    MaterialExercise materialExercise;

    /**
     * Mirrors the last setUserVisibleHint value; title refreshes, page-change side effects and the
     * next-question handler run only while it is true.
     */
    public boolean isVisibleToUser;

    public static Fragment newInstance(MaterialExercise materialExercise) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("material_exercise", materialExercise);
        Fragment f = new NewMaterialAnalysisFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_material_analysis;
    }

    @Override
    protected void initView() {


    }

    @Override
    protected void initData() {
        // The guard avoids a second register of the same subscriber, which EventBus rejects with
        // an exception.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        materialExercise = (MaterialExercise) getArguments().getSerializable("material_exercise");
        exercises = materialExercise.exercises;

        // 字体大小
        title.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);

        // 材料
        if (!TextUtils.isEmpty(materialExercise.materialContent))
            RichTextUtil.load(getActivity(), materialExercise.materialContent, tvMaterial, getPositionInViewPager());
        tvMaterial.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);

        // initialize viewPager
        NewMaterialExercisePagerAdapter materialExerciseAdapter = new NewMaterialExercisePagerAdapter(getChildFragmentManager(), exercises);
        vpPager.setAdapter(materialExerciseAdapter);
    }

    @Override
    protected void initListener() {
        circleIndicator.setViewPager(vpPager);

        tvMaterial.setOnClickListener(this);
        vpPager.addOnPageChangeListener(onPageChangeListener);

        if (vpPager != null && vpPager.getViewTreeObserver() != null) {
            // One-shot listener: after the first layout pass the current page's exercise refreshes
            // the activity bars if visible, then the listener removes itself so later layouts do
            // nothing.
            vpPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if(isVisibleToUser) {
                        refreshTitleAndBottomBar(exercises.get(vpPager.getCurrentItem()));
                    }
                    if (vpPager != null && vpPager.getViewTreeObserver() != null) {
                        vpPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
    }
    @Override
     public void setUserVisibleHint(boolean isVisibleToUser) {
         super.setUserVisibleHint(isVisibleToUser);
         this.isVisibleToUser = isVisibleToUser;
         // The hint can arrive before initData or view binding, so the refresh runs only once
         // exercises and vpPager exist.
         if(this.isVisibleToUser && exercises != null && vpPager != null)
                refreshTitleAndBottomBar(exercises.get(vpPager.getCurrentItem()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Rich-text cleanup reuses the key from getPositionInViewPager; any exception from it is
        // swallowed so destroy always completes.
        EventBus.getDefault().unregister(this);
        try {
            RichText.clear(getPositionInViewPager());
            LogUtils.i("-----clear rich text: " + getPositionInViewPager());
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.handler) {
        } else if (id == R.id.tv_material) {//碰材料
            ActionUtil.onNotOptionAreaClick();
        }
    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Hidden fragments ignore page changes; otherwise the activity shows the selected
            // sub-question and both of its count-up timers restart.
            if(!isVisibleToUser) return;
            refreshTitleAndBottomBar(exercises.get(position));
            resetCountUpTextView();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    protected void resetCountUpTextView() {
        ((PracticeActivity)getActivity()).countUpTextView.reset();
        ((PracticeActivity)getActivity()).learnCountUpTextView.reset();
    }

    public void refreshTitleAndBottomBar(BaseExercise baseExercise) {
        PracticeActivity practiceActivity = (PracticeActivity) getActivity();
        practiceActivity.refreshTitleAndBottomBar(baseExercise);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMaterialAnalysisVpSrollEvent(MaterialAnalysisVpScrollEvent event) {
        onReceiveVpScrollEvent(event);
    }

    protected void onReceiveVpScrollEvent(MaterialAnalysisVpScrollEvent event) {
        // Every registered instance receives the event, so only the fragment whose material sits
        // at the event's pager position acts.
        if (materialExercise.positionInViewPager != event.getPositionInViewPager()) {
            return;
        }

        PracticeActivity practiceActivity = (PracticeActivity)getActivity();
        // The material is read from the presenter's list at that position rather than from this
        // fragment's own field.
        MaterialExercise materialExercise = (MaterialExercise) practiceActivity.basePracticePresenter.baseExercises.get(event.getPositionInViewPager());
        int first_qusetion_number = materialExercise.exercises.get(0).question_number;

        // Page index is the target number minus the first sub-question's number, e.g. first 11 and
        // target "13" give page 2, moved without animation; a non-numeric target throws
        // NumberFormatException.
        vpPager.setCurrentItem(Integer.parseInt(event.getTargetQuestionNumber()) - first_qusetion_number, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMaterialDoExerciseEvent(MaterialEvent materialEvent) {
        // Only the visible material fragment handles this event.
        if(!isVisibleToUser) return;
        String type = materialEvent.getExerciseType();
        if (!TextUtils.isEmpty(type) && "material".equals(type)) {
            int curPosition = vpPager.getCurrentItem();
            // On the last page, e.g. index 2 of 3 sub-questions, a DoExerciseEvent of type 1 is
            // posted to the bus instead of advancing; otherwise the pager animates one page
            // forward.
            if (curPosition == exercises.size() - 1) {
                DoExerciseEvent event = new DoExerciseEvent();
                event.type = 1;
                EventBus.getDefault().post(event);
            } else {
                vpPager.setCurrentItem(curPosition + 1, true);
            }
        }
    }

    /**
     * Rereads the stored font value instead of the event's size, halving it as in initData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFontSizeChangeEvent(FontSizeChangeEvent fontSizeChangeEvent) {
        // 字体大小
        title.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);
        tvMaterial.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);
    }

    /**
     * Builds the key shared by RichTextUtil.load and RichText.clear, e.g. "materialExerciseStem4"
     * for pager position 4; with no material yet the concatenation yields
     * "materialExerciseStemnull".
     */
    private String getPositionInViewPager() {
        if (materialExercise != null)
            return "materialExerciseStem" + materialExercise.positionInViewPager;
        return "materialExerciseStem" + null;
    }
}
