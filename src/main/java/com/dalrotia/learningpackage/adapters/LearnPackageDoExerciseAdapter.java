/*
 * Pager adapter that creates one fragment per exercise. Material-analysis exercises get a material
 * fragment built from the whole object. Other exercises are cast to Exercise and get a single- or
 * multi-option fragment, chosen by their form and built from their question id.
 */
package com.dalrotia.learningpackage.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dalrotia.learningpackage.beans.practice.BaseExercise;
import com.dalrotia.learningpackage.beans.practice.Exercise;
import com.dalrotia.learningpackage.beans.practice.MaterialExercise;
import com.dalrotia.learningpackage.fragments.LearnPackageMaterialAnalysisFragment;
import com.dalrotia.learningpackage.fragments.LearnPackageMultiOptionFragment;
import com.dalrotia.learningpackage.fragments.LearnPackageSingleOptionFragment;

import java.util.List;

public class LearnPackageDoExerciseAdapter extends FragmentStatePagerAdapter {

    /**
     * Holds the list reference passed in; getCount and getItem both read it directly.
     */
    private List<BaseExercise> exercises;

    public LearnPackageDoExerciseAdapter(FragmentManager fm, List<BaseExercise> exercises) {
        super(fm);
        this.exercises =  exercises;
    }

    @Override
    public Fragment getItem(int position) {
        BaseExercise item = exercises.get(position);
        // The flag decides the cast, so an item with this flag set must be a MaterialExercise and
        // any other item must be an Exercise.
        if (item.materialAnalysis) {
            return LearnPackageMaterialAnalysisFragment.newInstance((MaterialExercise)item);
        }else{
            switch (((Exercise)item).form){
                case 1: // 单选
                    return LearnPackageSingleOptionFragment.newInstance(((Exercise)item).question_id);
                case 2: // 多选
                    return LearnPackageMultiOptionFragment.newInstance(((Exercise)item).question_id);
                default:
                    return null;
            }
        }
    }

    @Override
    public int getCount() {
        // The page count follows the list size, so an empty list gives a pager with no pages.
        return exercises.size();
    }
}
