/*
 * Renders the answer choices of a question in a paper being answered. Before submission the marker
 * only shows whether the user picked the option. After setSubmit(true) the marker combines
 * correctness with the chosen state. Choice content is loaded as rich text after its paragraph
 * tags are removed, and taps on that text go to the adapter's child-click listener.
 */
package com.dalrotia.adapters.mypaperlist;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.beans.mypaper.MyPaperDataChoices;
import com.dalrotia.practice.widget.FontSizeDialog;
import com.dalrotia.questions.R;
import com.dalrotia.utils.RichTextUtil;

import java.util.List;

public class MyPaperListDetailAdapter extends BaseQuickAdapter<MyPaperDataChoices, BaseViewHolder> {
    /**
     * Read only during convert. setSubmit just stores it, so rows already on screen keep their old
     * look until they are bound again, for example after notifyDataSetChanged.
     */
    private boolean isSubmit;

    public void setSubmit(boolean submit) {
        isSubmit = submit;
    }

    public MyPaperListDetailAdapter(int layoutResId, @Nullable List<MyPaperDataChoices> data) {
        super(layoutResId, data);
        setHasStableIds(true);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPaperDataChoices item) {
        TextView tv_mypaper_exercise_select = helper.getView(R.id.tv_mypaper_exercise_select);
        tv_mypaper_exercise_select.setText((item.getChoiceName()));
        // Only the exact lowercase tags "<p>" and "</p>" are removed, so the choice renders
        // without paragraph breaks. getChoice must not return null here.
        String choiceContent = item.getChoice().replace("<p>", "").replace("</p>", "");
        TextView tv_mypaper_exercise_describle = helper.getView(R.id.tv_mypaper_exercise_describle);
        RichTextUtil.load(mContext, choiceContent, tv_mypaper_exercise_describle);

        // Registers the description view for child clicks, so an OnItemChildClickListener on this
        // adapter receives taps on the choice text.
        helper.addOnClickListener(R.id.tv_mypaper_exercise_describle);

        final int TEXTSIZE = Sputils.getInt("font", FontSizeDialog.Size.MIDDLE.size_px);
        // The shift halves the stored size, the same as /2 for non-negative values. For example,
        // 32 gives 16 sp.
        tv_mypaper_exercise_select.setTextSize(TEXTSIZE >> 1);
        tv_mypaper_exercise_describle.setTextSize(TEXTSIZE >> 1);

        // After submission the four-way correct/chosen mapping applies. Before it, only the chosen
        // state decides between the selected icon with a white letter and the normal icon with a
        // dark letter.
        if (isSubmit) {
            if (item.getIs_correct() == 1) {
                if (item.isChoosed()) {
                    //答案正确，选项正确
                    tv_mypaper_exercise_select.setBackgroundResource(R.mipmap.icon_mypaper_right);
                    tv_mypaper_exercise_select.setText("");
                } else {
//                    答案正确  选项未选中
                    tv_mypaper_exercise_select.setBackgroundResource(R.mipmap.icon_mypaper_selected);
                    tv_mypaper_exercise_select.setTextColor(mContext.getResources().getColor(R.color.white));
                }
            } else {
//            答案错误 选项错误
                if (item.isChoosed()) {
                    tv_mypaper_exercise_select.setBackgroundResource(R.mipmap.icon_mypaper_wrong);
                    tv_mypaper_exercise_select.setText("");
                } else {
//                答案未选中
                    tv_mypaper_exercise_select.setBackgroundResource(R.mipmap.icon_mypaper_normal);
                    tv_mypaper_exercise_select.setTextColor(mContext.getResources().getColor(com.dalrotia.lib_share.R.color.c2a2e3d));
                }
            }
        } else {
//            非提交状态
            if (item.isChoosed()) {
//                选项选中
                tv_mypaper_exercise_select.setBackgroundResource(R.mipmap.icon_mypaper_selected);
                tv_mypaper_exercise_select.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
//                选项未选中
                tv_mypaper_exercise_select.setBackgroundResource(R.mipmap.icon_mypaper_normal);
                tv_mypaper_exercise_select.setTextColor(mContext.getResources().getColor(com.dalrotia.lib_share.R.color.c2a2e3d));
            }
        }
    }
}
