/*
 * Maps each exercise in a list to a pager page, choosing the fragment class from the exercise's
 * form code and passing it the exercise as a serializable argument. FragmentStatePagerAdapter
 * creates pages on demand and may destroy and recreate them, so getItem builds a fresh instance on
 * every call.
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

/**
 * 单题
 */
public class SubjectMaterialPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Held by reference, not copied, so the page count follows the caller's list. The caller must
     * call notifyDataSetChanged after changing that list.
     */
    private ArrayList<Exercise> exercises;

    public SubjectMaterialPagerAdapter(FragmentManager fm, ArrayList<Exercise> exerciseList) {
        super(fm);
        this.exercises = exerciseList;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment rf;
        Exercise exercise = exercises.get(position);
        Bundle b = new Bundle();
        // pick the page fragment by exercise form
        switch (exercise.form) {
            case 1:
                    NewMaterialExerciseFrament mef = new NewMaterialExerciseFrament();
                    b.putSerializable("data", exercises.get(position));
                    mef.setArguments(b);
                    rf=mef;

                break;
            case 2:
            case 5:
                NewMaterialExerciseMultiFragment f = new NewMaterialExerciseMultiFragment();
                b.putSerializable("data", exercise);
                f.setArguments(b);
                rf = f;
                break;
            case 4:
                SubjectMaterialBottomFragment subjectSingleMaterialBottomFragment = new SubjectMaterialBottomFragment();
                b.putSerializable("material_exercise", exercises.get(position));
                subjectSingleMaterialBottomFragment.setArguments(b);
                rf = subjectSingleMaterialBottomFragment;
                break;
            default:
                rf = new BlankOtherTypeFragment();
                break;
        }
        return rf;
    }

    @Override
    public int getCount() {
        return exercises.size();
    }
}
