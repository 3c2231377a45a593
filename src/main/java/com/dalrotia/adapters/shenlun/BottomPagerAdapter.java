/*
 * Turns a list of exercises into pager pages, one per exercise, each built by
 * BottomFragment.newInstance from the exercise at that position.
 */
package com.dalrotia.adapters.shenlun;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalrotia.beans.shenlun.ShenlunResult;
import com.dalrotia.view.fragment.shenlun.BottomFragment;

import java.util.ArrayList;

public class BottomPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<ShenlunResult.ShenLunExercise> shenLunExercises = new ArrayList<>();

    public BottomPagerAdapter(FragmentManager fm, ArrayList<ShenlunResult.ShenLunExercise> shenLunExercises) {
        super(fm);
        // The adapter keeps its own list, so later additions to or removals from the caller's list
        // don't change the page count. The exercise objects themselves are shared.
        this.shenLunExercises.clear();
        this.shenLunExercises.addAll(shenLunExercises);
    }

    @Override
    public Fragment getItem(int position) {
        return BottomFragment.newInstance(shenLunExercises.get(position));
    }

    @Override
    public int getCount() {
        return shenLunExercises.size();
    }

    public ArrayList<ShenlunResult.ShenLunExercise> getShenLunExercises() {
        return shenLunExercises;
    }
}
