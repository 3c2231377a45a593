/*
 * Adapter for RankItem rows whose convert binds nothing, so each row shows the layout given as
 * layoutResId unchanged.
 */
package com.dalrotia.adapters.evaluate;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrotia.beans.evaluate.RankItem;

import java.util.List;

public class EvaluateRankAdapter extends BaseQuickAdapter<RankItem, BaseViewHolder> {


    public EvaluateRankAdapter(int layoutResId, @Nullable List<RankItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankItem item) {

    }
}
