/*
 * Feeds a pager one SubjectMaterialContentFragment per material, built from that material's
 * content. Each material's index is used as its page title.
 */
package com.dalrotia.practice.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalrotia.beans.shenlun.ShenlunResult;
import com.dalrotia.practice.fragment.SubjectMaterialContentFragment;

import java.util.ArrayList;

/**
 * 主观题
 */
public class SubjectMaterialContentPagerAdapter extends FragmentPagerAdapter {
    //材料列表
    private ArrayList<ShenlunResult.Material> materials = new ArrayList<>();

    //传入数据
    public SubjectMaterialContentPagerAdapter(FragmentManager fm, ArrayList<ShenlunResult.Material> materials) {
        super(fm);
        // The caller's list is copied into this adapter's own list, so later changes to the
        // caller's list do not change the page count.
        this.materials.clear();
        this.materials.addAll(materials);
    }

    //获取Fragment
    @Override
    public Fragment getItem(int position) {
            // A new fragment is built on each call. FragmentPagerAdapter calls this only when no
            // fragment already exists for the position.
            SubjectMaterialContentFragment fragmentInstance = SubjectMaterialContentFragment.newInstance(materials.get(position).getContent());
        return fragmentInstance;
    }

    //获取总共item数量
    @Override
    public int getCount() {
        return materials.size();
    }

    //获取Fragment标号
    @Override
    public CharSequence getPageTitle(int position) {
        return materials.get(position).getIndex();
    }
}
