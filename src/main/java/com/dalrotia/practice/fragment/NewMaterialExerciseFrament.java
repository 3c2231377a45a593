/*
 * Shows the options of one sub-question inside a material question: the Exercise comes from the
 * "data" argument and feeds a single-option adapter in a vertical list. The fragment listens for
 * font size changes to redraw the rows and clears the question's cached rich text when destroyed.
 */
package com.dalrotia.practice.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.dalrotia.architecture.utils.LogUtils;
import com.dalrotia.base.BaseFragment;
import com.dalrotia.practice.adapter.NewMaterialSingleOptionAdapter;
import com.dalrotia.practice.bean.Exercise;
import com.dalrotia.practice.event.FontSizeChangeEvent;
import com.dalrotia.questions.R;
import com.zzhoujay.richtext.RichText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewMaterialExerciseFrament extends BaseFragment {

    private Exercise exercise; // 内含练习题的所有内容

    @BindView(R.id.options)
    RecyclerView options;

    private NewMaterialSingleOptionAdapter materialSingleOptionAdapter;

    @Override
    protected int getLayout() {
        return R.layout.fragment_single_option;
    }

    @Override
    protected void initData() {
        exercise = (Exercise) getArguments().getSerializable("data");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

        options.setLayoutManager(new LinearLayoutManager(getActivity()));
        options.setItemAnimator(null);

        materialSingleOptionAdapter = new NewMaterialSingleOptionAdapter(exercise);
        options.setAdapter(materialSingleOptionAdapter);
        // Registering only after the adapter exists means onFontSizeChangeEvent never runs with a
        // null adapter.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Skipped when no adapter was built or its question number is 0; otherwise the rich-text
        // cache keyed by that number is cleared and any exception from it is ignored.
        if(materialSingleOptionAdapter == null || materialSingleOptionAdapter.getQuestionNumber() == 0)
            return;
        try {
            RichText.clear(Integer.valueOf(materialSingleOptionAdapter.getQuestionNumber()));
            LogUtils.i("-----clear rich text: " + materialSingleOptionAdapter.getQuestionNumber());
        } catch (Exception e) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFontSizeChangeEvent(FontSizeChangeEvent fontSizeChangeEvent) {
        materialSingleOptionAdapter.notifyDataSetChanged();
    }
}
