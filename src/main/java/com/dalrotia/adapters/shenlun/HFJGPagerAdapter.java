/*
 * Builds one HFJGFragment page per exercise, passing the exercise and its page index.
 */
package com.dalrotia.adapters.shenlun;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalrotia.beans.shenlun.ShenlunResult;
import com.dalrotia.view.fragment.shenlun.HFJGFragment;

import java.util.ArrayList;

public class HFJGPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<ShenlunResult.ShenLunExercise> shenLunExercises = new ArrayList<>();

    public HFJGPagerAdapter(FragmentManager fm, ArrayList<ShenlunResult.ShenLunExercise> shenLunExercises) {
        super(fm);
        // Unlike BottomPagerAdapter, this keeps the caller's list itself, so getCount follows
        // changes made to that list.
        this.shenLunExercises = shenLunExercises;
    }

    @Override
    public Fragment getItem(int position) {
        return HFJGFragment.newInstance(shenLunExercises.get(position), position);
    }

    @Override
    public int getCount() {
        return shenLunExercises.size();
    }
}
