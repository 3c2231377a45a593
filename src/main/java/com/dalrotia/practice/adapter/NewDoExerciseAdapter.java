/*
 * Chooses the fragment for each page of an exercise pager from a list of BaseExercise items and a
 * practiceType. Material exercises go to a material fragment, and plain Exercise items are split
 * by their form code. Anything else gets a blank fragment. FragmentStatePagerAdapter calls getItem
 * whenever a page is needed, so each call builds a new fragment.
 */
package com.dalrotia.practice.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dalrotia.practice.bean.BaseExercise;
import com.dalrotia.practice.bean.Exercise;
import com.dalrotia.practice.bean.MaterialExercise;
import com.dalrotia.practice.fragment.BlankOtherTypeFragment;
import com.dalrotia.practice.fragment.NewMultiOptionFragment;
import com.dalrotia.practice.fragment.NewSingleOptionFragment;
import com.dalrotia.practice.fragment.SubjectNoMaterialFragment;
import com.dalrotia.practice.fragment.SubjectSingleMaterialFragent;
import com.dalrotia.view.fragment.evaluate.MixedPaperZhuGuanHaveMaterialFragment;
import com.dalrotia.view.fragment.evaluate.MixedPaperZhuGuanNoMaterialFragment;

import java.util.List;

public class NewDoExerciseAdapter extends FragmentStatePagerAdapter {
    /**
     * The list is held by reference, and getCount reads its current size.
     */
    private List<BaseExercise> exercises;
    private int practiceType;

    public NewDoExerciseAdapter(FragmentManager fm, List<BaseExercise> exercises,int practiceType) {
        super(fm);
        this.exercises = exercises;
        this.practiceType = practiceType;
    }

    @Override
    public Fragment getItem(int position) {
        BaseExercise baseExercise = exercises.get(position);
        // A true materialAnalysis is taken to mean the item is a MaterialExercise. The casts below
        // throw ClassCastException otherwise.
        if (baseExercise.materialAnalysis) {
            // Only practiceType 5 picks the mixed-paper fragment. Types 0 and 6, and every other
            // value, get SubjectSingleMaterialFragent.
            if (practiceType == 0 || practiceType == 6){
                return SubjectSingleMaterialFragent.newInstance((MaterialExercise) baseExercise);
            }else {
                if(practiceType==5){
                    return MixedPaperZhuGuanHaveMaterialFragment.newInstance((MaterialExercise) baseExercise);
                }else {
                    return SubjectSingleMaterialFragent.newInstance((MaterialExercise) baseExercise);
                }
            }
        } else if (baseExercise instanceof Exercise) {
            // The form codes are 1 for single choice, 2 and 5 for multiple choice, and 4 for
            // subjective. The choice fragments receive only the question_id, while the subjective
            // ones receive the whole Exercise.
            switch (((Exercise) baseExercise).form) {
                case 1://单选
                    return NewSingleOptionFragment.newInstance(((Exercise) baseExercise).question_id);
                case 2://多选
                case 5:
                    return NewMultiOptionFragment.newInstance(((Exercise) baseExercise).question_id);
                case 4://主观题
                    if(practiceType==5){
                        return MixedPaperZhuGuanNoMaterialFragment.newInstance((Exercise) baseExercise);
                    }else {
                        return SubjectNoMaterialFragment.newInstance((Exercise) baseExercise);
                    }
                default:
                    break;
            }
            // Reached for any other form value, such as 3, after the switch breaks.
            return new BlankOtherTypeFragment();
        } else {
            return new BlankOtherTypeFragment();
        }
    }

    @Override
    public int getCount() {
        return exercises.size();
    }
}
