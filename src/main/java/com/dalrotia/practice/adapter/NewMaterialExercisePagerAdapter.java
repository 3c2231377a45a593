/*
 * Builds the child pages for the questions inside one material exercise, with one fragment per
 * Exercise chosen by its form code. Each exercise is passed to its fragment as a Serializable
 * argument in a fresh Bundle. The fragment can read it back even after the FragmentManager
 * recreates it.
 */
package com.dalrotia.practice.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dalrotia.practice.bean.Exercise;
import com.dalrotia.practice.fragment.BlankOtherTypeFragment;
import com.dalrotia.practice.fragment.NewMaterialExerciseFrament;
import com.dalrotia.practice.fragment.NewMaterialExerciseMultiFragment;
import com.dalrotia.practice.fragment.SubjectMaterialBottomFragment;

import java.util.ArrayList;

public class NewMaterialExercisePagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Exercise> exercises;

    public NewMaterialExercisePagerAdapter(FragmentManager fm, ArrayList<Exercise> exercises) {
        super(fm);
        this.exercises = exercises;
    }

    @Override
    public Fragment getItem(int position) {
        Exercise exercise = exercises.get(position);
        int type = exercise.form;
        // A new Bundle is made per call, and each form below puts a single key into it.
        Bundle bundle = new Bundle();
        switch (type) {
            case 1: {
                NewMaterialExerciseFrament materialExerciseFragment = new NewMaterialExerciseFrament();
                // Form 1, single choice, uses the key "data". Forms 2 and 5 share the
                // multiple-choice fragment and use the same key.
                bundle.putSerializable("data", exercises.get(position));
                materialExerciseFragment.setArguments(bundle);
                return materialExerciseFragment;
            }
            case 2:
            case 5: {
                NewMaterialExerciseMultiFragment materialExerciseMultiFragment = new NewMaterialExerciseMultiFragment();
                bundle.putSerializable("data", exercises.get(position));
                materialExerciseMultiFragment.setArguments(bundle);
                return materialExerciseMultiFragment;
            }
            case 4: {
                SubjectMaterialBottomFragment subjectSingleMaterialBottomFragment = new SubjectMaterialBottomFragment();
                // Form 4, subjective, uses the key "material_exercise" instead of "data", so the
                // two kinds of fragment read different argument names.
                bundle.putSerializable("material_exercise", exercises.get(position));
                subjectSingleMaterialBottomFragment.setArguments(bundle);
                return subjectSingleMaterialBottomFragment;
            }
            // Any other form gets a blank fragment with no arguments.
            default:
                return new BlankOtherTypeFragment();
        }
    }

    @Override
    public int getCount() {
        return exercises.size();
    }
}
