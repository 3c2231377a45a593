/*
 * Binds each wrong-answer record to one list row: a question-type label picked by form code, a
 * label shown or hidden by status, the stem rendered as HTML, and the creation time formatted by
 * DateUtil. BaseQuickAdapter calls convert for every row it binds and reuses row views, so any
 * view this method leaves untouched keeps the previous item's content.
 */
package com.dalrotia.adapters.exerciserecord;

import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrotia.beans.exerciserecord.ErrorExerciseRecordListBean;
import com.dalrotia.questions.R;
import com.dalrotia.utils.DateUtil;
import com.dalrotia.utils.PatternUtils;

import java.util.List;

public class ErrorExerciseRecordAdapter extends BaseQuickAdapter<ErrorExerciseRecordListBean, BaseViewHolder> {

    public ErrorExerciseRecordAdapter(int layoutResId, @Nullable List<ErrorExerciseRecordListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ErrorExerciseRecordListBean item) {
        // Only form codes 1, 2 and 3 set the type label. Any other code leaves tv_mypaper_outer as
        // it was, so a reused row shows the last item's type.
        if (item.getForm() == 1) {
            helper.setText(R.id.tv_mypaper_outer, mContext.getString(R.string.mypaper_single_choice));
        } else if (item.getForm() == 2) {
            helper.setText(R.id.tv_mypaper_outer, mContext.getString(R.string.mypaper_multiple_choice));
        } else if (item.getForm() == 3) {
            helper.setText(R.id.tv_mypaper_outer, mContext.getString(R.string.indefinite_option_exercise));
        }
        // Status 0 hides the label and any other value shows it. Both branches set visibility, so
        // a reused row never keeps a stale state.
        if (item.getStatus() == 0) {
            helper.setVisible(R.id.tv_mypaper_label, false);
        } else {
            helper.setVisible(R.id.tv_mypaper_label, true);
        }
        TextView tv_mypager_des = helper.getView(R.id.tv_mypager_des);
        // The stem is passed through PatternUtils, then "&nbsp;" entities are removed before HTML
        // parsing; no image getter or tag handler is supplied.
        tv_mypager_des.setText(Html.fromHtml(PatternUtils.patternStr(item.getStem()).replaceAll("&nbsp;", ""), null, null));
        // The raw create_time is passed unchanged to DateUtil.getMypaperTime, which builds the
        // display string.
        String time = DateUtil.getMypaperTime(item.getCreate_time());
        helper.setText(R.id.tv_mypaper_show_time, time);
    }
}
