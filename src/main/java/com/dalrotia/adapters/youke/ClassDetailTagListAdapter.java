/*
 * Shows each string item as the text of a single tag view.
 */
package com.dalrotia.adapters.youke;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrotia.questions.R;

/**
 * 课程详情 标签列表adapter
 */
public class ClassDetailTagListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * No initial data is supplied, so the list stays empty until data is set.
     */
    public ClassDetailTagListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tvTag = (TextView) helper.itemView.findViewById(R.id.tv_tag);
        tvTag.setText(item);
    }
}
