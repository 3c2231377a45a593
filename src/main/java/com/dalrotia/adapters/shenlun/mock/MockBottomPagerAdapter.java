/*
 * Builds one MockBottomFragment page per exercise from the adapter's own copy of the list passed
 * in. The same copy drives getItem and getCount and is exposed through getShenLunExercises.
 */
package com.dalrotia.adapters.shenlun.mock;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalrotia.beans.shenlun.ShenlunResult;
import com.dalrotia.view.fragment.shenlun.mock.MockBottomFragment;

import java.util.ArrayList;

public class MockBottomPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<ShenlunResult.ShenLunExercise> shenLunExercises = new ArrayList<>();

    public MockBottomPagerAdapter(FragmentManager fm, ArrayList<ShenlunResult.ShenLunExercise> shenLunExercises) {
        super(fm);
        this.shenLunExercises.clear();
        this.shenLunExercises.addAll(shenLunExercises);
    }

    @Override
    public Fragment getItem(int position) {
        return MockBottomFragment.newInstance(shenLunExercises.get(position));
    }

    @Override
    public int getCount() {
        return shenLunExercises.size();
    }


    /**
     * Returns the internal list itself, not a copy, so a caller who changes it also changes what
     * getItem and getCount return.
     */
    public ArrayList<ShenlunResult.ShenLunExercise> getShenLunExercises() {
        return shenLunExercises;
    }
}
