/*
 * Supplies one fragment per exercise to a ViewPager over a mixed paper's material question,
 * choosing the fragment class by exercise.form. Forms 1, 2 and 5 receive the exercise under the
 * "data" key, form 4 (subjective) under "material_exercise", and any other form gets an empty
 * BlankOtherTypeFragment. FragmentStatePagerAdapter calls getItem whenever a page has to be
 * created.
 */
package com.dalrotia.adapters.evaluate;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dalrotia.practice.bean.Exercise;
import com.dalrotia.practice.fragment.BlankOtherTypeFragment;
import com.dalrotia.practice.fragment.NewMaterialExerciseFrament;
import com.dalrotia.practice.fragment.NewMaterialExerciseMultiFragment;
import com.dalrotia.view.fragment.evaluate.MixedPaperZhuGuanHaveMaterialBottomFragment;

import java.util.ArrayList;

/**
 * 综合类型的试卷， 有材料的那种主观题
 */

public class MixedPaperZhuGuanHaveMaterialPagerAdapter  extends FragmentStatePagerAdapter {
    /**
     * Held by reference, not copied. It must not be null, because getCount calls size() on it
     * directly.
     */
    private ArrayList<Exercise> exercises;

    public MixedPaperZhuGuanHaveMaterialPagerAdapter(FragmentManager fm, ArrayList<Exercise> exercises) {
        super(fm);
        this.exercises = exercises;
    }

    @Override
    public Fragment getItem(int position) {
        Exercise exercise = exercises.get(position);

        Bundle bundle = new Bundle();
        // Example: an exercise with form 5 takes the same branch as form 2 and opens
        // NewMaterialExerciseMultiFragment.
        switch (exercise.form) {
            case 1:
                NewMaterialExerciseFrament fragment = new NewMaterialExerciseFrament();
                bundle.putSerializable("data", exercises.get(position));
                fragment.setArguments(bundle);
                return fragment;
            case 2:
            case 5:
                NewMaterialExerciseMultiFragment multiFragment = new NewMaterialExerciseMultiFragment();
                bundle.putSerializable("data", exercises.get(position));
                multiFragment.setArguments(bundle);
                return multiFragment;
            case 4:  //主观题
                // This branch uses a different argument key from the others, so the receiving
                // fragment reads "material_exercise".
                bundle.putSerializable("material_exercise", exercises.get(position));
                MixedPaperZhuGuanHaveMaterialBottomFragment zhuGuanFragment = new MixedPaperZhuGuanHaveMaterialBottomFragment();
                zhuGuanFragment.setArguments(bundle);
                return zhuGuanFragment;
            default:
                return new BlankOtherTypeFragment();
        }
    }

    @Override
    public int getCount() {
        return exercises.size();
    }

}
