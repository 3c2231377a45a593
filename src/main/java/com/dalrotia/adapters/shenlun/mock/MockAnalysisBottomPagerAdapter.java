/*
 * Gives one MockAnalysisBottomFragment page per exercise, in the order passed in, so the page
 * count equals the number of exercises. The list is copied at construction, so later edits to the
 * caller's list do not change the pages.
 */
package com.dalrotia.adapters.shenlun.mock;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalrotia.beans.shenlun.ShenlunResult;
import com.dalrotia.view.fragment.shenlun.mock.MockAnalysisBottomFragment;

import java.util.ArrayList;

public class MockAnalysisBottomPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<ShenlunResult.ShenLunExercise> shenLunExercises = new ArrayList<>();

    public MockAnalysisBottomPagerAdapter(FragmentManager fm, ArrayList<ShenlunResult.ShenLunExercise> shenLunExercises) {
        super(fm);
        this.shenLunExercises.clear();
        this.shenLunExercises.addAll(shenLunExercises);
    }

    @Override
    public Fragment getItem(int position) {
        // The whole exercise object goes to the fragment, so the page is built from that object
        // alone.
        return MockAnalysisBottomFragment.newInstance(shenLunExercises.get(position));
    }

    @Override
    public int getCount() {
        return shenLunExercises.size();
    }
}
