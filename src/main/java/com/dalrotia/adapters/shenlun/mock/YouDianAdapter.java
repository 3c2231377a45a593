/*
 * Renders YouDian entries as rows of title and content whose text size comes from the stored
 * "font" preference, halved. The list is copied once at construction, and rows are bound by
 * position from that copy.
 */
package com.dalrotia.adapters.shenlun.mock;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.beans.shenlun.YouDian;
import com.dalrotia.practice.widget.FontSizeDialog;
import com.dalrotia.questions.R;

import java.util.ArrayList;

public class YouDianAdapter extends RecyclerView.Adapter {
    private ArrayList<YouDian> youDians = new ArrayList<>();

    /**
     * Fills the adapter's own list from the argument; the caller's list is not kept, and passing
     * null makes addAll throw.
     */
    public YouDianAdapter(ArrayList<YouDian> youDians) {
        this.youDians.clear();
        this.youDians.addAll(youDians);
    }

    @Override
    public int getItemCount() {
        return youDians.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new YouDianVH(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.itemview_you_dian, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds only because onCreateViewHolder ignores the view type and always returns
        // a YouDianVH. If no "font" value is stored, the default is MIDDLE's pixel size. Either
        // way the value is divided by two with integer division, so 29 becomes 14, and TextView
        // reads it as sp.
        YouDian youDian = youDians.get(i);
        ((YouDianVH) viewHolder).title.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px)/2);
        ((YouDianVH) viewHolder).content.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px)/2);
        ((YouDianVH) viewHolder).title.setText(youDian.getTitle());
        ((YouDianVH) viewHolder).content.setText(youDian.getContent());
    }

    public static class YouDianVH extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView content;

        public YouDianVH(@NonNull View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(butterknife.R.id.title);
            content = (TextView) itemView.findViewById(com.warkiz.widget.R.id.content);
        }
    }
}
