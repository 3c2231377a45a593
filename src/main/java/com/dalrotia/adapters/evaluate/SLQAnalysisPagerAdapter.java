/*
 * Supplies a ViewPager with one SLQAnalysisFragment per ParseQuestionBean, built from the bean at
 * that index and the index itself, with the list held by reference.
 */
package com.dalrotia.adapters.evaluate;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dalrotia.beans.evaluate.ParseQuestionBean;
import com.dalrotia.view.fragment.evaluate.SLQAnalysisFragment;

import java.util.List;

public class SLQAnalysisPagerAdapter extends FragmentStatePagerAdapter {
    private List<ParseQuestionBean> mParseQuestionList;

    public SLQAnalysisPagerAdapter(FragmentManager fm,List<ParseQuestionBean> parseQuestionList) {
        super(fm);
        mParseQuestionList = parseQuestionList;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager asks only for positions below getCount, so the index stays inside the list; a
        // null list gives a count of zero and no calls here.
        ParseQuestionBean parseQuestionBean = mParseQuestionList.get(position);
        return SLQAnalysisFragment.newInstance(parseQuestionBean,position);
    }
    @Override
    public int getCount() {
        return mParseQuestionList ==null?0: mParseQuestionList.size();
    }


}
