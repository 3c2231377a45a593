/*
 * Lists image URLs; each row loads its image fit-center through ImageLoader and is labelled with
 * its 1-based index over getItemCount.
 */
package com.pelvavex.live.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoto.base.adapter.BaseRecyclerViewAdapter;
import com.quanoto.base.adapter.RecyclerViewHolderUtil;
import com.quanoto.image.ImageLoader;
import com.pelvavex.live.R;

import java.util.List;

public class FileDetailAdapter extends BaseRecyclerViewAdapter<String> {

    public FileDetailAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public int onCreateViewLayoutID(int position) {
        return R.layout.zgl_item_file_detail;
    }

    @Override
    public void bindItemViewHolder(RecyclerViewHolderUtil holder, int position) {
        TextView tv_no = holder.getTextView(R.id.tv_no);
        ImageView iv_image = (ImageView) holder.get(R.id.image);
        String url = getItem(position);
        // Example: position 2 with getItemCount of 5 shows "3/5".
        tv_no.setText(String.format("%s/%s", position + 1, getItemCount()));
        // The null listener means this load reports neither success nor failure back.
        ImageLoader.getInstance(mContext).displayByUrlFitCenter(iv_image, url, null);
    }
}
