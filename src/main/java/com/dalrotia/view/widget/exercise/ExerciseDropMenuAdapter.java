/*
 * A list adapter that shows the names of PracticeShelfLevel items. The row whose adapter position
 * equals the selected index gets the highlight colour. The divider view is hidden on the first row
 * and shown on every other row.
 */
package com.dalrotia.view.widget.exercise;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrotia.beans.mainpagelist.PracticeShelfLevel;
import com.dalrotia.questions.R;

import java.util.List;

public class ExerciseDropMenuAdapter extends BaseQuickAdapter<PracticeShelfLevel, BaseViewHolder> {

    /**
     * -1 matches no adapter position, so no row is highlighted until setSelectPosition is called.
     */
    private int selectPosition = -1;

    public ExerciseDropMenuAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PracticeShelfLevel item) {
        if ( helper.getAdapterPosition()== 0){
            helper.setGone(R.id.view_divider_line,false);
        }else {
            helper.setGone(R.id.view_divider_line,true);
        }

        helper.setText(R.id.tv_test, item.getName());

        if (helper.getAdapterPosition() == selectPosition) {
            helper.setTextColor(R.id.tv_test, mContext.getResources().getColor(R.color.c6494fe));
        } else {
            helper.setTextColor(R.id.tv_test, mContext.getResources().getColor(com.dalrotia.lib_share.R.color.c2a2e3d));
        }

    }

    /**
     * Only stores the index; the caller must refresh the adapter before the new colours appear.
     */
    public void setSelectPosition(int position) {
        selectPosition = position;
    }

}
