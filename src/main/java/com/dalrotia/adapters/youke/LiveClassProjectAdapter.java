/*
 * Colors each subject name in the drop-down list. It compares the row's adapter position with the
 * selected position stored in the indicator bean for the tab that the sliding tab layout currently
 * shows. The indicator list and the tab layout are shared with the caller, so the current tab must
 * be a valid index into the list whenever rows bind.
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

public class LiveClassProjectAdapter extends BaseQuickAdapter<SubBean, BaseViewHolder> {
    private List<SubjectIndicatorBean> mNewIndicatorList;
    private int currentPosition;//当前考试属性下被选中的科目
    private NewSlidingTabLayoutWithDrop liveDropMenu;

    public LiveClassProjectAdapter(int layoutResId, List<SubjectIndicatorBean> mNewIndicatorList, NewSlidingTabLayoutWithDrop liveDropMenu) {
        super(layoutResId);
        this.mNewIndicatorList = mNewIndicatorList;
        this.liveDropMenu = liveDropMenu;
    }

    @Override
    protected void convert(BaseViewHolder helper, SubBean item) {
        TextView tvSubName = helper.itemView.findViewById(R.id.tv_sub_name);
        // The tab is read on every bind, so after a tab change a refresh recolors the list against
        // that tab's own selection.
        int currentTab = liveDropMenu.getCurrentTab();
        SubjectIndicatorBean subjectIndicatorBean = mNewIndicatorList.get(currentTab);
        // The value is replaced here at every bind, including any value set through
        // setCurrentPosition.
        currentPosition = subjectIndicatorBean.getSelectPosition();
        String subId = item.getSub_id();
        String subName = item.getSub_name();
        int position = helper.getAdapterPosition();
        // For example, a selectPosition of 2 gives the selected color only to the third row; every
        // other row gets the c7d829a color.
        if (currentPosition == position) {
            //选中
            tvSubName.setTextColor(mContext.getResources().getColor(R.color.c6494fe));
        } else {
            //不选中
            tvSubName.setTextColor(mContext.getResources().getColor(R.color.c7d829a));
        }
        tvSubName.setText(subName);
    }

    /**
     * The stored value lasts only until the next bind, which reloads it from the current tab's
     * selectPosition.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }
}
