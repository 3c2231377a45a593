/*
 * Shows exam items with the same binding and tap handling as TwoColumnAdapter, but inflates the
 * itemview2_choose_exam row layout, so that layout must also contain the name and arrow views that
 * VH looks up.
 */
package com.dalrotia.adapters.chooseexam;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalrotia.beans.chooseexam.ExamItem;
import com.dalrotia.questions.R;

import java.util.List;

public class SingleColumnAdapter extends TwoColumnAdapter {
    public SingleColumnAdapter(List<ExamItem> examItems) {
        super(examItems);
    }

    @NonNull
    @Override
    public TwoColumnAdapter.VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        return new TwoColumnAdapter.VH(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.itemview2_choose_exam, viewGroup, false));
    }

}
