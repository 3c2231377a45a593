/*
 * Shows one exercise as a vertical list through AnalysisBottomAdapter, redraws that list whenever
 * a FontSizeChangeEvent arrives on the EventBus, and frees RichText's cache for the adapter's
 * question number when the fragment is destroyed. The exercise travels as a Serializable argument
 * that newInstance stores and initData reads back. initData builds the adapter and initListener
 * registers for events. The event handler uses adapter directly, so adapter must already exist
 * before any font event arrives.
 */
package com.dalrotia.view.fragment.shenlun;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dalrotia.adapters.shenlun.AnalysisBottomAdapter;
import com.dalrotia.architecture.utils.LogUtils;
import com.dalrotia.base.BaseFragment;
import com.dalrotia.beans.shenlun.ShenlunResult;
import com.dalrotia.practice.event.FontSizeChangeEvent;
import com.dalrotia.questions.R;
import com.zzhoujay.richtext.RichText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AnalysisBottomFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private AnalysisBottomAdapter adapter;

    /**
     * Stores the exercise under "shenlun_exercise", the same key initData reads. Arguments survive
     * fragment re-creation, which constructor parameters would not.
     */
    public static AnalysisBottomFragment newInstance(ShenlunResult.ShenLunExercise exercise) {
        AnalysisBottomFragment fragment = new AnalysisBottomFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("shenlun_exercise", exercise);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_analysis_bottom;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        ShenlunResult.ShenLunExercise exercise = (ShenlunResult.ShenLunExercise) getArguments().getSerializable("shenlun_exercise");
        adapter = new AnalysisBottomAdapter(exercise);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With no item animator, the full rebind after a font change redraws rows without change
        // animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        // The guard stops a second initListener call from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // A question number of 0 means there is nothing to clear. Otherwise the boxed number is
        // the tag passed to RichText.clear, and any exception is swallowed so destruction carries
        // on.
        if (adapter != null && adapter.getQuestionNumber() != 0) {
            try {
                RichText.clear(Integer.valueOf(adapter.getQuestionNumber()));
                LogUtils.i("-----clear rich text: " + adapter.getQuestionNumber());
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Runs on the main thread because it touches the RecyclerView. It ignores the event's contents
     * and just rebinds every row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFontSizeChangeEvent(FontSizeChangeEvent event) {
        adapter.notifyDataSetChanged();
    }
}
