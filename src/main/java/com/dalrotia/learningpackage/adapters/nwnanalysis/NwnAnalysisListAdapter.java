/*
 * Binds one answer choice of an analyzed question: the choice letter, the rich-text choice body,
 * and a badge background. The badge depends on two things: whether the choice is correct
 * (is_correct equal to 1) and whether the user picked it; any other is_correct value takes the
 * wrong-answer branch.
 */
package com.dalrotia.learningpackage.adapters.nwnanalysis;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.architecture.utils.UIUtils;
import com.dalrotia.learningpackage.R;
import com.dalrotia.learningpackage.beans.analysis.AnalysisChoiceBean;
import com.dalrotia.learningpackage.utils.NwnRichTextUtil;
import com.dalrotia.learningpackage.utils.StringLabelFixUtils;
import com.dalrotia.learningpackage.widget.NwnFontSizeDialog;

import java.util.List;

public class NwnAnalysisListAdapter extends BaseQuickAdapter<AnalysisChoiceBean,BaseViewHolder> {

    public NwnAnalysisListAdapter(int layoutResId, @Nullable List<AnalysisChoiceBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnalysisChoiceBean item) {

        TextView select=helper.itemView.findViewById(R.id.tv_mypaper_exercise_select);
        select.setText(item.getChoiceName());

        // The raw choice string passes through getChoiceItem and then getStem before it is
        // rendered as rich text, with inline content matched to a 22dp height.
        String choice_str = item.getChoice();
        TextView des=helper.itemView.findViewById(R.id.tv_mypaper_exercise_describle);
        String choiceItem = StringLabelFixUtils.getChoiceItem(choice_str);
        NwnRichTextUtil.load_matchHeight(mContext,StringLabelFixUtils.getStem(choiceItem),des, UIUtils.dip2px(22),null);

        // Half of the stored font preference, reread on each bind, applies to both the letter and
        // the body.
        int textSize = Sputils.getInt("font", NwnFontSizeDialog.Size.MIDDLE.size_px)/2;
        select.setTextSize(textSize);
        des.setTextSize(textSize);

        //选项类型
        if(item.getIs_correct()==1){
            //正确答案
            if(item.isChoosed()){
                // Picked and correct: the right badge stands in for the letter, so the text set
                // above is cleared.
                select.setBackgroundResource(R.mipmap.icon_nwn_mypaper_right);
                select.setText("");
            }else{
                // Correct but not picked: the selected badge with a white letter marks the right
                // answer.
                select.setBackgroundResource(R.mipmap.icon_nwn_mypaper_selected);
                select.setTextColor(mContext.getResources().getColor(R.color.white));
            }
        }else{
            //错误答案
            if(item.isChoosed()){
                // Picked and wrong: the wrong badge is shown and the letter is cleared.
                select.setBackgroundResource(R.mipmap.icon_nwn_mypaper_wrong);
                select.setText("");
            }else{
                // Wrong and not picked: the plain badge with dark letter text.
                select.setBackgroundResource(R.mipmap.icon_nwn_mypaper_normal);
                select.setTextColor(mContext.getResources().getColor(R.color.c2a2e3d));
            }
        }
    }
}
