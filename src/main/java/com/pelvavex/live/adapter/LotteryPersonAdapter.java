/*
 * Shows one row per lottery user, each holding the user's nickname passed through
 * AppHelper.abbreviate.
 */
package com.pelvavex.live.adapter;

import android.content.Context;

import com.quanoto.base.adapter.BaseRecyclerViewAdapter;
import com.quanoto.base.adapter.RecyclerViewHolderUtil;
import com.pelvavex.live.R;
import com.pelvavex.live.bean.ZGLLotteryUserBean;
import com.pelvavex.live.util.AppHelper;

public class LotteryPersonAdapter extends BaseRecyclerViewAdapter<ZGLLotteryUserBean> {

    public LotteryPersonAdapter(Context context) {
        super(context);
    }

    @Override
    public int onCreateViewLayoutID(int position) {
        return R.layout.zgl_item_lottery_person;
    }

    @Override
    public void bindItemViewHolder(RecyclerViewHolderUtil holder, int position) {
        // Only the abbreviated nickname is bound; no other user field appears in the row.
        holder.getTextView(R.id.tv_name).setText(AppHelper.abbreviate(getItem(position).nickname));
    }
}
