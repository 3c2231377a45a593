/*
 * Generic RecyclerView adapter over a list of items. Subclasses supply a layout id per view type
 * and bind each row, while this class inflates the rows, wires an optional item click and edits
 * the list. The list passed in is kept and used directly, so changes made to it from outside show
 * on screen only after a notify call. The item count always equals the list size.
 */
package com.quanoto.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView通用适配器：子类给出布局与绑定，列表增删改在这里
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolderUtil> {
    protected Context mContext;
    private List<T> mList;
    private AdapterView.OnItemClickListener onItemClickListener;

    public BaseRecyclerViewAdapter(Context context) {
        this(context, null);
    }

    public BaseRecyclerViewAdapter(Context context, List<T> list) {
        this.mContext = context;
        // Null becomes an empty list, so the count and the edit methods never meet null.
        this.mList = list == null ? new ArrayList<T>() : list;
    }

    /** 布局id */
    public abstract int onCreateViewLayoutID(int viewType);

    /** 绑定数据 */
    public abstract void bindItemViewHolder(RecyclerViewHolderUtil holder, int position);

    @Override
    public RecyclerViewHolderUtil onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(mContext).inflate(onCreateViewLayoutID(viewType), parent, false);
        return new RecyclerViewHolderUtil(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolderUtil holder, int position) {
        // A listener set after rows were bound reaches only rows bound later.
        if (onItemClickListener != null) {
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than taken from bind, so it stays
                    // correct after inserts and removals; NO_POSITION during a pending change
                    // drops the click.
                    int pos = holder.getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        // The AdapterView argument is null because there is no AdapterView here.
                        onItemClickListener.onItemClick(null, v, pos, getItemId(pos));
                    }
                }
            });
        }
        bindItemViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return getBasicItemCount();
    }

    /** 数据条数（不含额外的格子） */
    public int getBasicItemCount() {
        return mList.size();
    }

    public T getItem(int position) {
        return mList.get(position);
    }

    public List<T> getList() {
        return mList;
    }

    public void add(T item) {
        mList.add(item);
        notifyDataSetChanged();
    }

    public void addLast(T item) {
        mList.add(item);
        // Only addLast notifies a single insert; the other edits refresh the whole list.
        notifyItemInserted(mList.size() - 1);
    }

    public void addAll(List<T> list) {
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void remove(T item) {
        // Removes only the first equal item; if no item matches, the list still refreshes in full.
        mList.remove(item);
        notifyDataSetChanged();
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
