/*
 * Shows the options of one material-analysis multiple-choice exercise, reusing the single-option
 * layout and the multi-option adapter nested in LearnPackageMultiOptionFragment. initListener
 * builds that adapter from the Exercise that initData reads from the arguments, so it relies on
 * initData having run first. The fragment stays registered on the default EventBus to redraw when
 * the font size changes. On destroy it unregisters and frees the rich-text cache tagged with the
 * question number.
 */
package com.dalrotia.learningpackage.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.dalrotia.architecture.utils.LogUtils;
import com.dalrotia.learningpackage.R;
import com.dalrotia.learningpackage.base.NwnBaseFragment;
import com.dalrotia.learningpackage.beans.practice.Exercise;
import com.dalrotia.learningpackage.event.ChangeFontSizeEvent;
import com.zzhoujay.richtext.RichText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Descriptor：材料分析多选题
 */

public class LearnMaterialExerciseMultiFragment extends NwnBaseFragment {

    LinearLayout root;
    RecyclerView options;
    private Exercise exercise;

    private LearnPackageMultiOptionFragment.LearnMultiOptionAdapter materialExerciseMulitAdapter;

    @Override
    protected int getLayout() {
        return R.layout.learn_fragment_single_option;
    }

    @Override
    protected void initView() {
        root = (LinearLayout) findViewById(R.id.root);
        options = (RecyclerView) findViewById(R.id.options);
    }

    @Override
    protected void initData() {
        // The "data" argument must hold a Serializable Exercise; without arguments getArguments()
        // returns null and this call throws.
        exercise = (Exercise) getArguments().getSerializable("data");
    }

    @Override
    protected void initListener() {
        options.setLayoutManager(new LinearLayoutManager(getActivity()));
        options.setItemAnimator(null);
        materialExerciseMulitAdapter = new LearnPackageMultiOptionFragment.LearnMultiOptionAdapter(exercise);
        options.setAdapter(materialExerciseMulitAdapter);

        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initListener call from failing.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);

        // A missing adapter or a question number of 0 means no rich text was tagged, so the
        // cleanup is skipped.
        if (materialExerciseMulitAdapter == null || materialExerciseMulitAdapter.getQuestionNumber() == 0) {
            return;
        }

        try {
            // Frees the RichText cache grouped under this question number. Any exception is
            // swallowed so that destroy always completes.
            RichText.clear(Integer.valueOf(materialExerciseMulitAdapter.getQuestionNumber()));

            LogUtils.i("-----clear rich text: " + materialExerciseMulitAdapter.getQuestionNumber());
        } catch (Exception e) {
        }
    }

    // 字体大小切换事件监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFontSizeChangeEvent(ChangeFontSizeEvent event) {
        // Rebinds every option row so that each is drawn again; the size carried by the event is
        // not read here.
        materialExerciseMulitAdapter.notifyDataSetChanged();
    }
}
