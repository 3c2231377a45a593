/*
 * Binds each knowledge-point row of the analysis. It joins up to three category names into one
 * label and shows an ability percentage computed from the correct and total counts; that
 * percentage is hidden when the parent channel is nwn_channel. Both text sizes come from the
 * stored font preference, which is reread on every bind, so a changed setting takes effect as rows
 * rebind.
 */
package com.dalrotia.learningpackage.adapters.nwnanalysis;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.learningpackage.R;
import com.dalrotia.learningpackage.beans.analysis.AnalysisSubjectBean;
import com.dalrotia.learningpackage.widget.NwnFontSizeDialog;
import com.dalrotia.learningpackage.widget.NwnIconfontView;

import java.util.List;

/**
 * 二刷分析，知识点列表adapter
 */

public class NwnAnalysisKnowledgeAdapter extends BaseQuickAdapter<AnalysisSubjectBean,BaseViewHolder> {

    /**
     * Channel of the hosting screen; only the exact value "nwn_channel" hides the ability text.
     */
    private String mParentChannel;
    public NwnAnalysisKnowledgeAdapter(int layoutResId, @Nullable List<AnalysisSubjectBean> data,String parentChannel) {
        super(layoutResId, data);
        mParentChannel=parentChannel;
    }

    @Override
    protected void convert(BaseViewHolder helper, AnalysisSubjectBean item) {
        // The label uses half and the ability text uses a third of the stored font value, with
        // integer division, e.g. a stored 36 gives 18 and 12.
        int textSize2 = Sputils.getInt("font", NwnFontSizeDialog.Size.MIDDLE.size_px)/2;
        int textSize3 = Sputils.getInt("font", NwnFontSizeDialog.Size.MIDDLE.size_px)/3;
        NwnIconfontView tvThridName = helper.itemView.findViewById(R.id.tv_thrid_name);
        TextView tvFirstAbility = helper.itemView.findViewById(R.id.tv_first_ability);
        tvThridName.setTextSize(textSize2);
        tvFirstAbility.setTextSize(textSize3);

        String first_name = item.getFirst_name();
        String second_name = item.getSecond_name();
        String third_name = item.getThird_name();
        String adsorb_right=mContext.getResources().getString(R.string.nwn_main_page_adsorb_right);
        // Names chain only from the front: a missing second name stops the chain even when a third
        // name exists. The separator follows every appended name except the third, e.g. first and
        // second alone give first, separator, second, separator.
        if(!TextUtils.isEmpty(first_name)){
            StringBuilder fl=new StringBuilder();
                tvFirstAbility.setVisibility(View.VISIBLE);
            fl.append(first_name);
            fl.append(adsorb_right);
            if(!TextUtils.isEmpty(second_name)){
                fl.append(second_name);
                fl.append(adsorb_right);
                if(!TextUtils.isEmpty(third_name)){
                    fl.append(third_name);
                    String s = fl.toString();
                    tvThridName.setText(s);
                }else{
                    String toString = fl.toString();
                    tvThridName.setText(toString);
                }
            }else{
                String s1 = fl.toString();
                tvThridName.setText(s1);
            }
        }else{
            // Both views are reset here because rows are recycled and would otherwise keep the
            // previous item's label and visibility.
            tvThridName.setText("");
            tvFirstAbility.setVisibility(View.GONE);
        }

        int correct_count = item.getCorrect_count();
        int total_count = item.getTotal_count();
        // Integer percentage rounded down, e.g. 7 correct of 9 gives 700/9 = 77; a zero total
        // yields 0 instead of dividing by zero.
        int ability = total_count == 0 ? 0 : correct_count*100/total_count;
        if("nwn_channel".equals(mParentChannel)){
            // With this helper a false flag hides the view, so the nwn_channel branch hides the
            // ability text even when the name check above made it visible.
            helper.setGone(R.id.tv_first_ability,false);
        }else{
            helper.setGone(R.id.tv_first_ability,true);
            // A rate of 0, whether from no attempts or no correct answers, shows the default text
            // instead of a number.
            if (ability==0){
                tvFirstAbility.setText(mContext.getString(R.string.main_power_rate_default));
            }else{
                tvFirstAbility.setText(mContext.getString(R.string.main_power_rate,""+ability));
            }
        }
    }
}
