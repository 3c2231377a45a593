/*
 * Shows a list of WenTi entries as rows with a title and a content text, both sized from the
 * stored "font" preference. The adapter keeps its own copy of the list given at construction and
 * binds each row by position.
 */
package com.dalrotia.adapters.shenlun.mock;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.beans.shenlun.WenTi;
import com.dalrotia.practice.widget.FontSizeDialog;
import com.dalrotia.questions.R;

import java.util.ArrayList;

public class WenTiAdapter extends RecyclerView.Adapter {
    private ArrayList<WenTi> wenTis = new ArrayList<>();

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list are
     * not seen here; a null argument makes addAll throw.
     */
    public WenTiAdapter(ArrayList<WenTi> wenTis) {
        this.wenTis.clear();
        this.wenTis.addAll(wenTis);
    }

    @Override
    public int getItemCount() {
        return wenTis.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new WenTiVH(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.itemview_you_dian, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The holder can be cast to WenTiVH because onCreateViewHolder builds that type for every
        // view type. Text size is the stored value halved with integer division, so a stored 31
        // gives 15.
        WenTi wenTi = wenTis.get(i);
        ((WenTiVH) viewHolder).title.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px)/2);
        ((WenTiVH) viewHolder).content.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px)/2);
        ((WenTiVH) viewHolder).title.setText(wenTi.getTitle());
        ((WenTiVH) viewHolder).content.setText(wenTi.getContent());
    }

    public static class WenTiVH extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView content;

        public WenTiVH(@NonNull View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(butterknife.R.id.title);
            content = (TextView) itemView.findViewById(com.warkiz.widget.R.id.content);
        }
    }
}
