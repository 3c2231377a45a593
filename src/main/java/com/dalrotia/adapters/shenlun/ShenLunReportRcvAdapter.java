/*
 * Lists report grid items as numbered cells in a RecyclerView and passes taps on a number to an
 * outside listener. Each cell is styled by whether its item was answered and whether it was
 * marked. Unlike the answer-card adapters, it keeps the list object the caller passed instead of a
 * copy. Edits to that list change what getItemCount and onBindViewHolder read.
 */
package com.dalrotia.adapters.shenlun;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrotia.beans.shenlun.mock.MockShenLunReportGridItem;
import com.dalrotia.questions.R;

import java.util.ArrayList;

public class ShenLunReportRcvAdapter extends RecyclerView.Adapter<ShenLunReportRcvAdapter.ShenLunReportRcvVH> {

    /**
     * The caller's own list, kept by reference.
     */
    private ArrayList<MockShenLunReportGridItem> items;

    public ShenLunReportRcvAdapter(ArrayList<MockShenLunReportGridItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ShenLunReportRcvVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ShenLunReportRcvVH(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.itemview_answer_analysis_list, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ShenLunReportRcvVH shenLunReportRcvVH, int position) {

        final MockShenLunReportGridItem item = items.get(position);
        shenLunReportRcvVH.index.setText(String.valueOf(item.getQuestion_number()));
        // Only a value of 1 counts as answered and picks the answered colour here and the answered
        // background below; any other value, such as 0, picks the unanswered ones.
        shenLunReportRcvVH.index.setTextColor(item.getIs_answer() == 1 ? shenLunReportRcvVH.itemView.getContext().getResources().getColor(R.color.c6494fe) : shenLunReportRcvVH.itemView.getContext().getResources().getColor(R.color.c7d829a));
        shenLunReportRcvVH.index.setBackground(item.getIs_answer() == 1 ? shenLunReportRcvVH.itemView.getContext().getResources().getDrawable(R.mipmap.bg_answer_analysis_do) : shenLunReportRcvVH.itemView.getContext().getResources().getDrawable(R.mipmap.bg_answer_analysis_undo));
        // is_signed works the same way: only 1 shows the red flag, and any other value hides it
        // with GONE so it takes no space.
        shenLunReportRcvVH.redFlag.setVisibility(item.getIs_signed() == 1 ? View.VISIBLE : View.GONE);
        // The tap target is the number view, not the whole item. The listener is read at tap time,
        // so one set after binding is still used.
        shenLunReportRcvVH.index.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(item);
                }
            }
        });

    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Holds the number and flag views; the fields are public, so the adapter binds them directly.
     */
    public static class ShenLunReportRcvVH extends RecyclerView.ViewHolder {

        public TextView index;
        public ImageView redFlag;

        public ShenLunReportRcvVH(@NonNull View itemView) {
            super(itemView);
            index = (TextView) itemView.findViewById(R.id.index);
            redFlag = (ImageView) itemView.findViewById(R.id.red_flag);
        }
    }

    /**
     * Receives the grid item behind the tapped number.
     */
    public interface OnItemClickListener {
        public void onClick(MockShenLunReportGridItem item);
    }
}
