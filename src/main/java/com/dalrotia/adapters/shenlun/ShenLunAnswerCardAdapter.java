/*
 * Shows one grid cell per exercise in a RecyclerView and passes taps on a cell to a listener set
 * from outside. Each cell shows whether its exercise is done and whether it is flagged. The
 * constructor copies the given exercises into the adapter's own list. getItemCount and
 * onBindViewHolder both read that copy by position, so later edits to the caller's list are not
 * seen.
 */
package com.dalrotia.adapters.shenlun;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrotia.beans.shenlun.ShenlunResult;
import com.dalrotia.questions.R;

import java.util.ArrayList;

public class ShenLunAnswerCardAdapter extends RecyclerView.Adapter<ShenLunAnswerCardAdapter.VH> {

    /**
     * Filled once in the constructor and then holds exactly the passed exercises, in the same
     * order.
     */
    private ArrayList<ShenlunResult.ShenLunExercise> shenLunExercises = new ArrayList<>();

    public ShenLunAnswerCardAdapter(ArrayList<ShenlunResult.ShenLunExercise> shenLunExercises) {
        this.shenLunExercises.clear();
        this.shenLunExercises.addAll(shenLunExercises);
    }

    @Override
    public int getItemCount() {
        return shenLunExercises.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_shenlun_answer_card, null);
        return new VH(itemView);
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {

        final ShenlunResult.ShenLunExercise shenLunExercise = shenLunExercises.get(position);
        // The root's activated state follows isDone, and the same flag picks the number colour
        // below, so a done cell differs from an undone one in both.
        holder.root.setActivated(shenLunExercise.isDone());
        // The listener field is read when the tap happens, not at bind time, so a listener set
        // after binding still gets taps; with none set, taps do nothing.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(shenLunExercise);
                }
            }
        });
        holder.questionNumber.setText(String.valueOf(shenLunExercise.getQuestion_number()));
        holder.questionNumber.setTextColor(shenLunExercise.isDone() ? holder.itemView.getContext().getResources().getColor(R.color.c6494fe) : holder.itemView.getContext().getResources().getColor(R.color.c7d829a));
        // GONE rather than INVISIBLE, so an unflagged cell keeps no room for the flag icon.
        holder.flag.setVisibility(shenLunExercise.isFlagged() ? View.VISIBLE : View.GONE);

    }

    /**
     * Null until setOnItemClickListener is called.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Finds the root, number and flag views by id once, so binding does not search the cell again.
     */
    public static class VH extends RecyclerView.ViewHolder {

        private ConstraintLayout root;
        private TextView questionNumber;
        private ImageView flag;

        public VH(View itemView) {
            super(itemView);

            root = (ConstraintLayout) itemView.findViewById(R.id.root);
            questionNumber = (TextView) itemView.findViewById(R.id.question_number);
            flag = (ImageView) itemView.findViewById(R.id.flag);

        }
    }

    /**
     * Receives the exercise whose cell was tapped.
     */
    public interface OnItemClickListener {
        public void onClick(ShenlunResult.ShenLunExercise shenLunExercisse);
    }
}
