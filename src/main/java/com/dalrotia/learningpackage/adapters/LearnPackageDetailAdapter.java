/*
 * Adds no behavior of its own; all paging comes from CommonStatusPagerAdapter, which gets the
 * fragments and titles unchanged.
 */
package com.dalrotia.learningpackage.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.dalrotia.adapters.CommonStatusPagerAdapter;

import java.util.List;

/**
 * 学习包详情的页签: 目录和(有介绍时)介绍, 标题与页一一对应 (即主应用的CommonStatusPagerAdapter).
 */
public class LearnPackageDetailAdapter extends CommonStatusPagerAdapter {

    public LearnPackageDetailAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }
}
