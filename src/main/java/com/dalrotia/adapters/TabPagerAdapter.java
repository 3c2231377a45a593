/*
 * Serves a fixed list of fragments as pager pages, with titles from tabArrays. The page count
 * comes from the title array and not from the fragment list, so the two must have the same length
 * for getItem to find a fragment at each position.
 */
package com.dalrotia.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private String[] tabArrays;

    public TabPagerAdapter(FragmentManager fm, String[] tabArrays, List<Fragment> fragments) {
        super(fm);
        this.tabArrays = tabArrays;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null title array yields no pages.
        return tabArrays == null ? 0 : tabArrays.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo keeps the index inside the title array.
        return tabArrays[position % tabArrays.length];
    }
}
