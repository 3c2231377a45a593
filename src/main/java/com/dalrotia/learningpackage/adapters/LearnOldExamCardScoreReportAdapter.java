/*
 * State pager with one card fragment per record id, with cards kept in a SparseArray keyed by
 * position. getItem builds a card only when its position has none yet. instantiateItem then stores
 * whatever fragment the superclass hands back, which can be one restored from saved state rather
 * than one from getItem, so the map points at the card that is actually shown.
 */
package com.dalrotia.learningpackage.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.dalrotia.learningpackage.fragments.LearnOldExamCardScoreReportFragment;

import java.util.List;

/**
 * 试卷成绩报告顶部的卡片, 每次作答记录一张. getItem对同一位置返回同一个卡片,
 * 页面从卡片上取它加载好的报告.
 */
public class LearnOldExamCardScoreReportAdapter extends FragmentStatePagerAdapter {

    private List<String> recordIds;
    private SparseArray<Fragment> fragments = new SparseArray<>();

    public LearnOldExamCardScoreReportAdapter(FragmentManager fm, List<String> recordIds) {
        super(fm);
        this.recordIds = recordIds;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = fragments.get(position);
        if (fragment == null) {
            fragment = LearnOldExamCardScoreReportFragment.newInstance(recordIds.get(position), position);
            fragments.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Without this, a card restored after recreation would never enter the map and getItem
        // would build a second, unattached card for that position.
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager.
        return recordIds == null ? 0 : recordIds.size();
    }
}
