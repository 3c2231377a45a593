/*
 * Lists the parts of one exercise that has no material in a vertical RecyclerView and redraws them
 * when the font size changes. The exercise arrives through the fragment arguments and is read in
 * initData to build the adapter. On destroy, the adapter's question number is used to clear
 * RichText content registered under that number. A placeholder view forwards taps to ActionUtil.
 */
package com.dalrotia.view.fragment.evaluate;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dalrotia.adapters.evaluate.MixedPaperZhuGuanNoMaterialAdapter;
import com.dalrotia.base.BaseFragment;
import com.dalrotia.practice.bean.Exercise;
import com.dalrotia.practice.event.FontSizeChangeEvent;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ActionUtil;
import com.zzhoujay.richtext.RichText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MixedPaperZhuGuanNoMaterialFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.place_holder)
    View placeHolder;


    private MixedPaperZhuGuanNoMaterialAdapter adapter;

    public static MixedPaperZhuGuanNoMaterialFragment newInstance(Exercise materialExercise) {
        Bundle bundle = new Bundle();
        // This key must match the one read back in initData, or the cast there receives null.
        bundle.putSerializable("material_exercise", materialExercise);
        MixedPaperZhuGuanNoMaterialFragment materialAnalysisFragment = new MixedPaperZhuGuanNoMaterialFragment();
        materialAnalysisFragment.setArguments(bundle);

        return materialAnalysisFragment;
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_mixed_paper_zhuguan_no_material;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        Exercise exercise = (Exercise) getArguments().getSerializable("material_exercise");
        adapter = new MixedPaperZhuGuanNoMaterialAdapter(exercise);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With item animations off, the full notifyDataSetChanged triggered by font changes
        // redraws the rows without change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void initListener() {
        // The check stops a repeated call from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        placeHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionUtil.onNotOptionAreaClick();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (null != adapter) {
            // A question number of 0 skips the clear. Any exception from RichText is caught and
            // ignored so that destroy still finishes.
            if (adapter.getQuestionNumber() != 0) {
                try {
                    RichText.clear(Integer.valueOf(adapter.getQuestionNumber()));
                } catch (Exception e) {

                }

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFontSizeChangeEvent(FontSizeChangeEvent event) {
        // Rebinding every row lets the adapter apply the new font size. This relies on initData
        // having already created the adapter.
        adapter.notifyDataSetChanged();
    }
}
