/*
 * Renders each SubjectIndicatorBean name as a row of the left column, which mirrors the tabs of a
 * shared NewSlidingTabLayoutWithDrop. The row whose adapter position equals the layout's current
 * tab is coloured c6494fe and every other row c7d829a. The current tab is read only on bind, so
 * colours follow a tab change once the adapter is refreshed.
 */
package com.dalrotia.adapters.youke;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrotia.beans.youke.SubjectIndicatorBean;
import com.dalrotia.questions.R;
import com.dalrotia.view.widget.droptablayout.NewSlidingTabLayoutWithDrop;

import java.util.List;

public class DoubleLeftViewAdapter extends BaseQuickAdapter<SubjectIndicatorBean, BaseViewHolder> {
    private NewSlidingTabLayoutWithDrop liveDropMenu;

    public DoubleLeftViewAdapter(@LayoutRes int layoutResId, @Nullable List<SubjectIndicatorBean> data, NewSlidingTabLayoutWithDrop liveDropMenu) {
        super(layoutResId, data);
        this.liveDropMenu = liveDropMenu;

    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectIndicatorBean item) {
        TextView tvSubName = helper.itemView.findViewById(R.id.tv_sub_name);
        item.getId();
        int adapterPosition = helper.getAdapterPosition();
        // Example: with current tab 2, only the row at position 2 is highlighted; a row reporting
        // -1 from getAdapterPosition never matches a tab.
        int currentTab = liveDropMenu.getCurrentTab();
        if (currentTab == adapterPosition) {
            tvSubName.setTextColor(mContext.getResources().getColor(R.color.c6494fe));
        } else {
            tvSubName.setTextColor(mContext.getResources().getColor(R.color.c7d829a));
        }
        String subName = item.getName();
        tvSubName.setText(subName);
    }

}
