/*
 * Binds message rows showing an icon, the title and a formatted creation time. A row is styled as
 * unread when the map passed to the constructor holds a non-empty string for that message's id,
 * and as read otherwise.
 */
package com.dalrotia.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrotia.beans.message.MessageItemBean;
import com.dalrotia.questions.R;
import com.dalrotia.utils.DateUtil;

import java.util.HashMap;
import java.util.List;

public class MessageAdapter extends BaseMultiItemQuickAdapter<MessageItemBean, BaseViewHolder> {

    /**
     * The only type this adapter registers, so every item has to report it to get a layout.
     */
    public final static int MESSAGE_ITEM_TYPE = 0; //消息条目type
    private Context context;

    /**
     * Keyed by message id; the adapter keeps the caller's map reference and reads it on each bind,
     * so later changes show once rows rebind.
     */
    private HashMap<Integer, String> messageMap;

    public MessageAdapter(Context context, List<MessageItemBean> data, HashMap<Integer, String> messageMap) {
        super(data);


        this.context = context;
        this.messageMap = messageMap;
        addItemType(MESSAGE_ITEM_TYPE, R.layout.layout_message_item);

    }

    @Override
    protected void convert(BaseViewHolder helper, MessageItemBean item) {

        ImageView ivMessageHeader = helper.itemView.findViewById(R.id.iv_message_header);
        TextView tvMessage = helper.itemView.findViewById(R.id.tv_message);
        TextView tvMessageTime = helper.itemView.findViewById(R.id.tv_message_time);

        // Read styling is applied first on every bind so a recycled row that was unread is reset
        // before the map check.
        ivMessageHeader.setImageResource(R.mipmap.message_read);
        tvMessage.setTextColor(context.getResources().getColor(R.color.c7d829a));
        tvMessageTime.setTextColor(context.getResources().getColor(R.color.c7d829a));

        // A missing, null or empty value means read; the value is only tested and is never
        // displayed.
        String unreadMessage = messageMap.get(item.getId());
        if (!TextUtils.isEmpty(unreadMessage)) {
            ivMessageHeader.setImageResource(R.mipmap.message_no_read);
            tvMessage.setTextColor(context.getResources().getColor(com.dalrotia.lib_share.R.color.c2a2e3d));
            tvMessageTime.setTextColor(context.getResources().getColor(com.dalrotia.lib_share.R.color.c2a2e3d));
        }
        String title = item.getTitle();
        tvMessage.setText(title);
        long createTime = item.getCreate_time();
        String showTime = DateUtil.getMypaperTime(createTime);
        tvMessageTime.setText(showTime);
    }
}
