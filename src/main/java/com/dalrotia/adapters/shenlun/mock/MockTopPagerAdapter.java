/*
 * Turns each material into a MockTopFragment page built from its content and titles that page with
 * the material's index. The materials are copied into the adapter's own list at construction, and
 * getItem, getCount and getPageTitle all read that copy.
 */
package com.dalrotia.adapters.shenlun.mock;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalrotia.beans.shenlun.ShenlunResult;
import com.dalrotia.view.fragment.shenlun.mock.MockTopFragment;

import java.util.ArrayList;

public class MockTopPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<ShenlunResult.Material> materials = new ArrayList<>();

    public MockTopPagerAdapter(FragmentManager fm, ArrayList<ShenlunResult.Material> materials) {
        super(fm);
        this.materials.clear();
        this.materials.addAll(materials);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only for a position with no kept fragment, so each
        // material's content is read once per page.
        return MockTopFragment.newInstance(materials.get(position).getContent());
    }

    @Override
    public int getCount() {
        return materials.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title comes from the material at the same position as getItem's, so each title
        // matches its page.
        return materials.get(position).getIndex();
    }
}
