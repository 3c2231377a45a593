/*
 * Shows each reference answer of a subjective question as rich text, one row per choice entry,
 * sized from the stored "font" preference.
 */
package com.dalrotia.adapters.analysis;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.architecture.utils.UIUtils;
import com.dalrotia.beans.mypaper.MyPaperDataChoices;
import com.dalrotia.practice.widget.FontSizeDialog;
import com.dalrotia.questions.R;
import com.dalrotia.utils.RichTextUtil;
import com.dalrotia.utils.StringLabelFixUtils;

import java.util.List;

public class SubjectiveAnalysisAdapter extends BaseQuickAdapter<MyPaperDataChoices, BaseViewHolder> {
    public SubjectiveAnalysisAdapter(int layoutResId, @Nullable List<MyPaperDataChoices> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPaperDataChoices item) {
        String choice = item.getChoice();
        int content_font_size = Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px);
        TextView textView = helper.itemView.findViewById(R.id.tv_reference_answer_des);
        // Uses the same scaling as the other analysis lists: a stored 36 gives 16.
        textView.setTextSize(content_font_size/2 - 2);
        // The stem part of the choice string is extracted with StringLabelFixUtils.getStem and
        // rendered through load_matchHeight, which is passed 22dp converted to pixels and a null
        // final argument.
        RichTextUtil.load_matchHeight(mContext, StringLabelFixUtils.getStem(choice), textView, UIUtils.dip2px(22.0F), null);
    }
}
