/*
 * Binds ExamItem rows into a RecyclerView, each showing a name and an arrow, and passes row taps
 * to an optional OnExamItemClickListener. The adapter keeps its own ArrayList, refilled by the
 * constructor and setData. onBindViewHolder reads that list by position, and getItemCount reports
 * its size. Subclasses change only the row layout by overriding onCreateViewHolder and reuse VH
 * and the binding.
 */
package com.dalrotia.adapters.chooseexam;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrotia.beans.chooseexam.ExamItem;
import com.dalrotia.questions.R;

import java.util.ArrayList;
import java.util.List;

public class TwoColumnAdapter extends RecyclerView.Adapter< TwoColumnAdapter.VH> {

    /**
     * Holds the adapter's own copy of the rows, refilled in place, so the caller's list object is
     * never stored.
     */
    protected ArrayList<ExamItem> examItems = new ArrayList<>();
    protected OnExamItemClickListener onExamItemClickListener;

    public TwoColumnAdapter(List<ExamItem> examItems) {
        this.examItems.clear();
        this.examItems.addAll(examItems);
    }

    /**
     * Replaces the rows with the elements of the given list without notifying the RecyclerView, so
     * the caller must trigger a refresh afterwards.
     */
    public void setData(List<ExamItem> examItems) {
        this.examItems.clear();
        this.examItems.addAll(examItems);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        return new VH(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.itemview1_choose_exam, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH vh, int position) {
        final ExamItem examItem = examItems.get(position);
        final int isExam = examItem.getIs_exam();
        vh.name.setText(examItem.getName());
        // When is_exam is 1 the arrow is hidden, and any other value shows it. Both branches are
        // needed because a recycled holder keeps its last visibility.
        if (isExam == 1) {
            vh.arrow.setVisibility(View.GONE);
        } else {
            vh.arrow.setVisibility(View.VISIBLE);
        }
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after binding still gets clicks.
                // With no listener set, a tap does nothing.
                if (onExamItemClickListener != null) {
                    onExamItemClickListener.onExamItemClick(examItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return examItems.size();
    }

    public static class VH extends RecyclerView.ViewHolder{
        public TextView name;
        public ImageView arrow;

        public VH(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            arrow = itemView.findViewById(R.id.arrow);
        }
    }

    public void setOnExamItemClickListener(OnExamItemClickListener onExamItemClickListener) {
        this.onExamItemClickListener = onExamItemClickListener;
    }

    public interface OnExamItemClickListener {

        void onExamItemClick(ExamItem examItem);

    }
}
