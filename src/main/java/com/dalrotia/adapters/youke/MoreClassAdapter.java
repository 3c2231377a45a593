/*
 * Binds one course card with its banner image, name, chapter count, sign-up count and a teacher
 * row. Depending on whether the course is bought, it shows either the price block or a purchased
 * badge. The price follows the same pattern as the class shop list: a struck-through original
 * price and a current price whose amount is enlarged.
 */
package com.dalrotia.adapters.youke;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrotia.beans.youke.MoreClassBean;
import com.dalrotia.beans.youke.TeachersBean;
import com.dalrotia.questions.GlideApp;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ListUtils;
import com.dalrotia.utils.TextSpanUtils;

import java.util.List;

public class MoreClassAdapter extends BaseQuickAdapter<MoreClassBean, BaseViewHolder> {

    public MoreClassAdapter(int layoutResId, @Nullable List<MoreClassBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoreClassBean item) {
        ImageView ivItemPic = helper.itemView.findViewById(R.id.iv_item_pic);
        TextView tvClassName = helper.itemView.findViewById(R.id.tv_class_name);
        RecyclerView rvTeachers = helper.itemView.findViewById(R.id.rv_teachers);
        TextView tvPrice = helper.itemView.findViewById(R.id.tv_price);
        TextView tvClassTime = helper.itemView.findViewById(R.id.tv_class_time);
        ImageView ivEnterEnd = helper.itemView.findViewById(R.id.iv_enter_end);
        TextView tvEnterNum = helper.itemView.findViewById(R.id.tv_enter_num);
        LinearLayout llClassPrice = helper.itemView.findViewById(R.id.ll_class_price);
        TextView tvOriginalPrice = helper.itemView.findViewById(R.id.tv_original_price);


        int is_buy = item.isIs_buy();//是否购买
        String banner_img = item.getBanner_img();//banner图
        String chapter_num = item.getChapter_num();//课程章节数量
        String name = item.getName();//课程名称
        String price = item.getPrice();//价格
        int sell_num = item.getSell_num();//报名人数
        String original_price = item.getOriginal_price();//原价
        List<TeachersBean> teachers = item.getTeachers();

        // When is_buy is 1, the price block is hidden and ivEnterEnd is shown; any other value
        // does the reverse.
        if (1 == is_buy) {
            ivEnterEnd.setVisibility(View.VISIBLE);
            llClassPrice.setVisibility(View.GONE);
        } else {
            ivEnterEnd.setVisibility(View.GONE);
            llClassPrice.setVisibility(View.VISIBLE);
        }
        // Glide shows the placeholder while the banner loads. Loading into the same ImageView
        // cancels any earlier request for it, so a reused card does not end up with the previous
        // banner.
        GlideApp.with(mContext)
                .load(banner_img)
                .placeholder(R.mipmap.image_mian_page_banner)
                .into(ivItemPic);
        tvClassName.setText(name);
        tvClassTime.setText(String.format(mContext.getString(R.string.class_times), chapter_num));
        TextSpanUtils.setStrikethroughSpan(tvOriginalPrice);
        // An empty or null original price clears the text, so a reused view does not show the
        // previous course's value.
        if (!TextUtils.isEmpty(original_price)) {
            tvOriginalPrice.setText(String.format(mContext.getString(R.string.money), original_price));
        } else {
            tvOriginalPrice.setText("");
        }
        // The span from index 1 leaves the currency sign at the view's size. For a price of "99",
        // the text is "￥99" and 48 px applies to indexes 1 to 3.
        SpannableString numSp = new SpannableString("￥" + price);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(48);
        numSp.setSpan(sizeSpan, 1, numSp.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvPrice.setText(numSp);
        tvEnterNum.setText(String.format(mContext.getString(R.string.enter_num), sell_num));

        // The teacher row is rebuilt without scrolling on each bind. With no teachers, rvTeachers
        // has its adapter cleared.
        if (!ListUtils.isEmpty(teachers)) {
            // canScrollHorizontally returns false, which keeps the teacher row fixed.
            // MoreClassTeachersItemAdapter binds each teacher without the header image.
            rvTeachers.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false) {
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            });
            MoreClassTeachersItemAdapter teachersItemAdapter = new MoreClassTeachersItemAdapter(R.layout.layout_live_list_teacher_header_item, teachers);
            rvTeachers.setAdapter(teachersItemAdapter);
        } else {
            rvTeachers.setAdapter(null);
        }
    }
}
