/*
 * Pages through a list of EstimateQuestionParseContentBean, creating one
 * SLEvaluateAnalysisFragment per item from the bean and its position.
 */
package com.dalrotia.adapters.evaluate;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dalrotia.beans.evaluate.EstimateQuestionParseContentBean;
import com.dalrotia.view.fragment.evaluate.SLEvaluateAnalysisFragment;

import java.util.List;

public class ParseQuestionPagerAdapter extends FragmentStatePagerAdapter {



    private List<EstimateQuestionParseContentBean> mEstimateQuestionList;

    public ParseQuestionPagerAdapter(FragmentManager fm,
                                          List<EstimateQuestionParseContentBean> estimateQuestionList) {
        super(fm);
        this.mEstimateQuestionList = estimateQuestionList;
    }

    @Override
    public Fragment getItem(int position) {
        EstimateQuestionParseContentBean estimateQuestionParseContentBean = mEstimateQuestionList.get(position);
        // The position is passed along with the bean, so each page receives its own index in the
        // list.
        SLEvaluateAnalysisFragment fragment = SLEvaluateAnalysisFragment.newInstance(estimateQuestionParseContentBean,position);
        return fragment;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager shows nothing instead of failing.
        return mEstimateQuestionList == null?0:mEstimateQuestionList.size();
    }
}
