/*
 * Pages through score reports, creating one ScoreReportFragment per report through newInstance and
 * using each report's title as the page title. The constructor's list is used directly and must
 * not be null, since getCount reads its size without a check.
 */
package com.dalrotia.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dalrotia.beans.mockExam.ScoreReport;
import com.dalrotia.view.fragment.mockexam.ScoreReportFragment;

import java.util.ArrayList;

public class ScoreReportPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<ScoreReport> scoreReports = new ArrayList<>();

    public ScoreReportPagerAdapter(FragmentManager fm, ArrayList<ScoreReport> scoreReports) {
        super(fm);
        this.scoreReports = scoreReports;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on every call; the pager decides when pages are recreated.
        return ScoreReportFragment.newInstance(scoreReports.get(position));
    }

    @Override
    public int getCount() {
        return scoreReports.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return scoreReports.get(position).title;
    }

}
