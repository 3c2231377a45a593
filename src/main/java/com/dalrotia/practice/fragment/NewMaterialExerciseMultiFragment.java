/*
 * Reads an Exercise from the "data" argument and lists its options through MultiOptionAdapter in a
 * vertical RecyclerView. Font size events rebind the rows, and destroy clears that question's
 * rich-text cache.
 */
package com.dalrotia.practice.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dalrotia.architecture.utils.LogUtils;
import com.dalrotia.base.BaseFragment;
import com.dalrotia.practice.adapter.MultiOptionAdapter;
import com.dalrotia.practice.bean.Exercise;
import com.dalrotia.practice.event.FontSizeChangeEvent;
import com.dalrotia.questions.R;
import com.zzhoujay.richtext.RichText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewMaterialExerciseMultiFragment extends BaseFragment {
    @BindView(R.id.root)
    LinearLayout root; // 父布局

    @BindView(R.id.options)
    RecyclerView options;

    private Exercise exercise; // 内含练习题的所有内容

    private MultiOptionAdapter materialExerciseMulitAdapter;

    @Override
    protected int getLayout() {
        return R.layout.fragment_single_option;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        exercise = (Exercise) getArguments().getSerializable("data");
    }

    @Override
    protected void initListener() {
        options.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Turning off the item animator keeps full rebinds on font change from animating.
        options.setItemAnimator(null);
        materialExerciseMulitAdapter = new MultiOptionAdapter(exercise);
        options.setAdapter(materialExerciseMulitAdapter);
        // Registration follows adapter creation, so the font handler always finds an adapter.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Nothing is cleared when no adapter exists or its question number is 0; the clear uses
        // the boxed number as the rich-text tag and swallows any exception.
        if(materialExerciseMulitAdapter == null || materialExerciseMulitAdapter.getQuestionNumber() == 0)
            return;
        try {
            RichText.clear(Integer.valueOf(materialExerciseMulitAdapter.getQuestionNumber()));
            LogUtils.i("-----clear rich text: " + materialExerciseMulitAdapter.getQuestionNumber());
        } catch (Exception e) {
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFontSizeChangeEvent(FontSizeChangeEvent fontSizeChangeEvent) {
        // Rebinds every row; the event's size value is not read here.
        materialExerciseMulitAdapter.notifyDataSetChanged();
    }
}
