/*
 * State-saving pager over fragment and title lists owned by the caller; getItem hands back the
 * listed fragment for a position, and pages out of range may be destroyed with only their state
 * kept.
 */
package com.dalrotia.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 页数较多时用 : 不可见的页只保存状态
 */
public class CommonStatusPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments;
    private final List<String> titles;

    public CommonStatusPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages, so the pager asks for no items.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles may be missing or shorter than the pages; the extra pages show an empty title.
        if (titles != null && position < titles.size()) {
            return titles.get(position);
        }
        return "";
    }
}
