/*
 * Fixed-page fragment pager whose titles can be given as a List; the list becomes an array and
 * goes to the parent's setPageTitle.
 */
package com.dalrotia.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 同 {@link CommonFragmentPagerAdapter} , 标题以列表给出
 */
public class CommmonFragmentPagerAdapter extends CommonFragmentPagerAdapter {

    public CommmonFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }

    public void setPageTitle(List<String> titles) {
        // A null list passes null on, so every page then gets an empty title.
        setPageTitle(titles == null ? null : titles.toArray(new String[0]));
    }
}
