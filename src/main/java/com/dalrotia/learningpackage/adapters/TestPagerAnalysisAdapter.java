/*
 * Pager adapter for test-analysis pages. getItem reads the type of the bean at the given position
 * into the questionType field. getItemPosition returns POSITION_NONE, so every page is treated as
 * changed whenever notifyDataSetChanged is called.
 */
package com.dalrotia.learningpackage.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dalrotia.learningpackage.beans.analysis.TestExciseAnalysisBean;

import java.util.List;

/**
 * ViewPager的适配器
 */
public class TestPagerAnalysisAdapter extends FragmentStatePagerAdapter {

    /**
     * The question-type constants run from 0 to 3: single choice, multiple choice, single material
     * and multiple material.
     */
    public static final int SINGLE_OPTION_QUESTION_TYPE = 0; // 单选题
    public static final int MULTI_OPTION_QUESTION_TYPE = 1; // 多选题
    public static final int SINGLE_MATERIAL_QUESTION_TYPE = 2; // 单个材料题
    public static final int MULTI_MATERIAL_QUESTION_TYPE = 3; // 多个材料题
    private List<TestExciseAnalysisBean> mTestExerciseAnalysisList;
    private int questionType;




    public TestPagerAnalysisAdapter(FragmentManager fm) {
        super(fm);

    }


    @Override
    public Fragment getItem(int i) {
        Fragment fragment = null;
        TestExciseAnalysisBean testExciseAnalysisBean = mTestExerciseAnalysisList.get(i);
        if (testExciseAnalysisBean != null) {
            final int type = testExciseAnalysisBean.getType();
            // questionType is a field, so a null bean leaves the type from the previous call in
            // place.
            questionType = type;
        }
        switch (questionType) {
            default:
                break;
        }

        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and recreate its fragments on each data-set change
        // instead of keeping them.
        return POSITION_NONE;
    }
    @Override
    public int getCount() {
        return 0;
    }



}
