/*
 * Renders order rows in which the status code picks the status label, its color and the action
 * button's text and style. Each row also shows the order number, goods name, time section,
 * creation time and price. The action button reports the order's status and row position to a
 * ToDetailListener. OrderViewHolder looks up the button once, so each bind can restyle it
 * directly.
 */
package com.dalrotia.adapters.youke;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrotia.beans.youke.OrderBean;
import com.dalrotia.questions.R;
import com.dalrotia.view.widget.ShapeTextView;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<OrderBean, OrderAdapter.OrderViewHolder> {

    private ToDetailListener toDetailListener;

    public OrderAdapter(int layoutResId, @Nullable List<OrderBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(OrderViewHolder holder, OrderBean orderBean) {
        // These three calls restore the default button text, button style and label color before
        // the switch. Without them, a recycled holder that last showed an unpaid order would keep
        // its payment styling.
        holder.tvCheckTheDetails.setText(mContext.getString(R.string.check_the_details));
        holder.tvCheckTheDetails.setShapeBackGround(mContext.getResources().getColor(R.color.c7d829a),Color.WHITE,mContext.getResources().getColor(R.color.cb0b0b0));
        holder.setTextColor(R.id.tv_order_type, ContextCompat.getColor(mContext, R.color.c5593ff));
        switch (orderBean.getOrder_status()) {
            // Status 1 switches both the label and the button to payment. Statuses 2 to 4 change
            // only the label text and keep the defaults set above.
            case 1:
                holder.tvCheckTheDetails.setText(mContext.getString(R.string.to_payment));
                holder.setText(R.id.tv_order_type, mContext.getString(R.string.payment_order));
                holder.setTextColor(R.id.tv_order_type, ContextCompat.getColor(mContext, R.color.cff9531));
                holder.tvCheckTheDetails.setShapeBackGround(mContext.getResources().getColor(R.color.c5593ff),Color.WHITE,mContext.getResources().getColor(R.color.c5593ff));
                break;
            case 2:
                holder.setText(R.id.tv_order_type, mContext.getString(R.string.shipments_order));
                break;
            case 3:
                holder.setText(R.id.tv_order_type, mContext.getString(R.string.has_been_shipped_order));
                break;
            case 4:
                holder.setText(R.id.tv_order_type, mContext.getString(R.string.complete_order));
                break;
            default:
                break;
        }
        holder.setText(R.id.tv_order_sn, orderBean.getOrder_sn());
        holder.setText(R.id.tv_order_name, orderBean.getGoods_name());
        // When there is no time section, only the class count is shown. Otherwise the time section
        // comes first, followed by three spaces and the class count.
        if(TextUtils.isEmpty(orderBean.getTime_section())){
            holder.setText(R.id.tv_time_section, String.format(mContext.getString(R.string.class_times), orderBean.getChapter_num()));
        }else {
            holder.setText(R.id.tv_time_section, orderBean.getTime_section()+"   "+String.format(mContext.getString(R.string.class_times), orderBean.getChapter_num()));
        }
        holder.setText(R.id.tv_create_time, orderBean.getCreate_time());
        // Concatenating with an empty string turns the price into text before it is set on the
        // view.
        holder.setText(R.id.tv_price, "" + orderBean.getPrice());
        holder.tvCheckTheDetails.setOnClickListener(v -> {
            if (toDetailListener != null) {
                // getLayoutPosition is read at tap time, so it gives the row's current position
                // rather than the one it had when bound.
                toDetailListener.onDetail(orderBean.getOrder_status(), holder.getLayoutPosition());
            }
        });
    }

    public void setOnToDetailListener(ToDetailListener toDetailListener) {
        this.toDetailListener = toDetailListener;
    }

    public interface ToDetailListener {
        void onDetail(int orderType, int position);
    }

    public class OrderViewHolder extends BaseViewHolder {

        private final ShapeTextView tvCheckTheDetails;

        public OrderViewHolder(@NonNull View itemView) {
            super(itemView);
            tvCheckTheDetails = itemView.findViewById(R.id.tv_check_the_details);
        }
    }
}
