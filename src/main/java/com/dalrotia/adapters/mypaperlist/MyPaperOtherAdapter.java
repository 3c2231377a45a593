/*
 * Binds one question of a paper list to a row, with a type label picked by form code, the stem
 * rendered as HTML, and the creation time formatted by DateUtil.
 */
package com.dalrotia.adapters.mypaperlist;

import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrotia.beans.mypaper.MyPaperNoLevelListDataDetail;
import com.dalrotia.questions.R;
import com.dalrotia.utils.DateUtil;
import com.dalrotia.utils.PatternUtils;

import java.util.List;

public class MyPaperOtherAdapter extends BaseQuickAdapter<MyPaperNoLevelListDataDetail, BaseViewHolder> {

    public MyPaperOtherAdapter(int layoutResId, @Nullable List<MyPaperNoLevelListDataDetail> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPaperNoLevelListDataDetail item) {
        // Here 2 means indefinite option, 4 subjective and 5 multiple choice, which differs from
        // ErrorExerciseRecordAdapter. Form 3 and every unlisted code set no text, so a reused row
        // keeps its previous label.
        switch (item.getForm()) {
            case 1:
                helper.setText(R.id.tv_mypaper_outer, mContext.getString(R.string.mypaper_single_choice));
                break;
            case 2:
                helper.setText(R.id.tv_mypaper_outer, mContext.getString(R.string.indefinite_option_exercise));
                break;
            case 4:
                helper.setText(R.id.tv_mypaper_outer, mContext.getString(R.string.subject_exercise));
                break;
            case 5:
                helper.setText(R.id.tv_mypaper_outer, mContext.getString(R.string.mypaper_multiple_choice));
                break;
            default:
                break;
        }
        TextView tv_mypager_des = helper.getView(R.id.tv_mypager_des);
        // The stem is passed through PatternUtils and stripped of "&nbsp;" before HTML parsing,
        // with no image getter or tag handler.
        tv_mypager_des.setText(Html.fromHtml(PatternUtils.patternStr(item.getStem()).replaceAll("&nbsp;", ""), null, null));
        // The creation time is formatted by DateUtil.getMypaperTime, just as in the wrong-record
        // list.
        String time = DateUtil.getMypaperTime(item.getCreate_time());
        helper.setText(R.id.tv_mypaper_show_time, time);
    }
}
