/*
 * Shows one score-report card per record id and caches the card for each position in a
 * SparseArray, so the same Fragment object comes back for a position. instantiateItem stores
 * whatever fragment the pager actually attaches, which can be one restored from saved state rather
 * than one made by getItem, so the cache follows the live page.
 */
package com.dalrotia.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.dalrotia.view.fragment.oldexam.OldExamCardScoreReportFragment;

import java.util.List;

/**
 * 试卷成绩报告顶部的卡片 , 每次作答记录一张. getItem 对同一位置返回同一个卡片 ,
 * 页面从卡片上取它加载好的报告.
 */
public class OldExamCardScoreReportAdapter extends FragmentStatePagerAdapter {

    private final List<String> recordIds;
    private final SparseArray<Fragment> fragments = new SparseArray<>();

    public OldExamCardScoreReportAdapter(FragmentManager fm, List<String> recordIds) {
        super(fm);
        this.recordIds = recordIds;
    }

    @Override
    public Fragment getItem(int position) {
        // Makes a card only on the first request for a position; position 3 gets the record id at
        // index 3.
        Fragment fragment = fragments.get(position);
        if (fragment == null) {
            fragment = OldExamCardScoreReportFragment.newInstance(recordIds.get(position), position);
            fragments.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        // A null id list gives zero pages.
        return recordIds == null ? 0 : recordIds.size();
    }
}
