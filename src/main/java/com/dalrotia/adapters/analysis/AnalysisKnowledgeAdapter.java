/*
 * Binds one knowledge-point row of an error analysis: a path of up to three category names and the
 * user's correct rate for that point. Text sizes are derived from the value stored under the
 * "font" preference, with FontSizeDialog's middle size as the default. The rate label is shown
 * only when a first-level name exists.
 */
package com.dalrotia.adapters.analysis;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.beans.mypaper.MyPaperErrorAnalysisData;
import com.dalrotia.practice.widget.FontSizeDialog;
import com.dalrotia.questions.R;
import com.dalrotia.utils.UIUtils;
import com.dalrotia.view.widget.IconfontView;
import com.dalrotia.view.widget.ShapeTextView;

import java.util.List;

public class AnalysisKnowledgeAdapter extends BaseQuickAdapter<MyPaperErrorAnalysisData, BaseViewHolder> {
    public AnalysisKnowledgeAdapter(int layoutResId, @Nullable List<MyPaperErrorAnalysisData> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, MyPaperErrorAnalysisData item) {
        int content_font_size = Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px);
        // Both sizes read the same preference key, so they always hold the same value.
        int answer_font_size = Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px);
        IconfontView t_third_name = helper.itemView.findViewById(R.id.tv_thrid_name);
        ShapeTextView shapeTextView = helper.itemView.findViewById(R.id.tv_first_ability);
        // Sizes are scaled from the stored value: a stored 36 gives 16 for the path and 12 for the
        // rate label.
        t_third_name.setTextSize(content_font_size/2 - 2);
        shapeTextView.setTextSize(answer_font_size/3);
        String first_name = item.getFirst_name();
        String second_name = item.getSecond_name();
        String third_name = item.getThird_name();
        String arrow = UIUtils.getString(R.string.main_page_adsorb_right);
        // Levels are joined only while each one is present. A first and second name with an empty
        // third give first, arrow, second, arrow. A missing second name stops after the first name
        // and its arrow.
        if (!TextUtils.isEmpty(first_name)) {
            StringBuilder fl = new StringBuilder();
            shapeTextView.setVisibility(View.VISIBLE);
            fl.append(first_name);
            fl.append(arrow);
            if (!TextUtils.isEmpty(second_name)) {
                fl.append(second_name);
                fl.append(arrow);
                if (!TextUtils.isEmpty(third_name)){
                    fl.append(third_name);
                    String flThirdName = fl.toString();
                    t_third_name.setText(flThirdName);
                }else {
                    String flSecondName = fl.toString();
                    t_third_name.setText(flSecondName);
                }
            }else {
                String flFirstName = fl.toString();
                t_third_name.setText(flFirstName);
            }
        }else {
            t_third_name.setText("");
            shapeTextView.setVisibility(View.GONE);
        }
        int correct_count = item.getCorrect_count();
        int total_count = item.getTotal_count();
        // no questions counted yet: show the default rate
        int status = total_count == 0 ? 0 : correct_count*100/total_count;
        // A rate of 0 also results when no answer was correct, so that case shows the default text
        // as well.
        if (status == 0){
            helper.setText(R.id.tv_first_ability, mContext.getString(R.string.main_power_rate_default));
        }else {
            helper.setText(R.id.tv_first_ability, mContext.getString(R.string.main_power_rate, status+""));
        }
    }
}
