/*
 * Shows exam entries as rows with a name and a count, and opens AllOldExamActivity for the tapped
 * entry. setItems swaps in a new backing list and redraws every row. onBindViewHolder reads the
 * entry at each position, fills the two text views and attaches a click listener. The listener
 * packs the entry's ids and name into a Bundle and passes it to toNextActivity, which builds and
 * starts the Intent from the adapter's stored context.
 */
package com.dalrotia.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrotia.beans.oldexambean.AllExamListResponseBean;
import com.dalrotia.questions.R;
import com.dalrotia.view.activity.AllOldExamActivity;

import java.util.ArrayList;
import java.util.List;

public class AllOldExamListAdapter extends RecyclerView.Adapter<AllOldExamListAdapter.ViewHolder> {

    /**
     * Starts empty so getItemCount returns 0 before setItems runs; setItems then assigns the
     * caller's list to this field.
     */
    private List<AllExamListResponseBean> mItems = new ArrayList<>();
    private Context context;

    public AllOldExamListAdapter(Context activity) {
        context = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_all_old_exam_item_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final AllExamListResponseBean examBean = mItems.get(position);
        // A null entry returns before any view is touched, so the recycled row keeps its previous
        // text and click listener.
        if (examBean == null) {
            return;
        }
        if(!TextUtils.isEmpty(examBean.getName())) {
            holder.mExamTabName.setText(examBean.getName());
        } else {
            // Clearing explicitly matters because holders are recycled; without it a previous
            // row's name would still show.
            holder.mExamTabName.setText("");
        }

        // The count is concatenated with the unit character, so getNum 12 displays as 12套.
        holder.mExamNumber.setText(examBean.getNum()+"套");
        // examBean is final, so the listener captures the entry bound at this position rather than
        // re-reading the list when tapped.
        holder.mContentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("exam_id", examBean.getExam_id());
                bundle.putInt("exam_tab_id", examBean.getTab_id());
                bundle.putString("pager_title", examBean.getName());
                toNextActivity(context, AllOldExamActivity.class, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public void setItems(List<AllExamListResponseBean> items) {
        // The list must not be null, since getItemCount calls size on it with no check;
        // notifyDataSetChanged then rebinds every visible row.
        mItems = items;
        notifyDataSetChanged();
    }

    private void toNextActivity(Context mContext, Class<?> cls, Bundle bundle) {
        // With no context or target class the method returns quietly, so the tap has no effect.
        if (mContext == null || cls == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(mContext, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when the stored Context is not an
        // Activity, such as an application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mExamTabName;
        private LinearLayout mContentLayout;
        private TextView mExamNumber;

        public ViewHolder(View v) {
            super(v);
            mExamTabName = (TextView) v.findViewById(R.id.exam_tab_name);
            mContentLayout = (LinearLayout) v.findViewById(R.id.content_layout);
            mExamNumber = (TextView) v.findViewById(R.id.exam_number);
        }
    }
}
