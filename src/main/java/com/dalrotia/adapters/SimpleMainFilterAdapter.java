/*
 * Lists exam entries plus one trailing cell that opens the add-exam screen, and supports a delete
 * mode. The row count is the list size plus one: the last position binds the trailing cell, and
 * every other position binds the exam at the same list index. A long press on any exam turns
 * delete mode on and rebinds every row so each exam shows its delete icon. While delete mode is
 * on, a tap on an exam or on the trailing cell only turns it off. Exam taps and delete requests go
 * out through OnFilterListener, and removing an entry is left to that listener.
 */
package com.dalrotia.adapters;

import android.content.Context;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrotia.architecture.utils.ListUtils;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.beans.chooseexam.AddExamArgument;
import com.dalrotia.beans.indexbean.MainTitleBean;
import com.dalrotia.filter_lib.util.CommonUtil;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ActionUtil;
import com.dalrotia.utils.UIUtils;

import java.util.List;

/**
 * Desc: 首页自定义考试的adapter
 */
public class SimpleMainFilterAdapter extends RecyclerView.Adapter<SimpleMainFilterAdapter.FilterItemHolder> {
    private Context mContext;
    private List<MainTitleBean> list;
    private OnFilterListener filterListener;
    /**
     * True while delete icons are shown. Every bound row shares it, and it is flipped by a long
     * press, by setDeleteState and by taps that leave delete mode.
     */
    private boolean isDeleteState;

    public SimpleMainFilterAdapter(List<MainTitleBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        // When ListUtils.isEmpty reports the list empty, no rows appear at all, not even the
        // trailing cell. Otherwise one extra row is added, e.g. 3 exams give 4 rows with the
        // trailing cell at position 3.
        return ListUtils.isEmpty(list) ? 0 : list.size() + 1;
    }

    @NonNull
    @Override
    public FilterItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_filter_main, parent, false);
        FilterItemHolder itemHolder = new FilterItemHolder(convertView);
        return itemHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final FilterItemHolder holder, final int position) {
        // Every position except the last maps straight to a list index; the last row has no bean
        // behind it.
        if (position != getItemCount() - 1) {
            final MainTitleBean mainTitleBean = list.get(position);
            holder.tvMore.setVisibility(View.GONE);
            holder.tvExam.setVisibility(View.VISIBLE);
            // A getIf_default value of 1 selects the highlighted style; any other value gets the
            // plain grey style.
            if (mainTitleBean.getIf_default() == 1) {
                holder.tvExam.setBackground(mContext.getResources().getDrawable(R.drawable.rect_blue_stroke));
                holder.tvExam.setTextColor(mContext.getResources().getColor(R.color.b_c_fafafa));
            } else {
                holder.tvExam.setTextColor(mContext.getResources().getColor(com.dalrotia.lib_share.R.color.c2a2e3d));
                holder.tvExam.setBackground(mContext.getResources().getDrawable(R.drawable.rect_grey_stroke));
            }
            {
                holder.tvExam.setText(list.get(position).getExamName());
            }
            // Visibility is set in both branches because a recycled holder may still carry another
            // row's delete icon.
            if (isDeleteState) {
                holder.ivDeleteExam.setVisibility(View.VISIBLE);
            } else {
                holder.ivDeleteExam.setVisibility(View.GONE);
            }
        } else {
            if (isDeleteState) {
                holder.tvMore.setTextColor(mContext.getResources().getColor(R.color.cbdc0cb));
            } else {
                holder.tvMore.setTextColor(mContext.getResources().getColor(com.dalrotia.lib_share.R.color.c2a2e3d));
            }
            holder.tvMore.setVisibility(View.VISIBLE);
            holder.tvExam.setVisibility(View.GONE);
            holder.ivDeleteExam.setVisibility(View.GONE);
            // Gives the trailing cell its bottom margin, taken from the dpsize_5 dimension
            // resource.
            int bottom = UIUtils.dp2px(mContext,mContext.getResources().getDimension(R.dimen.dpsize_5));

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.tvMore.getLayoutParams();
            params.bottomMargin = bottom;
            holder.tvMore.setLayoutParams(params);
        }
        holder.tvExam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps that come too close together are dropped before any other
                // handling.
                if(CommonUtil.isFastDoubleClick()){
                    return;
                }
                // In delete mode a tap is used up to leave that mode, so no item is selected.
                if (isDeleteState) {
                    setDeleteState(false);
                    return;
                }
                // Reads the bean at the position captured when this row was bound.
                MainTitleBean mainTitleBean = list.get(position);
                if (filterListener != null) {
                    filterListener.onItemClick(position, mainTitleBean);
                }
            }
        });

        // Vibrates for 100 ms, turns delete mode on for all rows and consumes the long press.
        holder.tvExam.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Vibrator vibrator = (Vibrator) mContext.getSystemService(mContext.VIBRATOR_SERVICE);
                vibrator.vibrate(100);
                isDeleteState = true;
                notifyDataSetChanged();
                return true;
            }
        });
        holder.ivDeleteExam.setOnClickListener(v -> {
            // Two rows means one exam plus the trailing cell, so deleting the only remaining exam
            // is refused with a toast.
            if (getItemCount() == 2) {
                ToastUtils.showLovelyToast(mContext.getResources().getString(R.string.please_keep_at_least_one_test));
                return;
            }

            MainTitleBean mainTitleBean = list.get(position);
            if (filterListener != null) {
                filterListener.onDelete(mainTitleBean);
            }
        });
        // Outside delete mode, opens the add-exam flow with both argument flags set to true.
        holder.tvMore.setOnClickListener(v -> {
            if (isDeleteState) {
                setDeleteState(false);
                return;
            }
            AddExamArgument args = new AddExamArgument();
            args.setHaveSetDefaultExam(true);
            args.setMainActivityCreated(true);
            ActionUtil.addExam(mContext, args);
        });
    }


    public static class FilterItemHolder extends RecyclerView.ViewHolder {

        TextView tvExam;
        TextView tvMore;
        ImageView ivDeleteExam;

        public FilterItemHolder(@NonNull View itemView) {
            super(itemView);
            tvExam = itemView.findViewById(R.id.tv_item_filter);
            tvMore = itemView.findViewById(R.id.tv_more);
            ivDeleteExam = itemView.findViewById(R.id.iv_delete_exam);
        }
    }

    /**
     * Replaces the backing list and rebinds every row; delete mode is left as it was.
     */
    public void setList(List<MainTitleBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public boolean getIsDeleteState() {
        return isDeleteState;
    }

    /**
     * Rebinds every row so delete icons and the trailing cell's text colour follow the new state.
     */
    public void setDeleteState(boolean deleteState) {
        isDeleteState = deleteState;
        notifyDataSetChanged();
    }

    public void setFilterListener(OnFilterListener filterListener) {
        this.filterListener = filterListener;
    }


    /**
     * Callbacks for delete requests and normal exam taps; each is called only when a listener is
     * set.
     */
    public interface OnFilterListener {
        void onDelete(MainTitleBean mainTitleBean);

        void onItemClick(int position, MainTitleBean mainTitleBean);


    }


}
