/*
 * One page of the practice guide, shown inside the host activity's ViewPager. Its skip button
 * finishes the host activity, and its acknowledge button moves the host's pager forward by one
 * page.
 */
package com.dalrotia.learningpackage.fragments.guide;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dalrotia.learningpackage.R;
import com.dalrotia.learningpackage.activitys.LearnPracticeGuideActivity;
import com.dalrotia.learningpackage.base.NwnBaseFragment;

/**
 * Description: 引导页
 */
public class LearnPracticeGuideFragment3 extends NwnBaseFragment {
    TextView jumpGuide;
    TextView iKnown;

    @Override
    protected int getLayout() {
        return R.layout.learn_fragment_3_practice_guide;
    }

    @Override
    protected void initView() {
        jumpGuide = (TextView) findViewById(R.id.jump_guide);
        iKnown = (TextView) findViewById(R.id.i_known);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Skipping ends the whole guide by finishing the activity, rather than only leaving this
        // page.
        jumpGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        iKnown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host must be a LearnPracticeGuideActivity that exposes viewPager, or the
                // cast fails. For example, the pager moves from index 2 to index 3.
                ViewPager viewPager = ((LearnPracticeGuideActivity) getActivity()).viewPager;
                int currentItem = viewPager.getCurrentItem();
                viewPager.setCurrentItem(currentItem + 1);
            }
        });
    }
}
