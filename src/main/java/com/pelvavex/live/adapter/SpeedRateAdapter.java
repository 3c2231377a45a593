/*
 * Lists playback speed choices, showing each bean's description and marking one row as selected
 * through the view's selected state, which the item layout can style.
 */
package com.pelvavex.live.adapter;

import android.content.Context;
import android.widget.TextView;

import com.quanoto.base.adapter.BaseRecyclerViewAdapter;
import com.quanoto.base.adapter.RecyclerViewHolderUtil;
import com.pelvavex.live.R;
import com.pelvavex.live.bean.ZGLSpeedRateBean;

import java.util.List;

/**
 * <pre>
 *     播放速度适配器
 * </pre>
 */

public class SpeedRateAdapter extends BaseRecyclerViewAdapter<ZGLSpeedRateBean> {

    /**
     * 当前选中的对象
     */
    public int selectedIndex;

    public SpeedRateAdapter(Context context, List<ZGLSpeedRateBean> list) {
        super(context, list);
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.zgl_item_speed_rate;
    }

    @Override
    public void bindItemViewHolder(RecyclerViewHolderUtil holder, int position) {
        TextView textView = holder.getTextView(R.id.tv_rate_desc);
        ZGLSpeedRateBean playBackSpeedBean = getItem(position);
        textView.setText(playBackSpeedBean.speedRateDesc);
        // selectedIndex defaults to 0, so the first row shows as selected until setSelectedIndex
        // is called.
        textView.setSelected(selectedIndex == position);
    }

    /**
     * Redraws every row so the old choice loses and the new one gains the selected state;
     * assigning the public field directly skips this refresh.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        this.notifyDataSetChanged();
    }

}
