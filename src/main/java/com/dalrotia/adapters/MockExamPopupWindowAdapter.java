/*
 * Binds title rows in a popup list, showing the divider line on every row except the one at
 * adapter position 0.
 */
package com.dalrotia.adapters;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrotia.questions.R;
import com.dalrotia.view.widget.droptablayout.TitleListBean;

import java.util.List;

public class MockExamPopupWindowAdapter extends BaseQuickAdapter<TitleListBean, BaseViewHolder> {

    public MockExamPopupWindowAdapter(int layoutResId, @Nullable List<TitleListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TitleListBean item) {

        if (helper.getAdapterPosition() == 0) {
            // setGone with false hides the divider, and true on the other rows makes it visible
            // again after recycling.
            helper.setGone(R.id.view_divider_line, false);
        } else {
            helper.setGone(R.id.view_divider_line, true);
        }

        helper.setText(R.id.tv_test, item.getTitle());

    }
}
