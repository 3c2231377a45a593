/*
 * Shows the reading material for a group of sub-questions above a ViewPager of those
 * sub-questions, with a draggable split view between the two parts. initData reads the
 * MaterialExercise from the fragment arguments. Its exercises list backs both the pager adapter
 * and the title and bottom-bar refresh, which is forwarded to the host, so the host must be
 * NwnPracticeActivity. EventBus events drive the fragment: jump to a question, advance after an
 * answer, and font-size changes. It registers in initData and unregisters in onDestroy, and
 * isVisibleToUser, set by the outer pager, decides which instance reacts.
 */
package com.dalrotia.learningpackage.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalrotia.architecture.utils.LogUtils;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.learningpackage.R;
import com.dalrotia.learningpackage.activitys.NwnPracticeActivity;
import com.dalrotia.learningpackage.adapters.LearnMaterialExercisePagerAdapter;
import com.dalrotia.learningpackage.base.NwnBaseFragment;
import com.dalrotia.learningpackage.beans.practice.BaseExercise;
import com.dalrotia.learningpackage.beans.practice.Exercise;
import com.dalrotia.learningpackage.beans.practice.MaterialExercise;
import com.dalrotia.learningpackage.event.ChangeFontSizeEvent;
import com.dalrotia.learningpackage.event.MaterialAnalysisVpScrollEvent;
import com.dalrotia.learningpackage.event.MaterialEvent;
import com.dalrotia.learningpackage.event.NwnDoExerciseEvent;
import com.dalrotia.learningpackage.utils.NwnActionUtil;
import com.dalrotia.learningpackage.utils.NwnRichTextUtil;
import com.dalrotia.learningpackage.widget.NwnFontSizeDialog;
import com.dalrotia.learningpackage.widget.NwnSplitView;
import com.ui.libui.circleindicator.CirclePageIndicator;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 资料分析题干的fragment
 */
public class LearnPackageMaterialAnalysisFragment extends NwnBaseFragment {
    /**
     * Views are bound in initView, and the listeners and event handlers below dereference them
     * without null checks.
     */
    TextView title;
    TextView tvMaterial;
    public ViewPager vpPager;
    CirclePageIndicator pagerIndicator;
    ImageButton handler;
    NwnSplitView split;

    /**
     * Taken from materialExercise in initData; indexes match pager pages, so
     * exercises.get(vpPager.getCurrentItem()) is the sub-question on screen.
     */
    public ArrayList<Exercise> exercises = null;
    MaterialExercise materialExercise;

    /**
     * Holds the last setUserVisibleHint value; off-screen neighbours in the outer pager leave the
     * host's bar, timer and MaterialEvent alone.
     */
    public boolean isVisibleToUser;

    /**
     * The group travels as a Serializable under "material_exercise", and initData reads it back
     * under the same key; a different key would leave it null and fail there.
     */
    public static Fragment newInstance(MaterialExercise materialExercise) {
        Bundle args = new Bundle();
        args.putSerializable("material_exercise", materialExercise);
        LearnPackageMaterialAnalysisFragment fragment = new LearnPackageMaterialAnalysisFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.learn_fragment_material_analysis;
    }

    @Override
    protected void initView() {
        title = (TextView) findViewById(R.id.title);
        tvMaterial = (TextView) findViewById(R.id.tv_material);
        vpPager = (ViewPager) findViewById(R.id.vp_pager);
        handler = (ImageButton) findViewById(R.id.handler);
        split = (NwnSplitView) findViewById(R.id.split);
        pagerIndicator = (CirclePageIndicator) findViewById(R.id.pager_indicator);
    }

    @Override
    protected void initData() {
        // Guarded because EventBus throws when a subscriber that is already registered registers
        // again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        materialExercise = (MaterialExercise) getArguments().getSerializable("material_exercise");
        exercises = materialExercise.exercises;

        // The stored font value is halved to get the text size; for example, a stored 32 gives 16.
        // MIDDLE's size_px is the fallback when nothing is stored.
        title.setTextSize(Sputils.getInt("font", NwnFontSizeDialog.Size.MIDDLE.size_px) / 2);
        // The tag from getPositionInViewPager is the same one onDestroy passes to RichText.clear,
        // tying this stem's rich text to this fragment.
        NwnRichTextUtil.load(getActivity(), materialExercise.materialContent, tvMaterial, getPositionInViewPager());
        tvMaterial.setTextSize(Sputils.getInt("font", NwnFontSizeDialog.Size.MIDDLE.size_px) / 2);

        // The child fragment manager makes the sub-question pages belong to this fragment, so they
        // go away with it.
        LearnMaterialExercisePagerAdapter materialExerciseAdapter = new LearnMaterialExercisePagerAdapter(getChildFragmentManager(), exercises);
        vpPager.setAdapter(materialExerciseAdapter);
    }

