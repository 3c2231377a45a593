/*
 * Supplies one page fragment per analysis item to a ViewPager. It picks the material analysis page
 * when the item has material content and the plain analysis page otherwise. The list is kept by
 * reference, so edits to it appear after notifyDataSetChanged.
 */
package com.dalrotia.learningpackage.adapters.nwnanalysis;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;

import com.dalrotia.learningpackage.beans.analysis.AnalysisListBean;
import com.dalrotia.learningpackage.fragments.analysis.NwnAnalysisFragment;
import com.dalrotia.learningpackage.fragments.analysis.NwnMaterialAnalysisFragment;

import java.util.List;

/**
 * 二刷分析
 */

public class NwnAnalysisAdapter extends FragmentStatePagerAdapter {
    private final List<AnalysisListBean> mItems;

    public NwnAnalysisAdapter(FragmentManager fm, List<AnalysisListBean> items) {
        super(fm);
        this.mItems = items;
    }

    @Override
    public Fragment getItem(int position) {
        AnalysisListBean bean = mItems.get(position);
        //有材料内容时使用材料解析页
        String articleTitle = bean.getMaterial_content();
        if(TextUtils.isEmpty(articleTitle)){
            return NwnAnalysisFragment.newInstance(bean, position);
        }else{
            return NwnMaterialAnalysisFragment.newInstance(bean, position);
        }
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager never asks getItem for a position in it.
        return mItems == null ? 0 : mItems.size();
    }

    //notifyDataChange()后调用
    @Override
    public int getItemPosition(Object object) {
        // Reporting every fragment as gone makes the pager destroy and rebuild all pages after a
        // data change, so no page keeps a bean from before the change.
        return POSITION_NONE;
    }
}
