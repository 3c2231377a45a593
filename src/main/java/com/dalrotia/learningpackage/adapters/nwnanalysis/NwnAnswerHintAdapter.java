/*
 * Binds each analysis hint string into a list row as rich text, sized to half of the stored font
 * preference.
 */
package com.dalrotia.learningpackage.adapters.nwnanalysis;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.architecture.utils.UIUtils;
import com.dalrotia.learningpackage.R;
import com.dalrotia.learningpackage.utils.NwnRichTextUtil;
import com.dalrotia.learningpackage.utils.StringLabelFixUtils;
import com.dalrotia.learningpackage.widget.NwnFontSizeDialog;

import java.util.List;

/**
 * 二刷分析，解析提示
 */

public class NwnAnswerHintAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public NwnAnswerHintAdapter(int layoutId, @Nullable List<String> data) {
        super(layoutId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView hint=helper.itemView.findViewById(R.id.tv_answer_hint);
        int textSize = Sputils.getInt("font", NwnFontSizeDialog.Size.MIDDLE.size_px)/2;
        hint.setTextSize(textSize);
        // getStem processes the hint before the rich-text loader fills the view, matching inline
        // content to a 22dp height; the last argument is passed as null.
        NwnRichTextUtil.load_matchHeight(mContext,StringLabelFixUtils.getStem(item),hint, UIUtils.dip2px(22),null);
    }
}
