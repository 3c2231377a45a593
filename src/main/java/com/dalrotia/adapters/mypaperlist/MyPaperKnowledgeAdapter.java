/*
 * Shows one row per knowledge point in a paper's analysis. Each row has a path of up to three
 * level names joined by a resource separator, and an accuracy percentage in a shape label. Text
 * sizes come from the stored font preference. A null item is reported to Sentry together with the
 * adapter's full data as JSON, and the row is then left without names or rate.
 */
package com.dalrotia.adapters.mypaperlist;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.beans.mypaper.MyPaperErrorAnalysisData;
import com.dalrotia.practice.widget.FontSizeDialog;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ListUtils;
import com.dalrotia.utils.UIUtils;
import com.dalrotia.view.widget.IconfontView;
import com.dalrotia.view.widget.ShapeTextView;

import io.sentry.Sentry;

import java.util.List;

public class MyPaperKnowledgeAdapter extends BaseQuickAdapter<MyPaperErrorAnalysisData, BaseViewHolder> {

    public MyPaperKnowledgeAdapter(int layoutResId, @Nullable List<MyPaperErrorAnalysisData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPaperErrorAnalysisData item) {
        // Both sizes come from the same stored value, using integer division by 3 and by 2. For
        // example, 45 gives 15 for the rate label and 22 for the path.
        final int TEXTSIZE = Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 3;
        final int TEXTSIZE2 = Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px) / 2;

        IconfontView tv_thrid_name = helper.itemView.findViewById(R.id.tv_thrid_name);
        ShapeTextView tv_first_ability = helper.itemView.findViewById(R.id.tv_first_ability);
        tv_thrid_name.setTextSize(TEXTSIZE2);
        tv_first_ability.setTextSize(TEXTSIZE);
        // Sizes are applied before this check, so even a null item's row gets them. The whole data
        // list is serialized for the report, but nothing is sent when the list is empty.
        if (item == null) {
            if (!ListUtils.isEmpty(getData())) {
                String s = JsonTool.Json2String(getData());
                Sentry.capture("MyPaperKnowledgeAdapter空指针数据" + s);
            }
            return;
        }

        String first_name = item.getFirst_name();
        String second_name = item.getSecond_name();
        String third_name = item.getThird_name();
        StringBuilder stringBuilder;
        // The separator is appended after the first and second names but never after the third. So
        // "A", "B" and an empty third give "A" + sep + "B" + sep, with the trailing separator
        // kept.
        String data = UIUtils.getString(R.string.main_page_adsorb_right);

        // Join the non-empty knowledge levels with an arrow
        if (!TextUtils.isEmpty(first_name)) {
            stringBuilder = new StringBuilder();
            // The rate label is made visible here and hidden in the else branch below, so both
            // states are written on every bind.
            helper.setVisible(R.id.tv_first_ability, true);
            stringBuilder.append(first_name);
            stringBuilder.append(data);
            if (!TextUtils.isEmpty(second_name)) {
                stringBuilder.append(second_name);
                stringBuilder.append(data);
                if (!TextUtils.isEmpty(third_name)) {
                    stringBuilder.append(third_name);
                    String s = stringBuilder.toString();
                    helper.setText(R.id.tv_thrid_name, s);
                } else {
                    String s = stringBuilder.toString();
                    helper.setText(R.id.tv_thrid_name, s);
                }
            } else {
                String s = stringBuilder.toString();
                helper.setText(R.id.tv_thrid_name, s);
            }
        } else {
            helper.setText(R.id.tv_thrid_name, "");
            // With no first name the path is cleared and the rate label hidden. The rate text
            // below is still set, but it stays invisible.
            tv_first_ability.setVisibility(View.GONE);
        }
        int correct_count = item.getCorrect_count();
        int total_count = item.getTotal_count();
        // Whole percent, truncated: 2 of 3 gives 66. A zero total gives 0, avoiding division by
        // zero. Any result of 0, including 1 of 200, shows the default string rather than a
        // number.
        int i = total_count == 0 ? 0 : correct_count * 100 / total_count;
        if (i == 0) {
            helper.setText(R.id.tv_first_ability, mContext.getString(R.string.main_power_rate_default));
        } else {
            helper.setText(R.id.tv_first_ability, mContext.getString(R.string.main_power_rate, i + ""));
        }
    }
}
