/*
 * Second practice guide page, driven the same way as the other pages: i_known advances the host
 * PracticeGuideActivity's ViewPager by one page and jump_guide finishes the activity, ending the
 * guide.
 */
package com.dalrotia.view.fragment.practice;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.OnClick;

import com.dalrotia.base.BaseFragment;
import com.dalrotia.questions.R;
import com.dalrotia.view.activity.PracticeGuideActivity;

public class PracticeGuideFragment2 extends BaseFragment{

    @Override
    protected int getLayout() {
        return R.layout.fragment_2_practice_guide;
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

    @OnClick({R.id.jump_guide, R.id.i_known})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.i_known:
                // Reads the pager field straight off the host, so this fragment only works inside
                // PracticeGuideActivity.
                ViewPager viewPager = ((PracticeGuideActivity)getActivity()).viewPager;
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                break;
            case R.id.jump_guide:
                getActivity().finish();
                break;
        }
    }
}
