/*
 * Binds live-lesson entries into rows that show a name and a start date. Row taps go to a listener
 * set through setItemClickListener. The listener is read when the tap happens, so it can be set
 * before or after binding.
 */
package com.dalrotia.adapters.youke;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrotia.beans.youke.LiveBean;
import com.dalrotia.questions.R;

import java.util.List;

public class MyCourseHeadAdapter extends BaseQuickAdapter<LiveBean, BaseViewHolder> {
    private OnItemClickListener itemClickListener;

    public MyCourseHeadAdapter(int layoutResId, @Nullable List<LiveBean> data) {
        super(layoutResId, data);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveBean item) {
        // setGone with true makes the divider visible, so every row shows it except position 0.
        // The next line hides it there, so the list starts without a leading line.
        helper.setGone(R.id.view_line_divider,true);
        if(helper.getAdapterPosition() == 0){
            helper.setGone(R.id.view_line_divider,false);
        }
        helper.setText(R.id.tv_live_name,item.getName());
        helper.setText(R.id.tv_live_start_time,item.getDate());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, taps are ignored.
                if(itemClickListener!=null){
                    itemClickListener.onLiveClick(item);
                }
            }
        });
    }
    public interface OnItemClickListener{
        void onLiveClick(LiveBean item);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
