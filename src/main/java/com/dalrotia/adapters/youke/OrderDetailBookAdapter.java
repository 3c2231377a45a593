/*
 * Lists an order's book names with a plain RecyclerView adapter that inflates item_book for each
 * row. The list starts unset and is supplied later through setList.
 */
package com.dalrotia.adapters.youke;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrotia.beans.youke.OrderDetailBookBean;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ListUtils;

import java.util.List;

public class OrderDetailBookAdapter extends RecyclerView.Adapter<OrderDetailBookAdapter.BookViewHolder> {
    private List<OrderDetailBookBean> list;
    private Context mContext;

    public OrderDetailBookAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public BookViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_book, viewGroup, false);
        return new BookViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BookViewHolder bookViewHolder, int i) {
        // Index i stays below getItemCount, so it always falls within the list.
        bookViewHolder.tvBookName.setText(list.get(i).getBookName());
    }

    @Override
    public int getItemCount() {
        // A list that ListUtils.isEmpty reports as empty gives zero rows, so onBindViewHolder is
        // not called before a list is set.
        return ListUtils.isEmpty(list) ? 0 : list.size();
    }

    public class BookViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvBookName;

        public BookViewHolder(@NonNull View itemView) {
            super(itemView);
            tvBookName = itemView.findViewById(R.id.tv_book_name);
        }
    }

    public void setList(List<OrderDetailBookBean> list) {
        // The list reference is replaced, and notifyDataSetChanged redraws every row because no
        // finer change information is kept.
        this.list = list;
        notifyDataSetChanged();
    }
}
