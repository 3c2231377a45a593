/*
 * Shows one Exercise through SubjectNoMaterialAdapter in a vertical RecyclerView, using the same
 * layout as SubjectMaterialBottomFragment. The exercise travels serialized in the arguments bundle
 * and becomes an adapter in initData. Taps on the spacer view go to ActionUtil. A
 * FontSizeChangeEvent rebinds every row, and onDestroy unregisters from EventBus and clears
 * RichText under the adapter's question number.
 */
package com.dalrotia.practice.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dalrotia.base.BaseFragment;
import com.dalrotia.practice.adapter.SubjectNoMaterialAdapter;
import com.dalrotia.practice.bean.Exercise;
import com.dalrotia.practice.event.FontSizeChangeEvent;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ActionUtil;
import com.zzhoujay.richtext.RichText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 无材料题Fragment
 */
public class SubjectNoMaterialFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.holder_space)
    View holderSpace;

    private SubjectNoMaterialAdapter adapter;

    public static SubjectNoMaterialFragment newInstance(Exercise materialExercise) {
        SubjectNoMaterialFragment noMaterialFragment = new SubjectNoMaterialFragment();
        Bundle argument = new Bundle();
        // Stored under "material_exercise". initData reads it back with this key and casts it to
        // Exercise.
        argument.putSerializable("material_exercise", materialExercise);
        noMaterialFragment.setArguments(argument);
        return noMaterialFragment;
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
        Exercise materialExercise = (Exercise) getArguments().getSerializable("material_exercise");
        // The adapter is built directly here. Unlike the bottom fragment, there is no overridable
        // factory method.
        adapter = new SubjectNoMaterialAdapter(materialExercise);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Without an item animator, the full rebinds after font changes redraw rows in place with
        // no change animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        // Guards against a second registration if initListener runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Only the spacer view reports taps outside the options. Taps inside the list are left to
        // the adapter's rows.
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
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Zero means no question number to clear. Any exception from RichText.clear is ignored so
        // that onDestroy still finishes.
        if (adapter != null && adapter.getQuestionNumber() != 0) {
            try {
                RichText.clear(adapter.getQuestionNumber());
            } catch (Exception e) {

            }
        }
    }

    /**
     * Delivered on the main thread. notifyDataSetChanged rebinds all rows so they pick up the new
     * font size.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFontSizeChangeEvent(FontSizeChangeEvent event) {
        adapter.notifyDataSetChanged();
    }
}
