/*
 * Creates all cards up front in the constructor; each one gets its record id, its index and the
 * origin, originId and channel values that all cards share, and getItem only looks one up by
 * position.
 */
package com.dalrotia.adapters.shenlun;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dalrotia.view.fragment.shenlun.CardReportFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One report card per record id. The fragments are made once and kept, so getItem returns the
 * page that has already loaded its report.
 */
public class ShenLunCardReportAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();

    public ShenLunCardReportAdapter(FragmentManager supportFragmentManager, List<String> recordIds, int origin, String originId, int channel) {
        super(supportFragmentManager);
        // recordIds must not be null; an empty list gives a pager with no pages.
        for (int i = 0; i < recordIds.size(); i++) {
            fragments.add(CardReportFragment.newInstance(recordIds.get(i), i, origin, originId, channel));
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
