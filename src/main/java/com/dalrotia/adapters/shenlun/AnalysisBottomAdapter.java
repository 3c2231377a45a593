/*
 * Lays out a single ShenLunExercise as a fixed four-row list: a title, the stem, a divider and an
 * analysis block. getItemViewType maps each position to a row type, and onCreateViewHolder
 * inflates the matching layout, borrowing the title and content holders from SingleOptionFragment.
 * onBindViewHolder then dispatches to one bind method per type. Every bound text view takes half
 * of the "font" setting as its size, and rich text from the exercise is loaded only into views
 * that are still empty, with the question number passed along to RichTextUtil.
 */
package com.dalrotia.adapters.shenlun;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.beans.shenlun.ShenlunResult;
import com.dalrotia.practice.widget.FontSizeDialog;
import com.dalrotia.questions.R;
import com.dalrotia.utils.RichTextUtil;
import com.dalrotia.view.fragment.practice.SingleOptionFragment;

public class AnalysisBottomAdapter extends RecyclerView.Adapter {
    /**
     * Each row type matches its own position, since getItemViewType maps positions 0 to 2 one to
     * one and anything from 3 on to the analysis type.
     */
    private static final int ITEM_VIEW_TYPE_TITLE = 0;
    private static final int ITEM_VIEW_TYPE_CONTENT = 1;
    private static final int ITEM_VIEW_TYPE_DIVIDE = 2;
    private static final int ITEM_VIEW_TYPE_ANALYSIS = 3;
    /**
     * The one exercise every row reads from; it is set only in the constructor.
     */
    private ShenlunResult.ShenLunExercise shenLunExercise;

