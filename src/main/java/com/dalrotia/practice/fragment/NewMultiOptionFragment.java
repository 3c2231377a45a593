/*
 * Shows one multi-select question found by id: newInstance stores the id, and initData asks
 * PracticeActivity for that exercise and builds a MultiOptionAdapter only when it is an Exercise.
 * Taps on the root layout post a DoExerciseEvent of type 0, font size events rebind the rows, and
 * destroy clears the question's rich-text cache.
 */
package com.dalrotia.practice.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dalrotia.architecture.utils.LogUtils;
import com.dalrotia.base.BaseFragment;
import com.dalrotia.practice.activity.PracticeActivity;
import com.dalrotia.practice.adapter.MultiOptionAdapter;
import com.dalrotia.practice.bean.BaseExercise;
import com.dalrotia.practice.bean.Exercise;
import com.dalrotia.practice.event.DoExerciseEvent;
import com.dalrotia.practice.event.FontSizeChangeEvent;
import com.dalrotia.questions.R;
import com.zzhoujay.richtext.RichText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description  多选
 */
public class NewMultiOptionFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.options)
    RecyclerView options;
    @BindView(R.id.root)
    LinearLayout root;
    private MultiOptionAdapter adapter;//多选题的adapter
    public static Fragment newInstance(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("exercise_id", id);
        Fragment f = new NewMultiOptionFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_multi_option;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        String id = getArguments().getString("exercise_id");
        // Any other BaseExercise subtype, or a null result, leaves adapter null and the list
        // empty; later handlers check for that.
        BaseExercise baseExercise = ((PracticeActivity)getActivity()).getExerciseById(id);
        if(baseExercise instanceof Exercise) {
            setAdapterToRcv((Exercise) baseExercise);
        }
    }

    @Override
    protected void initListener() {
        root.setOnClickListener(this);
        // Registration does not wait for the adapter, so handlers must tolerate adapter being
        // null.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Question number 0 or no adapter skips the clear; exceptions thrown by the clear are
        // ignored.
        if(adapter == null || adapter.getQuestionNumber() == 0)
            return;
        try {
            RichText.clear(Integer.valueOf(adapter.getQuestionNumber()));
            LogUtils.i("-----clear rich text: " + adapter.getQuestionNumber());
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.root) {
            onNotOptionAreaClick();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFontSizeChangeEvent(FontSizeChangeEvent fontSizeChangeEvent) {
        if(adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     *碰选项之外的区域
     */
    private static void onNotOptionAreaClick() {
        // Posted on the default bus with type 0 for any subscriber of DoExerciseEvent.
        DoExerciseEvent event1 = new DoExerciseEvent();
        event1.type = 0;
        EventBus.getDefault().post(event1);
    }
    protected void setAdapterToRcv(Exercise exercise) {
        adapter = new MultiOptionAdapter(exercise);
        // The layout manager and the disabled item animator are set here beside the adapter, so an
        // unmatched exercise leaves the RecyclerView without either.
        options.setLayoutManager(new LinearLayoutManager(getContext()));
        options.setItemAnimator(null);
        options.setAdapter(adapter);
    }
}
