/*
 * Renders the SubBean names in the right column for the subject chosen in the shared tab layout.
 * Each bind reads the current tab, takes that index from the indicator list and uses its
 * getSelectPosition as the row to colour c6494fe; the rest get c7d829a. The chosen row is stored
 * on each SubjectIndicatorBean, so switching tabs brings back that subject's own highlight once
 * the list is rebound.
 */
package com.dalrotia.adapters.youke;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrotia.beans.youke.SubBean;
import com.dalrotia.beans.youke.SubjectIndicatorBean;
import com.dalrotia.questions.R;
import com.dalrotia.view.widget.droptablayout.NewSlidingTabLayoutWithDrop;

import java.util.List;

public class DoubleRightViewAdapter extends BaseQuickAdapter<SubBean, BaseViewHolder> {
    private NewSlidingTabLayoutWithDrop liveDropMenu;
    private int currentPosition;
    /**
     * Indexed by the current tab, so it needs an entry for every tab or get throws
     * IndexOutOfBoundsException.
     */
    private List<SubjectIndicatorBean> mNewIndicatorList;

    public void setCurrentPosition(int position) {
        this.currentPosition = position;
    }

    public DoubleRightViewAdapter(int layoutResId, List<SubjectIndicatorBean> newIndicatorList, NewSlidingTabLayoutWithDrop liveDropMenu) {
        // Only the layout is passed, so the adapter starts with no items.
        super(layoutResId);
        this.mNewIndicatorList = newIndicatorList;
        this.liveDropMenu = liveDropMenu;

    }

    @Override
    protected void convert(BaseViewHolder helper, SubBean item) {
        TextView tvSubName = helper.itemView.findViewById(R.id.tv_sub_name);
        int currentTab = liveDropMenu.getCurrentTab();
        item.getSub_id();
        // Example: on tab 1 with that indicator's selectPosition 3, row 3 is highlighted and all
        // other rows are not.
        SubjectIndicatorBean indicatorBean = mNewIndicatorList.get(currentTab);
        currentPosition = indicatorBean.getSelectPosition();
        int adapterPosition = helper.getAdapterPosition();
        if (currentPosition == adapterPosition) {
            tvSubName.setTextColor(mContext.getResources().getColor(R.color.c6494fe));
        } else {
            tvSubName.setTextColor(mContext.getResources().getColor(R.color.c7d829a));
        }
        String subName = item.getSub_name();
        tvSubName.setText(subName);
    }

}
