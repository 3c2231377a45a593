/*
 * Shows AppShareInfo rows, each with an icon and a name, and reports a tap as the row's adapter
 * position. The caller maps that position back to its own list to pick the share target. setData
 * copies the list it is given and redraws every row. The click listener is read when a tap
 * happens, not when a row is bound, so it can be set or replaced at any time.
 */
package com.dalrotia.lib_share.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrotia.lib_share.AppShareInfo;
import com.dalrotia.lib_share.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享应用列表 : 每行显示应用的图标和名称 , 点击时回调该行的位置
 */
public class ShareSelectAdapter extends RecyclerView.Adapter<ShareSelectAdapter.VH> {

    private Context context;
    /**
     * The adapter's own list is never null, and getItemCount and onBindViewHolder read only this
     * list.
     */
    private List<AppShareInfo> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public ShareSelectAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list clears every row. The elements are copied, so later adds or removes on the
     * caller's list do not reach the adapter until setData is called again.
     */
    public void setData(List<AppShareInfo> data) {
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflated with the parent so the row gets its layout params, but it is not attached here,
        // because RecyclerView attaches rows itself.
        return new VH(LayoutInflater.from(context).inflate(R.layout.item_share_select, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH vh, int position) {
        AppShareInfo appShareInfo = data.get(position);
        vh.icon.setImageDrawable(appShareInfo.getAppIcon());
        vh.name.setText(appShareInfo.getAppName());
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at tap time, so it stays right after inserts or removes
                    // above the row. During a removal it can be RecyclerView.NO_POSITION (-1), and
                    // a listener that indexes a list must allow for that.
                    onItemClickListener.onItemClick(vh.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class VH extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        VH(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_share_app_icon);
            name = itemView.findViewById(R.id.tv_share_app_name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
