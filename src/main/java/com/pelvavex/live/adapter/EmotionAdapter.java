/*
 * Shows emoji images followed by one extra delete cell, and reports taps through the event bus.
 * Each data string is turned into a bitmap by ChatSpanBuilder.loadBitmap, while the trailing cell
 * gets a fixed delete icon. A tap posts event 100 carrying the emoji string, or event 101 with no
 * payload for the delete cell.
 */
package com.pelvavex.live.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quanoto.base.adapter.BaseRecyclerViewAdapter;
import com.quanoto.base.adapter.RecyclerViewHolderUtil;
import com.quanoto.base.util.EventBusCenter;
import com.quanoto.base.util.EventBusUtil;
import com.pelvavex.live.R;
import com.pelvavex.live.util.ChatSpanBuilder;

import java.util.List;

public class EmotionAdapter extends BaseRecyclerViewAdapter<String> {
    public EmotionAdapter(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    public int onCreateViewLayoutID(int position) {
        return R.layout.zgl_item_emotion;
    }

    @Override
    public int getItemCount() {
        // One more than the data size, reserving the final position for the delete cell; with
        // empty data the delete cell is the only item.
        return getBasicItemCount() + 1;
    }

    @Override
    public void bindItemViewHolder(RecyclerViewHolderUtil holder, final int position) {
        final ImageView iv_emotion= (ImageView) holder.get(R.id.iv_emotion);
        RelativeLayout container_rl= (RelativeLayout) holder.get(R.id.container_rl);
        final String emotion;
        // The last position has no backing data item, so it must not reach getItem.
        if (position == getItemCount() - 1) {
            iv_emotion.setImageResource(R.mipmap.zgl_ic_emotion_del);
            emotion = null;
        } else {
            emotion = getItem(position);
            Bitmap bitmap = ChatSpanBuilder.create(mContext).loadBitmap(emotion);
            iv_emotion.setImageBitmap(bitmap);
        }
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured at bind time, so the delete check matches the cell as
                // it was bound.
                if (position == getItemCount() - 1) {
                    EventBusUtil.sendEvent(new EventBusCenter<String>(101));
                } else {
                    EventBusUtil.sendEvent(new EventBusCenter<>(100, emotion));
                }
            }
        });
    }
}
