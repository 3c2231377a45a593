/*
 * Pager over a fixed fragment list held by BaseVPAdapter, with optional titles kept here and
 * looked up by page position.
 */
package com.dalrotia.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.quanoto.base.adapter.BaseVPAdapter;

import java.util.List;

/**
 * 固定的几页fragment , 标题可以一起给或之后 setPageTitle
 */
public class CommonFragmentPagerAdapter extends BaseVPAdapter {

    private String[] titles;

    public CommonFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }

    public CommonFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        this(fm, fragments);
        this.titles = titles;
    }

    public void setPageTitle(String[] titles) {
        this.titles = titles;
        // Asks the pager to refresh, so a tab strip picks up the new titles.
        notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Fewer titles than pages is allowed: with 2 titles and 3 pages, page 2 gets an empty
        // title.
        if (titles != null && position < titles.length) {
            return titles[position];
        }
        return "";
    }
}
