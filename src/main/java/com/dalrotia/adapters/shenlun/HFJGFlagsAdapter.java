/*
 * Shows score sections as flags sized four to a screen width. A tap leaves exactly one flag
 * selected and passes that section to an optional listener. The adapter works on the caller's own
 * list, not a copy, and writes selection into the ScoreSection objects, so anything else holding
 * that list sees the change.
 */
package com.dalrotia.adapters.shenlun;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrotia.beans.shenlun.mock.MockShenLunPaperResponse;
import com.dalrotia.questions.R;
import com.dalrotia.utils.UIUtils;

import java.util.ArrayList;

public class HFJGFlagsAdapter extends RecyclerView.Adapter {
    private ArrayList<MockShenLunPaperResponse.ScoreSection> flags = new ArrayList<>();

    public HFJGFlagsAdapter(ArrayList<MockShenLunPaperResponse.ScoreSection> flags) {
        // Keeps the caller's list reference rather than copying it.
        this.flags = flags;
    }

    /**
     * Only swaps the list. The rows change the next time the adapter is notified.
     */
    public void setFlags(ArrayList<MockShenLunPaperResponse.ScoreSection> flags) {
        this.flags = flags;
    }

    @Override
    public int getItemCount() {
        return flags.size();
    }

    private OnItemClickListener onItemClickListener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.itemview_hfjg_flag, viewGroup, false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The width is the screen width minus 60 dp, split four ways. For example, with a 1080 px
        // screen and dip2px(60) returning 180, each flag is 225 px wide.
        layoutParams.width = (UIUtils.getScreenWidth() - UIUtils.dip2px(60)) / 4;
        view.setLayoutParams(layoutParams);
        return new HFJGFlagsAdapter.FlagVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int position) {
        // The flag's activated state is set from the section's selected field.
        MockShenLunPaperResponse.ScoreSection scoreSection = flags.get(position);
        ((FlagVH) vh).flag.setText(scoreSection.getScore_section_name());
        ((FlagVH) vh).flag.setActivated(scoreSection.isSelected());
        ((FlagVH) vh).flag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every section, marks the tapped one, redraws the list, and only then
                // calls the listener, if one is set.
                for (MockShenLunPaperResponse.ScoreSection section : flags) {
                    section.setSelected(false);
                }
                scoreSection.setSelected(true);
                notifyDataSetChanged();
                if (onItemClickListener!=null){
                    onItemClickListener.onItemClick(scoreSection);
                }
            }
        });
    }

    public void seOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(MockShenLunPaperResponse.ScoreSection scoreSection);
    }

    public static class FlagVH extends RecyclerView.ViewHolder {
        public TextView flag;

        public FlagVH(@NonNull View itemView) {
            super(itemView);
            flag = itemView.findViewById(R.id.flag);
        }
    }
}
