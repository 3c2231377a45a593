/*
 * Binds one class shop card from its ClassShopBean. The card shows the title with an optional
 * series icon, the class time, the chapter count and a countdown. It also shows a sold or
 * remaining count, the old and current prices, a sale-state block chosen by status, and a
 * horizontal teacher row built with TeachersItemAdapter. Views are looked up by id on each bind
 * rather than kept in the holder.
 */
package com.dalrotia.adapters.youke;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrotia.beans.youke.ClassShopBean;
import com.dalrotia.beans.youke.TeachersBean;
import com.dalrotia.filter_lib.util.DensityUtil;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ListUtils;
import com.dalrotia.utils.TextSpanUtils;
import com.dalrotia.view.widget.NoEventReyclerview;
import com.dalrotia.view.widget.youke.span.CenterImageSpan;

import java.util.List;

public class LiveClassShopAdapter extends BaseQuickAdapter<ClassShopBean, BaseViewHolder> {

    public LiveClassShopAdapter(int layoutResId, @Nullable List<ClassShopBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassShopBean item) {
        RelativeLayout rlRoot = helper.itemView.findViewById(R.id.rl_root);
        TextView className = helper.itemView.findViewById(R.id.class_name);
        TextView classTime = helper.itemView.findViewById(R.id.class_time);
        NoEventReyclerview rvTeachers = helper.itemView.findViewById(R.id.rv_teachers);
        LinearLayout llShopping = helper.itemView.findViewById(R.id.ll_shopping);
        LinearLayout llStopSell = helper.itemView.findViewById(R.id.ll_stop_sell);
        TextView tvOldPrice = helper.itemView.findViewById(R.id.tv_old_price);
        TextView tvPrice = helper.itemView.findViewById(R.id.tv_price);
        TextView tvCountdownNum = helper.itemView.findViewById(R.id.tv_countdown_num);
        TextView startSell = helper.itemView.findViewById(R.id.start_sell);
        TextView tvChapterNum = helper.itemView.findViewById(R.id.tv_chapter_num);
        TextView tvSellNum = helper.itemView.findViewById(R.id.tv_sell_num);
        LinearLayout llStopdes = helper.itemView.findViewById(R.id.ll_stop_des);
        TextView tvEndOfApplication = helper.itemView.findViewById(R.id.tv_end_of_application);
        LinearLayout llCountdownNum = helper.itemView.findViewById(R.id.ll_countdown_num);


        // Only the item at adapter position 0 gets new layout params, with a 10dp top margin and
        // 10dp left and right margins; other positions keep whatever params their view already
        // has.
        int position = helper.getAdapterPosition();
        if (position == 0) {
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = DensityUtil.dp2px(10);
            layoutParams.leftMargin = DensityUtil.dp2px(10);
            layoutParams.rightMargin = DensityUtil.dp2px(10);
            rlRoot.setLayoutParams(layoutParams);
        }


        String name = item.getName();//课程名称
        String course_series = item.getCourse_series();
        String time_section = item.getTime_section();//上课时间
        String status = item.getStatus();//状态
        String original_price = item.getOriginal_price();//原价
        String chapter_num = item.getChapter_num();//课程章节数量
        String price = item.getPrice();//价格
        int is_show_surplus = item.isIs_show_surplus();
        int surplus_num = item.getSurplus_num();//剩余课次
        int countdown_num = item.getCountdown_num();//即将开售时间
        int sell_num = item.getSell_num();//开售课程人数
        List<TeachersBean> teachers = item.getTeachers();

        // 添加图标
        SpannableString spannableString = new SpannableString("\u56fe " + name);
        // 图片和文字结合
        if ("专题".equals(course_series)) {
            // The first character of the text is a placeholder. The image span over [0,1) draws
            // the icon in its place, and the space keeps the icon apart from the name. For any
            // course_series other than these two, className shows the name without an icon.
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_special);
            // The icon is sized to 31dp by 15dp in both branches, so either icon takes the same
            // space in the title.
            drawable.setBounds(0, 0, DensityUtil.dp2px(31), DensityUtil.dp2px(15)); //这里设置图片的大小
            CenterImageSpan imageSpan = new CenterImageSpan(drawable);
            spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            className.setText(spannableString);
        } else if ("系列".equals(course_series)) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_series);
            drawable.setBounds(0, 0, DensityUtil.dp2px(31), DensityUtil.dp2px(15)); //这里设置图片的大小
            CenterImageSpan imageSpan = new CenterImageSpan(drawable);
            spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            className.setText(spannableString);
        } else {
            className.setText(name);
        }

        classTime.setText(time_section);
        //课程节数
        tvChapterNum.setText(String.format(mContext.getString(R.string.class_times), chapter_num));

        // A countdown of 0 hides the whole countdown row. The countdown text below is still set,
        // so it holds the right value once a nonzero countdown makes the row visible.
        if (countdown_num == 0) {
            llCountdownNum.setVisibility(View.GONE);
        } else {
            llCountdownNum.setVisibility(View.VISIBLE);
        }
        tvCountdownNum.setText(String.format(mContext.getString(R.string.dates), countdown_num));
        // When is_show_surplus is 1, tvSellNum shows the remaining count; any other value shows
        // the enrollment count.
        if (1 == is_show_surplus) {
            tvSellNum.setText(String.format(mContext.getString(R.string.surplus_num), surplus_num));
        } else {
            tvSellNum.setText(String.format(mContext.getString(R.string.enter_num), sell_num));
        }
        // The strikethrough goes on the view itself. An empty or null original price clears the
        // text, so a reused row does not keep the previous item's old price.
        TextSpanUtils.setStrikethroughSpan(tvOldPrice);
        if (!TextUtils.isEmpty(original_price)) {
            tvOldPrice.setText(String.format(mContext.getString(R.string.money), original_price)); //已经划掉
        } else {
            tvOldPrice.setText("");
        }
        // The size span starts at index 1, so the currency sign keeps the view's text size and
        // only the amount is set to 48 px. For a price of "199", the span covers indexes 1 to 4.
        SpannableString numSp = new SpannableString("￥" + price);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(48);
        numSp.setSpan(sizeSpan, 1, numSp.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvPrice.setText(numSp);

        // A switch on a String throws NullPointerException when status is null. A status outside
        // the five cases leaves every visibility as the reused view last had it.
        switch (status) {
            //buy 直接购买
            case "buy":
                // The stop-sell block is shown with the enrollment count, and the purchase block
                // and startSell are hidden.
                startSell.setVisibility(View.GONE);
                llStopSell.setVisibility(View.VISIBLE);
                tvEndOfApplication.setText(String.format(mContext.getString(R.string.enter_num), sell_num));
                llShopping.setVisibility(View.GONE);
                break;
            //normal 正常购买
            case "normal":
                // Only the purchase block is shown.
                startSell.setVisibility(View.GONE);
                llStopSell.setVisibility(View.GONE);
                llShopping.setVisibility(View.VISIBLE);
                break;
            //full 抢购已满
            case "full":
                // The full and stop states differ only in their text; both use the c7d829a color
                // and hide the stop-sell and purchase blocks.
                startSell.setVisibility(View.VISIBLE);
                startSell.setText(mContext.getResources().getString(R.string.enter_fulling));
                startSell.setTextColor(mContext.getResources().getColor(R.color.c7d829a));
                llStopSell.setVisibility(View.GONE);
                llShopping.setVisibility(View.GONE);
                break;
            //stop 结束销售
            case "stop":
                startSell.setVisibility(View.VISIBLE);
                startSell.setText(mContext.getResources().getString(R.string.stop_sell));
                startSell.setTextColor(mContext.getResources().getColor(R.color.c7d829a));
                llStopSell.setVisibility(View.GONE);
                llShopping.setVisibility(View.GONE);
                break;
            //upcoming 即将上线
            case "upcoming":
                // This is the only case that hides llStopdes and the only one that colors
                // startSell with c6494fe instead of c7d829a.
                llStopdes.setVisibility(View.GONE);
                llStopSell.setVisibility(View.GONE);
                llShopping.setVisibility(View.GONE);
                startSell.setVisibility(View.VISIBLE);
                startSell.setText(mContext.getResources().getString(R.string.start_sell));
                startSell.setTextColor(mContext.getResources().getColor(R.color.c6494fe));
                break;
            default:
                break;
        }

        // A new non-scrolling layout manager and adapter are built on each bind. When teachers is
        // null or empty, rvTeachers has its adapter cleared.
        if (!ListUtils.isEmpty(teachers)) {
            // canScrollHorizontally returns false, so the teacher row cannot be scrolled on its
            // own inside the card.
            rvTeachers.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false) {
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            });
            TeachersItemAdapter teachersItemAdapter = new TeachersItemAdapter(R.layout.layout_live_list_teacher_header_item, teachers);
            rvTeachers.setAdapter(teachersItemAdapter);
        } else {
            rvTeachers.setAdapter(null);
        }
    }
}
