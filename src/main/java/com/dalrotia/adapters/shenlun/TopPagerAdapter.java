/*
 * Pages through materials with one TopFragment each, built from that material's content, and uses
 * the material's index as the page title. The materials are copied into the adapter's own list at
 * construction. Page count, page content and titles all read that list by the same position.
 */
package com.dalrotia.adapters.shenlun;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalrotia.beans.shenlun.ShenlunResult;
import com.dalrotia.view.fragment.shenlun.TopFragment;

import java.util.ArrayList;

public class TopPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<ShenlunResult.Material> materials = new ArrayList<>();

    public TopPagerAdapter(FragmentManager fm, ArrayList<ShenlunResult.Material> materials) {
        super(fm);
        this.materials.clear();
        this.materials.addAll(materials);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it holds no fragment for the position yet, so
        // a material's content is read once per page.
        return TopFragment.newInstance(materials.get(position).getContent());
    }

    @Override
    public int getCount() {
        return materials.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return materials.get(position).getIndex();
    }
}
