/*
 * Renders subject names as grid cells. The cell whose adapter position equals the current tab of
 * the supplied drop-down tab layout gets the selected style. Grid order must match tab order for
 * the highlight to land on the right subject.
 */
package com.dalrotia.adapters.youke;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrotia.beans.youke.SubjectIndicatorBean;
import com.dalrotia.questions.R;
import com.dalrotia.view.widget.droptablayout.NewSlidingTabLayoutWithDrop;

import java.util.List;

public class OpenClassGridAdapter extends BaseQuickAdapter<SubjectIndicatorBean, BaseViewHolder> {
    private NewSlidingTabLayoutWithDrop liveDropMenu;

    public OpenClassGridAdapter(int layoutResId, @Nullable List<SubjectIndicatorBean> data, NewSlidingTabLayoutWithDrop liveDropMenu) {
        super(layoutResId, data);
        this.liveDropMenu = liveDropMenu;
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectIndicatorBean item) {
        TextView tvGridItem = helper.itemView.findViewById(R.id.tv_grid_item);
        int adapterPosition = helper.getAdapterPosition();
        // The current tab is queried on every bind, so the highlight follows the tab only when
        // rows are rebound after it changes. For example, with tab 2 selected, the third cell gets
        // the selected background and white text, and every other cell gets the plain style.
        int currentTab = liveDropMenu.getCurrentTab();
        if (adapterPosition == currentTab) {
            tvGridItem.setBackgroundResource(R.drawable.shape_grid_item_bg_6493fe);
            tvGridItem.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            tvGridItem.setBackgroundResource(R.drawable.shape_grid_item_bg_f5f5f5);
            int color = mContext.getResources().getColor(R.color.c7d829a);
            tvGridItem.setTextColor(color);
        }
        String name = item.getName();
        tvGridItem.setText(name);

    }
}
