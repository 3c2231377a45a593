/*
 * Shows the options of one multiple-choice question in a RecyclerView, reusing the single-option
 * adapter with its own backgrounds and selection rule. Only the exercise id is carried in the
 * arguments; initData fetches the exercise from NwnPracticeActivity, and nothing is bound unless
 * the result is an Exercise. A tap outside the options posts a type 0 NwnDoExerciseEvent, and a
 * font-size event redraws the list. EventBus registration happens in initListener and is undone in
 * onDestroy.
 */
package com.dalrotia.learningpackage.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.dalrotia.architecture.utils.LogUtils;
import com.dalrotia.learningpackage.R;
import com.dalrotia.learningpackage.activitys.NwnPracticeActivity;
import com.dalrotia.learningpackage.base.NwnBaseFragment;
import com.dalrotia.learningpackage.beans.practice.BaseExercise;
import com.dalrotia.learningpackage.beans.practice.Exercise;
import com.dalrotia.learningpackage.beans.practice.Option;
import com.dalrotia.learningpackage.event.ChangeFontSizeEvent;
import com.dalrotia.learningpackage.event.NwnDoExerciseEvent;
import com.zzhoujay.richtext.RichText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LearnPackageMultiOptionFragment extends NwnBaseFragment {
    LinearLayout root;
    RecyclerView options;
    
    private LearnMultiOptionAdapter adapter;

    /**
     * Only the id is stored, so the exercise is looked up from the host each time initData runs.
     */
    public static Fragment newInstance(long exerciseId) {
        Bundle args = new Bundle();
        args.putLong("exercise_id", exerciseId);
        LearnPackageMultiOptionFragment fragment = new LearnPackageMultiOptionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.learn_fragment_multi_option;
    }

    @Override
    protected void initView() {
        root = (LinearLayout) findViewById(R.id.root);
        options = (RecyclerView) findViewById(R.id.options);
    }

    @Override
    protected void initData() {
        long exerciseId = getArguments().getLong("exercise_id");
        NwnPracticeActivity activity = (NwnPracticeActivity) getActivity();
        BaseExercise baseExercise = activity.getExerciseById(exerciseId);
        // Any other BaseExercise type leaves adapter null, which onDestroy and
        // onFontSizeChangeEvent check before using it.
        if (baseExercise instanceof Exercise) {
            Exercise exercise = (Exercise) baseExercise;
            setAdapterToRcv(exercise);
        }
    }

    @Override
    protected void initListener() {
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNotOptionAreaClick();
            }
        });
        // Guarded because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The question number is the RichText tag; a number of 0 skips clearing, and exceptions
        // from clearing are swallowed.
        if (adapter != null && adapter.getQuestionNumber() != 0) {
            try {
                RichText.clear(adapter.getQuestionNumber());
                LogUtils.i("-----clear rich text: " + adapter.getQuestionNumber());
            } catch (Exception e) {
            }
        }
    }

    /**
     * 变更字体大小的通知
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFontSizeChangeEvent(ChangeFontSizeEvent event) {
        if (adapter != null) {
            // A full rebind redraws every option row after the font setting changes.
            adapter.notifyDataSetChanged();
        }
    }
    
    private static void onNotOptionAreaClick() {
        NwnDoExerciseEvent event = new NwnDoExerciseEvent();
        // Type 0 marks a tap outside the option area, as opposed to type 1, which the material
        // fragment posts to move on.
        event.type = 0;
        EventBus.getDefault().post(event);
    }

    public void setAdapterToRcv(Exercise exercise) {
        adapter = new LearnMultiOptionAdapter(exercise);
        options.setLayoutManager(new LinearLayoutManager(getContext()));
        // With no item animator, the full-list refresh after each toggle redraws rows without
        // change animations.
        options.setItemAnimator(null);
        options.setAdapter(adapter);
    }
    
    /**
     * Keeps the single-option adapter's row binding and click flow, but swaps the index
     * backgrounds, lets a click toggle one option, and stops auto-advance.
     */
    public static class LearnMultiOptionAdapter extends LearnPackageSingleOptionFragment.LearnSingleOptionAdapter {
        
        public LearnMultiOptionAdapter(Exercise exercise) {
            super(exercise);
        }

        @Override
        protected int getExcludedIndexBackground() {
            return R.drawable.shape_exercise_option_excluded_style2;
        }

        @Override
        protected int getNormalIndexBackground() {
            return R.drawable.selector_exercise_option_activated_style2;
        }

        /**
         * 刷新当前选项的选择状态
         *
         * @param item
         */
        @Override
        protected void refreshOptionSelected(Option item) {
            // Options are matched by index string, and only the clicked one flips between 1 and 0,
            // so several can stay selected; for example, tapping B twice leaves B unselected.
            for (Option option : exercise.choices) {
                if (option.index.equals(item.index)) {
                    if (option.is_selected == 1) {
                        option.is_selected = 0;
                    } else {
                        option.is_selected = 1;
                    }
                }
            }
            /*
             * 刷新选项
             */
            notifyDataSetChanged();
        }

        @Override
        protected void nextPage(Option item) {
            // 多选不自动进入下一页
        }

    }
}
