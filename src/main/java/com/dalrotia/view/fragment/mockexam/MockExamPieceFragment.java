/*
 * Supplies a fragment that only inflates empty_container_layout; its init hooks do nothing and
 * onDestroy just passes on to BaseFragment.
 */
package com.dalrotia.view.fragment.mockexam;

import com.dalrotia.base.BaseFragment;
import com.dalrotia.questions.R;

/**
 * 大赛
 */

public class MockExamPieceFragment extends BaseFragment {

    /**
     * 获取当前Fragment的实例对象
     * @return  当前类的实例
     */
    public static MockExamPieceFragment newInstance() {
        MockExamPieceFragment fragment = new MockExamPieceFragment();
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.empty_container_layout;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
