/*
 * Declares a single-layout adapter for MainPageBean items whose convert binds nothing, so each row
 * shows its layout exactly as inflated.
 */
package com.dalrotia.adapters;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrotia.beans.mainpagelist.MainPageBean;

import java.util.List;

public class MainRecommendAdapter extends BaseQuickAdapter<MainPageBean, BaseViewHolder> {
    public MainRecommendAdapter(int layoutResId, @Nullable List<MainPageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainPageBean item) {

    }


}
