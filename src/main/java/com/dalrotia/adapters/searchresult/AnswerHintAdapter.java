/*
 * Binds each answer-hint string to one row: the row's tv_answer_hint is sized from the shared
 * "font" setting, and the string, passed through StringLabelFixUtils.getStem, is rendered by
 * RichTextUtil.
 */
package com.dalrotia.adapters.searchresult;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.architecture.utils.UIUtils;
import com.dalrotia.practice.widget.FontSizeDialog;
import com.dalrotia.questions.R;
import com.dalrotia.utils.RichTextUtil;
import com.dalrotia.utils.StringLabelFixUtils;

import java.util.List;

public class AnswerHintAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public AnswerHintAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        //字体大小
        int textSize = (Sputils.getInt("font",
                FontSizeDialog.Size.MIDDLE.size_px) / 2);

        TextView tvAnswerHint = helper.itemView.findViewById(R.id.tv_answer_hint);

        // Two less than the halved value, so a stored 32 yields 14, in sp since that is the
        // TextView default unit.
        tvAnswerHint.setTextSize(textSize - 2);

        RichTextUtil.load_matchHeight(mContext, StringLabelFixUtils.getStem(item), tvAnswerHint, UIUtils.dip2px(22.0F), null);

    }
}
