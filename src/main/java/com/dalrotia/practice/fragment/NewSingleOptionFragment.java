/*
 * Shows the answer options of one exercise as a vertical list and sends taps on the spacer view
 * below the list to ActionUtil.onNotOptionAreaClick. The exercise itself is not passed in.
 * newInstance stores only its id, and initData looks the exercise up through the hosting
 * PracticeActivity. The adapter exists only when that lookup returns an Exercise. After that,
 * font-size events redraw its rows, and onDestroy unregisters from EventBus and clears RichText
 * under the adapter's question number.
 */
package com.dalrotia.practice.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dalrotia.architecture.utils.LogUtils;
import com.dalrotia.base.BaseFragment;
import com.dalrotia.practice.activity.PracticeActivity;
import com.dalrotia.practice.adapter.SingleOptionAdapter;
import com.dalrotia.practice.bean.BaseExercise;
import com.dalrotia.practice.bean.Exercise;
import com.dalrotia.practice.event.FontSizeChangeEvent;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ActionUtil;
import com.zzhoujay.richtext.RichText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选项答题
 */

public class NewSingleOptionFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.options)
    RecyclerView options;
    @BindView(R.id.holder_space)
    View spaceHold;
    private SingleOptionAdapter adapter;

    /**
     * Only the id string goes into the arguments, under "exercise_id". initData reads it back with
     * the same key.
     */
    public static Fragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("exercise_id", id);
        NewSingleOptionFragment fragment = new NewSingleOptionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_single_option;
    }

    @Override
    protected void initView() {


    }

    @Override
    protected void initData() {
        // The cast is unchecked, so this fragment must be attached to a PracticeActivity or it
        // throws ClassCastException here.
        PracticeActivity practiceActivity = (PracticeActivity) getActivity();
        BaseExercise baseExercise = practiceActivity.getExerciseById(getArguments().getString("exercise_id"));
        // Any other BaseExercise subtype, or a null lookup result, leaves adapter null and the
        // list empty.
        if (baseExercise instanceof Exercise)
            setAdapterToRcv((Exercise) baseExercise);

    }

    @Override
    protected void initListener() {
        spaceHold.setOnClickListener(this);

        // The isRegistered check stops a repeated initListener call from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // A question number of 0 is treated as nothing to clear. Any exception from RichText.clear
        // is ignored so that onDestroy still completes.
        if (adapter != null && adapter.getQuestionNumber() != 0) {
            try {
                RichText.clear(adapter.getQuestionNumber());
                LogUtils.i("-----clear rich text: " + adapter.getQuestionNumber());
            } catch (Exception e) {
            }
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.holder_space) {
            ActionUtil.onNotOptionAreaClick();
        }
    }

    /**
     * Runs on the main thread, so the RecyclerView adapter can be touched directly.
     * notifyDataSetChanged rebinds every row, and that is how a new font size reaches the options.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFontSizeChangeEvent(FontSizeChangeEvent event) {
        // the adapter only exists when the exercise is an Exercise
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    protected void setAdapterToRcv(Exercise exercise) {
        adapter = new SingleOptionAdapter(exercise);
        options.setLayoutManager(new LinearLayoutManager(getContext()));
        // With no item animator, the full rebind after a font-size change redraws rows in place
        // with no change animation.
        options.setItemAnimator(null);
        options.setAdapter(adapter);


    }

}