    public AnalysisBottomAdapter(ShenlunResult.ShenLunExercise shenLunExercise) {
        this.shenLunExercise = shenLunExercise;
        // Stable ids are the positions themselves, which stay valid because the row count and
        // order never change.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // Always four rows, whatever the exercise holds; sections with no data are handled inside
        // the analysis row rather than by dropping rows.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? ITEM_VIEW_TYPE_TITLE : position == 1 ? ITEM_VIEW_TYPE_CONTENT : position == 2 ? ITEM_VIEW_TYPE_DIVIDE : ITEM_VIEW_TYPE_ANALYSIS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type outside 0 to 3, which getItemViewType never returns.
        RecyclerView.ViewHolder vh = null;
        switch (viewType) {
            case ITEM_VIEW_TYPE_TITLE:
                vh = new SingleOptionFragment.TitleVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_single_option_title, parent, false));
                break;
            case ITEM_VIEW_TYPE_CONTENT:
                vh = new SingleOptionFragment.ContentVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_single_option_content, parent, false));
                break;
            case ITEM_VIEW_TYPE_DIVIDE:
                vh = new DivideVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_shenlun_analysis_divide, parent, false));
                break;
            case ITEM_VIEW_TYPE_ANALYSIS:
                vh = new AnalysisVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_shenlun_analysis_analysis, parent, false));
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Branches on the recomputed view type, so the cast in each bind method matches the holder
        // created for that position.
        switch (getItemViewType(position)) {
            case ITEM_VIEW_TYPE_TITLE:
                bindTitle(holder);
                break;
            case ITEM_VIEW_TYPE_CONTENT:
                bindContent(holder);
                break;
            case ITEM_VIEW_TYPE_DIVIDE:
                bindDivide(holder);
                break;
            case ITEM_VIEW_TYPE_ANALYSIS:
                bindAnalysis(holder);
                break;
        }
    }

    /**
     * Formats shenlun_practice_title with the question number and title, then sizes it from half
     * the "font" setting.
     */
    private void bindTitle(RecyclerView.ViewHolder holder) {
        ((SingleOptionFragment.TitleVH) holder).title.setText(holder.itemView.getContext().getString(R.string.shenlun_practice_title, shenLunExercise.getQuestion_number(), shenLunExercise.getTitle()));
        ((SingleOptionFragment.TitleVH) holder).title.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);
    }

    private void bindContent(RecyclerView.ViewHolder holder) {
        // The stem is loaded only while the view is empty or whitespace, so rebinding after the
        // first load keeps the text and only refreshes its size.
        if (TextUtils.isEmpty(((SingleOptionFragment.ContentVH) holder).content.getText().toString().trim()))
            RichTextUtil.load(holder.itemView.getContext(), shenLunExercise.getStem(), ((SingleOptionFragment.ContentVH) holder).content, getQuestionNumber());
        ((SingleOptionFragment.ContentVH) holder).content.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);
    }

    /**
     * The divider row carries no data, so binding leaves it untouched.
     */
    private void bindDivide(RecyclerView.ViewHolder holder) {
    }

    /**
     * Handles four sections in the same way: a non-empty source string makes the section's title
     * and body visible, sets the body size, and loads the string only into a body that is still
     * empty. Sections with empty strings are left untouched here, so whether they show depends on
     * the visibility the views already have.
     */
    private void bindAnalysis(RecyclerView.ViewHolder holder) {
        AnalysisVH vh = (AnalysisVH) holder;
        if (!TextUtils.isEmpty(shenLunExercise.getAnswerStr())) {
            vh.canKaoDaAnTitle.setVisibility(View.VISIBLE);
            vh.canKaoDaAn.setVisibility(View.VISIBLE);
            vh.canKaoDaAn.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);
            if (TextUtils.isEmpty(vh.canKaoDaAn.getText().toString().trim()))
                RichTextUtil.load(vh.itemView.getContext(), shenLunExercise.getAnswerStr(), vh.canKaoDaAn, getQuestionNumber());
        }
        if (!TextUtils.isEmpty(shenLunExercise.getStep_explanation_str())) {
            vh.siLuDianBoTitle.setVisibility(View.VISIBLE);
            vh.siLuDianBo.setVisibility(View.VISIBLE);
            vh.siLuDianBo.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);
            if (TextUtils.isEmpty(vh.siLuDianBo.getText().toString().trim()))
                RichTextUtil.load(vh.itemView.getContext(), shenLunExercise.getStep_explanation_str(), vh.siLuDianBo, getQuestionNumber());
        }
        if (!TextUtils.isEmpty(shenLunExercise.getExplain_a())) {
            vh.jieXiTitle.setVisibility(View.VISIBLE);
            vh.jieXi.setVisibility(View.VISIBLE);
            vh.jieXi.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);
            if (TextUtils.isEmpty(vh.jieXi.getText().toString().trim()))
                RichTextUtil.load(vh.itemView.getContext(), shenLunExercise.getExplain_a(), vh.jieXi, getQuestionNumber());
        }
        if (!TextUtils.isEmpty(shenLunExercise.getStem_source())) {
            vh.wenDuanChuChuTitle.setVisibility(View.VISIBLE);
            vh.wenDuanChuChu.setVisibility(View.VISIBLE);
            vh.wenDuanChuChu.setTextSize(Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2);
            if (TextUtils.isEmpty(vh.wenDuanChuChu.getText().toString().trim()))
                RichTextUtil.load(vh.itemView.getContext(), shenLunExercise.getStem_source(), vh.wenDuanChuChu, getQuestionNumber());
        }
    }

    /**
     * Passed as the extra argument of every RichTextUtil.load call in this adapter.
     */
    public int getQuestionNumber() {
        return shenLunExercise.getQuestion_number();
    }

    /**
     * Holder for the divider row; it keeps no view references.
     */
    public static class DivideVH extends RecyclerView.ViewHolder {

        public DivideVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up the four title and body pairs of the analysis row once, when the holder is created,
     * so bindAnalysis only toggles and fills them.
     */
    public static class AnalysisVH extends RecyclerView.ViewHolder {
        private TextView canKaoDaAnTitle;
        private TextView canKaoDaAn;
        private TextView siLuDianBoTitle;
        private TextView siLuDianBo;
        private TextView jieXiTitle;
        private TextView jieXi;
        private TextView wenDuanChuChuTitle;
        private TextView wenDuanChuChu;

        public AnalysisVH(View itemView) {
            super(itemView);
            canKaoDaAnTitle = (TextView) itemView.findViewById(R.id.can_kao_da_an_title);
            canKaoDaAn = (TextView) itemView.findViewById(R.id.can_kao_da_an);
            siLuDianBoTitle = (TextView) itemView.findViewById(R.id.si_lu_dian_bo_title);
            siLuDianBo = (TextView) itemView.findViewById(R.id.si_lu_dian_bo);
            jieXiTitle = (TextView) itemView.findViewById(R.id.jie_xi_title);
            jieXi = (TextView) itemView.findViewById(R.id.jie_xi);
            wenDuanChuChuTitle = (TextView) itemView.findViewById(R.id.wen_duan_chu_chu_title);
            wenDuanChuChu = (TextView) itemView.findViewById(R.id.wen_duan_chu_chu);
        }
    }
}
