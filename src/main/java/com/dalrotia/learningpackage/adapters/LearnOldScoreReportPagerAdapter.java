/*
 * State pager with one report fragment per ScoreReport; getItem builds a new fragment on every
 * call, and each tab title is that report's title field.
 */
package com.dalrotia.learningpackage.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dalrotia.learningpackage.beans.ScoreReport;
import com.dalrotia.learningpackage.fragments.LearnOldScoreReportFragment;

import java.util.List;

/**
 * 试卷成绩报告的模块页, 每个模块一页答题格, 页签标题是模块简称.
 */
public class LearnOldScoreReportPagerAdapter extends FragmentStatePagerAdapter {

    private List<ScoreReport> scoreReports;

    public LearnOldScoreReportPagerAdapter(FragmentManager fm, List<ScoreReport> scoreReports) {
        super(fm);
        this.scoreReports = scoreReports;
    }

    @Override
    public Fragment getItem(int position) {
        return LearnOldScoreReportFragment.newInstance(scoreReports.get(position));
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so getItem and getPageTitle are never asked for a
        // position.
        return scoreReports == null ? 0 : scoreReports.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return scoreReports.get(position).title;
    }
}
