/*
 * Pages through EstimateQuestionBean items, creating one ProposalEvaluateFragment per position
 * through its newInstance factory. FragmentStatePagerAdapter calls getItem whenever a page must be
 * created.
 */
package com.dalrotia.adapters.evaluate;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dalrotia.beans.evaluate.EstimateQuestionBean;
import com.dalrotia.view.fragment.ProposalEvaluateFragment;

import java.util.List;

public class ProposalEcaluatePagerAdapter extends FragmentStatePagerAdapter {



    private List<EstimateQuestionBean> mEstimateQuestionList;

    public ProposalEcaluatePagerAdapter(FragmentManager fm,
                                        List<EstimateQuestionBean> estimateQuestionList) {
        super(fm);
        this.mEstimateQuestionList = estimateQuestionList;
    }

    @Override
    public Fragment getItem(int position) {
        EstimateQuestionBean estimateQuestionBean = mEstimateQuestionList.get(position);
        // The bean and its index are both handed to the fragment factory.
        ProposalEvaluateFragment fragment = ProposalEvaluateFragment.newInstance(estimateQuestionBean,position);
        return fragment;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of an exception.
        return mEstimateQuestionList == null?0:mEstimateQuestionList.size();
    }
}
