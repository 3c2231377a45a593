/*
 * Shows one card per shipped order entry by passing the whole MainData item to two custom views,
 * one for the order details and one for the logistics information. DetailViewHolder looks these
 * views up once, when it is created, so convert only hands over data and does no lookups.
 */
package com.dalrotia.adapters.youke;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrotia.beans.youke.OrderDetailBean;
import com.dalrotia.questions.R;
import com.dalrotia.view.widget.youke.OrderDetailBookLogisticsView;
import com.dalrotia.view.widget.youke.OrderLogisticsInformationView;

import java.util.List;

/**
 * 邮寄的adapter
 */
public class MailingDetailAdapter extends BaseQuickAdapter<OrderDetailBean.MainData, MailingDetailAdapter.DetailViewHolder> {
    public MailingDetailAdapter(int layoutResId, @Nullable List<OrderDetailBean.MainData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(DetailViewHolder helper, OrderDetailBean.MainData item) {
        //详情数据
        helper.ovHasBeenShippedOrder.setHasBeenList(item);
        //物流数据
        helper.olvHasBeenShippedOrder.setMailingData(item);
    }

    /**
     * The holder keeps direct references to the two views, so each bind skips findViewById.
     */
    public class DetailViewHolder extends BaseViewHolder {

        OrderDetailBookLogisticsView ovHasBeenShippedOrder; // 详情的布局
        OrderLogisticsInformationView olvHasBeenShippedOrder; // 物流的布局

        public DetailViewHolder(@NonNull View itemView) {
            super(itemView);
            ovHasBeenShippedOrder = itemView.findViewById(R.id.ov_has_been_shipped_order);
            olvHasBeenShippedOrder = itemView.findViewById(R.id.olv_has_been_shipped_order);

        }
    }
}