    @Override
    protected void initListener() {
        pagerIndicator.setViewPager(vpPager);
        vpPager.addOnPageChangeListener(onPageChangeListener);
        split.setHandlerHeightChangeListener(new NwnSplitView.onHandlerHeightChangeListener() {
            @Override
            public void onHandlerHeightChangeListener(int splitHeight) {
                // Once the split height reported by NwnSplitView passes 500 the indicator dots are
                // hidden; at 500 or below they show again.
                if (splitHeight > 500) {
                    pagerIndicator.setVisibility(View.GONE);
                } else {
                    pagerIndicator.setVisibility(View.VISIBLE);
                }
            }
        });

        // Runs after the first layout only. If the fragment is visible by then, the host bar shows
        // the current sub-question. The listener then removes itself so later layouts don't
        // refresh again.
        if (vpPager != null && vpPager.getViewTreeObserver() != null) {
            vpPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (isVisibleToUser) {
                        refreshTitleAndBottomBar(exercises.get(vpPager.getCurrentItem()));
                    }
                    if (vpPager != null && vpPager.getViewTreeObserver() != null) {
                        vpPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }

        tvMaterial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NwnActionUtil.onNotOptionAreaClick();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        /**
         * setUserVisibleHint()在onViewCreated（）的前面
         */
        if (this.isVisibleToUser && null != exercises && null != vpPager) {
            refreshTitleAndBottomBar(exercises.get(vpPager.getCurrentItem()));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        try {
            // Any exception from clearing is swallowed, so teardown continues past it.
            RichText.clear(getPositionInViewPager());
            LogUtils.i("-----clear rich text: " + getPositionInViewPager());
        } catch (Exception e) {
        }
    }

    /**
     * 刷新标题和底部bar
     *
     * @param exercise
     */
    public void refreshTitleAndBottomBar(BaseExercise exercise) {
        // The cast assumes the host is NwnPracticeActivity; any other host throws
        // ClassCastException.
        NwnPracticeActivity activity = (NwnPracticeActivity) getActivity();
        activity.refreshTitleAndBottomBar(exercise);
    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Page changes made while this fragment is off-screen skip the host refresh and the
            // timer reset.
            if (!isVisibleToUser) {
                return;
            }
            LearnPackageMaterialAnalysisFragment.this.refreshTitleAndBottomBar(exercises.get(position));
            NwnPracticeActivity activity = (NwnPracticeActivity) getActivity();
            // The host's count-up timer restarts for each newly selected sub-question.
            activity.countUpTextView.reset();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMaterialAnalysisVpSrollEvent(final MaterialAnalysisVpScrollEvent event) {
        NwnPracticeActivity activity = (NwnPracticeActivity) getActivity();
        int position = event.getPositionInViewPager();
        if (this.materialExercise.positionInViewPager != position) {
            return;
        }
        // The group is reread from the presenter's list at the event position, and its first
        // sub-question number becomes the base for the page offset.
        MaterialExercise materialExercise = (MaterialExercise) activity.basePracticePresenter.baseExercises.get(position);
        int startQuestionNumber = materialExercise.exercises.get(0).question_number;

        // Only the material fragment at the event's position moves its own pager. The
        // offset comes from the group at the event's position: target "12" with a first
        // sub-question of 10 selects page 2. Sub-question numbers must run consecutively, and a
        // non-numeric target throws NumberFormatException.
        vpPager.setCurrentItem(Integer.parseInt(event.getTargetQuestionNumber()) - startQuestionNumber, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMaterialDoExerciseEvent(MaterialEvent event) {
        // Only the visible material fragment advances; other instances return at once.
        if (!isVisibleToUser) {
            return;
        }
        String exerciseType = event.getExerciseType();
        if (TextUtils.isEmpty(exerciseType)) {
            return;
        }
        // Events whose type is empty or anything other than "material" are ignored.
        if (!"material".equals(exerciseType)) {
            return;
        }

        int currentItem = vpPager.getCurrentItem();
        // On the last sub-question, for example page index 3 of 4, a type 1 NwnDoExerciseEvent is
        // posted instead of scrolling. Otherwise the inner pager moves one page, with animation.
        if (currentItem == exercises.size() - 1) {
            /**
             * 最后一道子题, 滚到下一题
             */
            NwnDoExerciseEvent doExerciseEvent = new NwnDoExerciseEvent();
            doExerciseEvent.type = 1;
            EventBus.getDefault().post(doExerciseEvent);
        } else {
            vpPager.setCurrentItem(currentItem + 1, true);
        }
    }

    /**
     * 变更字体大小的通知
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFontSizeChangeEvent(ChangeFontSizeEvent event) {
        // Uses the same halving as initData, reread from storage so the new setting applies
        // without rebuilding the view.
        title.setTextSize(Sputils.getInt("font", NwnFontSizeDialog.Size.MIDDLE.size_px) / 2);
        tvMaterial.setTextSize(Sputils.getInt("font", NwnFontSizeDialog.Size.MIDDLE.size_px) / 2);
    }

    /**
     * 用position生成的标志
     * @return
     */
    private String getPositionInViewPager(){
        // The tag is "materialExerciseStem" plus the group's pager position, so position 5 gives
        // "materialExerciseStem5". A fixed fallback is used while no group is loaded.
        return materialExercise != null ? "materialExerciseStem" + materialExercise.positionInViewPager : "materialExerciseStemnull";
    }
}
