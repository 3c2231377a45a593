/*
 * Gives each ShenLunExercise in the list its own page, built by AnalysisBottomFragment.newInstance
 * for that exercise.
 */
package com.dalrotia.adapters.shenlun;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalrotia.beans.shenlun.ShenlunResult;
import com.dalrotia.view.fragment.shenlun.AnalysisBottomFragment;

import java.util.ArrayList;

public class AnalysisBottomPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<ShenlunResult.ShenLunExercise> shenLunExercises = new ArrayList<>();

    public AnalysisBottomPagerAdapter(FragmentManager fm, ArrayList<ShenlunResult.ShenLunExercise> shenLunExercises) {
        super(fm);
        // Copies the caller's list into this adapter's own list, so later changes to the caller's
        // list do not alter the page count; a null argument makes addAll throw.
        this.shenLunExercises.clear();
        this.shenLunExercises.addAll(shenLunExercises);
    }

    @Override
    public Fragment getItem(int position) {
        return AnalysisBottomFragment.newInstance(shenLunExercises.get(position));
    }

    @Override
    public int getCount() {
        return shenLunExercises.size();
    }
}
