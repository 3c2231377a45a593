/*
 * Supplies a ViewPager with one ProposalQuestionFragment per QuestionBean, built from the bean at
 * that index and the index itself. The list is kept by reference, so its size at each getCount
 * call sets how many pages exist.
 */
package com.dalrotia.adapters.evaluate;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dalrotia.beans.evaluate.QuestionBean;
import com.dalrotia.view.fragment.ProposalQuestionFragment;

import java.util.List;

public class ProposalQuestionPagerAdapter extends FragmentStatePagerAdapter {
    private List<QuestionBean> mEstimatQuestions;

    public ProposalQuestionPagerAdapter(FragmentManager fm,List<QuestionBean> estimatQuestions) {
        super(fm);
        mEstimatQuestions = estimatQuestions;
    }

    @Override
    public Fragment getItem(int position) {
        QuestionBean questionBean = mEstimatQuestions.get(position);
        return ProposalQuestionFragment.newInstance(questionBean,position);
    }
    @Override
    public int getCount() {
        // A null list gives zero pages instead of failing, so the pager never asks getItem for a
        // position.
        return mEstimatQuestions ==null?0:mEstimatQuestions.size();
    }


}
