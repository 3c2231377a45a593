/*
 * Shows course leaves as a sectioned list. Header rows print the section's header text, and item
 * rows print the item name and pass clicks to the OnAdapterClick callback set through
 * setOnAdapterClick.
 */
package com.dalrotia.adapters.youke;

import android.view.View;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrotia.beans.youke.CourseLeafBeanItem;
import com.dalrotia.questions.R;

import java.util.List;

public class CourseLeafAdapter extends BaseSectionQuickAdapter<CourseLeafBeanItem, BaseViewHolder> {
    private OnAdapterClick onAdapterClick;

    public CourseLeafAdapter(int layoutResId, int sectionHeadResId, List<CourseLeafBeanItem> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, CourseLeafBeanItem item) {

        // Header and item rows both write to tv_text_view, so both layouts need a view with that
        // id.
        helper.setText(R.id.tv_text_view, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseLeafBeanItem item) {
        helper.setText(R.id.tv_text_view, item.getName());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is read when the click happens, so one set after binding still
                // receives clicks. While it is null, clicks do nothing.
                if (onAdapterClick != null) {
                    onAdapterClick.onItemClick(item);
                }
            }
        });
    }

    public interface OnAdapterClick {
        void onItemClick(CourseLeafBeanItem item);
    }

    public void setOnAdapterClick(OnAdapterClick onAdapterClick) {
        this.onAdapterClick = onAdapterClick;
    }
}
