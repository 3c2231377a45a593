/*
 * Supplies one fragment per exercise to a view pager. It builds a LearnMaterialExerciseFrament
 * when an exercise's form is 1 and a LearnMaterialExerciseMultiFragment for any other form. Each
 * fragment receives its exercise as a Serializable under the key "data".
 */
package com.dalrotia.learningpackage.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dalrotia.learningpackage.beans.practice.Exercise;
import com.dalrotia.learningpackage.fragments.LearnMaterialExerciseFrament;
import com.dalrotia.learningpackage.fragments.LearnMaterialExerciseMultiFragment;

import java.util.ArrayList;

public class LearnMaterialExercisePagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<Exercise> exercises;

    public LearnMaterialExercisePagerAdapter(FragmentManager fm,ArrayList<Exercise> exercises) {
        super(fm);
        this.exercises=exercises;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentStatePagerAdapter calls this only when a page needs a new fragment, so each call
        // builds a new instance with fresh arguments.
        Exercise exercise = exercises.get(position);
        int type = exercise.form;
        Bundle bundle=new Bundle();
        if (type == 1) {
            LearnMaterialExerciseFrament materialExerciseFrament=new LearnMaterialExerciseFrament();
            bundle.putSerializable("data",exercises.get(position));
            materialExerciseFrament.setArguments(bundle);
            return  materialExerciseFrament;
        }else{
            LearnMaterialExerciseMultiFragment materialExerciseMultiFragment=new LearnMaterialExerciseMultiFragment();
            bundle.putSerializable("data",exercises.get(position));
            materialExerciseMultiFragment.setArguments(bundle);
            return  materialExerciseMultiFragment;
        }
    }

    @Override
    public int getCount() {
        // The page count follows the list size, so the list must not be null.
        return exercises.size();
    }
}
