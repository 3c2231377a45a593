/*
 * Shows one fixed layout whose text view forwards taps to ActionUtil.onNotOptionAreaClick; the
 * view and data setup hooks are left empty.
 */
package com.dalrotia.practice.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.base.BaseFragment;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ActionUtil;

/**
 * description  其它题型
 */
public class BlankOtherTypeFragment extends BaseFragment {
    @BindView(R.id.exercise_other_type)
    TextView exerciseOtherType;

    @Override
    protected int getLayout() {
        return R.layout.fragment_practice_other_type_blank_layout;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // A tap here is treated like a tap outside the options area, the same action the material
        // fragments use.
        exerciseOtherType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionUtil.onNotOptionAreaClick();
            }
        });

    }

}
