/*
 * Holds a row view and caches child views by id, so findViewById runs once per found id in each
 * holder.
 */
package com.quanoto.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * 通用ViewHolder，按id缓存子view
 */
public class RecyclerViewHolderUtil extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    public RecyclerViewHolderUtil(View itemView) {
        super(itemView);
        this.convertView = itemView;
    }

    public View get(int id) {
        View view = views.get(id);
        // An id that is not found is stored as null, so the next call searches again.
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public TextView getTextView(int id) {
        // The cast is unchecked, so the id must belong to a TextView.
        return (TextView) get(id);
    }

    public View getConvertView() {
        return convertView;
    }
}
