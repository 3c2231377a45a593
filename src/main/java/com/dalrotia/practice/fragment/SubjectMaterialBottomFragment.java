/*
 * Shows one Exercise through SubjectMaterialBottomAdapter in a vertical RecyclerView. The exercise
 * travels serialized in the arguments bundle. initData reads it back, builds the adapter through
 * the overridable getAdapter, and attaches it. Taps on the spacer view go to ActionUtil. Each
 * FontSizeChangeEvent rebinds all rows, and onDestroy unregisters from EventBus and clears
 * RichText under the adapter's question number.
 */
package com.dalrotia.practice.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dalrotia.base.BaseFragment;
import com.dalrotia.practice.adapter.SubjectMaterialBottomAdapter;
import com.dalrotia.practice.bean.Exercise;
import com.dalrotia.practice.event.FontSizeChangeEvent;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ActionUtil;
import com.zzhoujay.richtext.RichText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 材料题底部Fragment
 */
public class SubjectMaterialBottomFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.holder_space)
    View holderSpace;

    private SubjectMaterialBottomAdapter adapter;

    public static SubjectMaterialBottomFragment newInstance(Exercise materialExercise) {
        SubjectMaterialBottomFragment bottomFragment = new SubjectMaterialBottomFragment();
        Bundle argument = new Bundle();
        // The exercise must be Serializable. initData reads it back under the same
        // "material_exercise" key.
        argument.putSerializable("material_exercise", materialExercise);
        bottomFragment.setArguments(argument);
        return bottomFragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.subject_no_material_fragment;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // The cast relies on newInstance having stored an Exercise under this key.
        Exercise materialExercise = (Exercise) getArguments().getSerializable("material_exercise");

        adapter = getAdapter(materialExercise);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Public and non-final, so a subclass can supply a different adapter for the same exercise.
     * initData always builds the adapter through this method.
     */
    public SubjectMaterialBottomAdapter getAdapter(Exercise materialExercise) {
        return new SubjectMaterialBottomAdapter(materialExercise);
    }

    @Override
    protected void initListener() {
        // Guards against registering twice if initListener runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        holderSpace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionUtil.onNotOptionAreaClick();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only when registered, so onDestroy is safe to reach even if initListener
        // never ran.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Zero means no question number to clear. Exceptions from RichText.clear are ignored so
        // destruction finishes.
        if (adapter != null && adapter.getQuestionNumber() != 0) {
            try {
                RichText.clear(adapter.getQuestionNumber());
            } catch (Exception e) {
            }
        }
    }

    /**
     * Delivered on the main thread. A full rebind lets the adapter pick up the new font size in
     * every row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFontSizeChangeEvent(FontSizeChangeEvent event) {
        adapter.notifyDataSetChanged();
    }
}
