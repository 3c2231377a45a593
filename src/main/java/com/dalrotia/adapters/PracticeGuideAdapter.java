/*
 * Fixed four-page guide: getItem makes a new fragment for a position when the pager first needs
 * it, and FragmentPagerAdapter keeps fragments it has made for reuse.
 */
package com.dalrotia.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalrotia.view.fragment.practice.PracticeGuideFragment1;
import com.dalrotia.view.fragment.practice.PracticeGuideFragment2;
import com.dalrotia.view.fragment.practice.PracticeGuideFragment3;
import com.dalrotia.view.fragment.practice.PracticeGuideFragment4;

/**
 * 做题引导的四页
 */
public class PracticeGuideAdapter extends FragmentPagerAdapter {

    public PracticeGuideAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new PracticeGuideFragment1();
            case 1:
                return new PracticeGuideFragment2();
            case 2:
                return new PracticeGuideFragment3();
            // Position 3 lands here, as would any other value; with a count of 4 the pager only
            // asks for 0 to 3.
            default:
                return new PracticeGuideFragment4();
        }
    }

    @Override
    public int getCount() {
        // Must match the number of cases above, or a page would be missing or repeat the last one.
        return 4;
    }
}
