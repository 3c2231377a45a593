/*
 * Shows one reading-material question: the material's rich text sits above a ViewPager whose pages
 * are the material's sub-exercises, with a dot indicator when there is more than one. The
 * MaterialExercise arrives in the arguments Bundle from newInstance and is read in initData, and
 * its exercises list feeds the pager adapter. Whenever the fragment is visible and a page becomes
 * current, it asks the hosting PracticeActivity to refresh its title and bottom bar. EventBus
 * events jump to a question number, advance to the next sub-exercise (or report the end after the
 * last one) and change the font size. Registration happens in initData and ends in onDestroy.
 */
package com.dalrotia.practice.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.architecture.utils.LogUtils;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.base.BaseFragment;
import com.dalrotia.events.MaterialAnalysisVpScrollEvent;
import com.dalrotia.events.MaterialEvent;
import com.dalrotia.practice.activity.PracticeActivity;
import com.dalrotia.practice.adapter.SubjectMaterialPagerAdapter;
import com.dalrotia.practice.bean.BaseExercise;
import com.dalrotia.practice.bean.Exercise;
import com.dalrotia.practice.bean.MaterialExercise;
import com.dalrotia.practice.event.DoExerciseEvent;
import com.dalrotia.practice.event.FontSizeChangeEvent;
import com.dalrotia.practice.widget.FontSizeDialog;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ActionUtil;
import com.dalrotia.utils.KeyboardUtils;
import com.dalrotia.utils.RichTextUtil;
import com.dalrotia.view.widget.SplitView;
import com.dalrotia.view.widget.pageindicator.CircleIndicator;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubjectSingleMaterialFragent extends BaseFragment implements View.OnClickListener {
    @BindView(butterknife.R.id.title)
    TextView title;
    @BindView(R.id.tv_material)
    TextView tvMaterial;
    @BindView(R.id.vp_pager)
    public ViewPager vpPager;
    @BindView(R.id.split)
    public SplitView split;
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.circle_indicator)
    CircleIndicator circleIndicator;
    /**
     * Read from the arguments in initData. Its positionInViewPager identifies this fragment to
     * scroll events and also forms the rich-text cache key.
     */
    MaterialExercise materialExercise;
    /**
     * Sub-exercises shown as pager pages. This stays null when the material has none, and then
     * initData returns before the adapter is set.
     */
    public ArrayList<Exercise> exercises = null;
    /**
     * Mirrors the last setUserVisibleHint value. Page changes and MaterialEvent are ignored while
     * it is false, so only the visible material drives the activity's title bar.
     */
    public boolean isVisibleToUser;

    /**
     * The "material_exercise" key must match the one initData reads back.
     */
    public static Fragment newInstance(MaterialExercise materialExercise) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("material_exercise", materialExercise);

        SubjectSingleMaterialFragent materialAnalysisFragment = new SubjectSingleMaterialFragent();
        materialAnalysisFragment.setArguments(bundle);
        return materialAnalysisFragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_subject_single_material;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

        // EventBus rejects registering the same subscriber twice, so registration is guarded in
        // case initData runs again for this instance.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        materialExercise = (MaterialExercise) getArguments().getSerializable("material_exercise");
        exercises = materialExercise.exercises;

        //这个exercises可能为null
        if (exercises == null) return;

        // The text size is half of the stored "font" preference, or half of the middle size when
        // none is stored. Integer division applies, so a stored 31 gives 15. onFontSizeChangeEvent
        // repeats this.
        title.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);

        if (!TextUtils.isEmpty(materialExercise.materialContent)) {
            // The key from getPositionInViewPager ties the loaded content to this material, so
            // onDestroy can clear the same entry.
            RichTextUtil.load(getActivity(), materialExercise.materialContent, tvMaterial, getPositionInViewPager());
        }
        tvMaterial.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);



        vpPager.setAdapter(getPagerAdapter());
    }

    /**
     * Pages are nested fragments, which is why the child fragment manager is used.
     */
    public PagerAdapter getPagerAdapter() {
        return new SubjectMaterialPagerAdapter(getChildFragmentManager(), exercises);
    }

    @Override
    protected void initListener() {
        circleIndicator.setViewPager(vpPager);

        // The dot indicator shows only for two or more sub-exercises; a null or single-item list
        // hides it.
        if (exercises != null && exercises.size() > 1) {
            circleIndicator.setVisibility(View.VISIBLE);
        } else {
            circleIndicator.setVisibility(View.GONE);
        }


        // Taps on both the material text and the bare root area count as clicks outside the answer
        // options.
        tvMaterial.setOnClickListener(this);
        root.setOnClickListener(this);



        vpPager.addOnPageChangeListener(onPageChangeListener);

        if (vpPager != null && vpPager.getViewTreeObserver() != null) {
            // One-shot listener: after the first layout the pager's current item is valid, so the
            // title bar is refreshed once if the fragment is visible. The listener then removes
            // itself, so later layouts do not refresh again.
            vpPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (isVisibleToUser && exercises != null) {
                        refreshTitleAndBottomBar(exercises.get(vpPager.getCurrentItem()));
                    }

                    if (vpPager != null && vpPager.getViewTreeObserver() != null) {
                        vpPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Hidden fragments in the outer pager also get page callbacks, so only the visible one
            // updates the activity.
            if (!isVisibleToUser) return;
            refreshTitleAndBottomBar(exercises.get(position));

            // Each newly selected sub-exercise restarts the activity's two count-up timers and
            // closes any open soft keyboard.
            resetCountUpTextView();

            KeyboardUtils.hideSoftInput(SubjectSingleMaterialFragent.this.getActivity());
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // vpPager is null until views are bound. A hint that arrives before binding only records
        // visibility, and the global layout listener does the refresh later.
        if (this.isVisibleToUser && exercises != null && vpPager != null) {
            refreshTitleAndBottomBar(exercises.get(vpPager.getCurrentItem()));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // RichText.clear uses the same key as the load in initData. Any exception is swallowed, so
        // a failure here does not interrupt destruction.
        try {
            RichText.clear(getPositionInViewPager());
            LogUtils.i("-----clear rich text: " + getPositionInViewPager());
        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.root:
            case R.id.tv_material:
                ActionUtil.onNotOptionAreaClick();
                break;
        }
    }

    /**
     * Requires the host activity to be a PracticeActivity; the casts fail otherwise.
     */
    protected void resetCountUpTextView() {
        ((PracticeActivity) getActivity()).countUpTextView.reset();
        ((PracticeActivity) getActivity()).learnCountUpTextView.reset();
    }

    public void refreshTitleAndBottomBar(BaseExercise baseExercise) {
        PracticeActivity practiceActivity = ((PracticeActivity) getActivity());
        practiceActivity.refreshTitleAndBottomBar(baseExercise);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMaterialAnalysisVpSrollEvent(MaterialAnalysisVpScrollEvent materialAnalysisVpScrollEvent) {
        onReceiveVpScrollEvent(materialAnalysisVpScrollEvent);
    }

    protected void onReceiveVpScrollEvent(MaterialAnalysisVpScrollEvent materialAnalysisVpScrollEvent) {
        // Every material fragment receives this event, and only the one whose positionInViewPager
        // matches acts on it.
        if (materialExercise.positionInViewPager != materialAnalysisVpScrollEvent.getPositionInViewPager()) {
            return;
        }
        // The first sub-exercise's number comes from the presenter's exercise list at this
        // position, not from the fragment's own materialExercise.
        MaterialExercise materialExercise1 = (MaterialExercise) ((PracticeActivity) getActivity()).basePracticePresenter.baseExercises.get(materialAnalysisVpScrollEvent.getPositionInViewPager());
        Exercise exercise1 = materialExercise1.exercises.get(0);

        // Question numbers are treated as consecutive from the first sub-exercise, so the page is
        // the target minus the first number. For example, first question 11 and target "13" give
        // page 2. The jump is not animated.
        int was = exercise1.question_number;


        vpPager.setCurrentItem(Integer.parseInt(materialAnalysisVpScrollEvent.getTargetQuestionNumber()) - was, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMaterialDoExerciseEvent(MaterialEvent materialEvent) {
        if (!isVisibleToUser) return;

        String exerciseType = materialEvent.getExerciseType();

        // Only events whose exercise type is "material" are handled.
        if (!TextUtils.isEmpty(exerciseType) && "material".equals(exerciseType)) {
            int current = vpPager.getCurrentItem();
            // On the last page (for example page 2 of 3), a DoExerciseEvent of type 1 is posted
            // instead of advancing. Otherwise the pager moves one page forward with animation.
            if (current == exercises.size() - 1) {
                DoExerciseEvent doExerciseEvent = new DoExerciseEvent();
                doExerciseEvent.type = 1;
                EventBus.getDefault().post(doExerciseEvent);
            } else {
                vpPager.setCurrentItem(current + 1, true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFontSizeChangeEvent(FontSizeChangeEvent fontSizeChangeEvent) {
        title.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);
        tvMaterial.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);
    }

    /**
     * Yields "materialExerciseStem" plus the material's position, for example
     * "materialExerciseStem3" for position 3. Loading and clearing must use the same string.
     */
    private String getPositionInViewPager() {
        return materialExercise != null ? "materialExerciseStem" + materialExercise.positionInViewPager : "materialExerciseStem" + materialExercise;
    }
}
