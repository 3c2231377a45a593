/*
 * Guide page with a single begin-practice button that finishes the host activity and so ends the
 * guide. initData is empty, so nothing is loaded.
 */
package com.dalrotia.learningpackage.fragments.guide;

import android.view.View;
import android.widget.TextView;

import com.dalrotia.learningpackage.R;
import com.dalrotia.learningpackage.base.NwnBaseFragment;

/**
 * Description: 引导页
 */
public class LearnPracticeGuideFragment4 extends NwnBaseFragment {
    TextView beginPractice;

    @Override
    protected int getLayout() {
        return R.layout.learn_fragment_4_practice_guide;
    }

    @Override
    protected void initView() {
        beginPractice = (TextView) findViewById(R.id.begin_practice);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // This button closes the whole guide activity instead of moving its pager, unlike the
        // acknowledge buttons on the other guide pages.
        beginPractice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }
}
