/*
 * Binds each open-class item to a card: Glide loads the banner, text views get the name, lesson
 * count, struck-through original price, an enlarged current price and the enrolment count, and an
 * is-bought flag of 1 swaps the description block for the enter badge. Each bind also builds a
 * fresh non-scrolling horizontal teacher strip backed by a new TeachersItemAdapter, and sets a
 * root click listener that opens LiveClassDetailsActivity for the item's goods id.
 */
package com.dalrotia.adapters.youke;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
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
import com.dalrotia.beans.youke.OpenClassItemsBean;
import com.dalrotia.beans.youke.TeachersBean;
import com.dalrotia.questions.GlideApp;
import com.dalrotia.questions.R;
import com.dalrotia.utils.TextSpanUtils;
import com.dalrotia.view.activity.youke.LiveClassDetailsActivity;
import com.dalrotia.view.widget.NoEventReyclerview;

import java.util.List;

public class ClassGridAdapter extends BaseQuickAdapter<OpenClassItemsBean, BaseViewHolder> {


    public ClassGridAdapter(int layoutResId, @Nullable List<OpenClassItemsBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, OpenClassItemsBean item) {

        // Every view is looked up again on each bind, and every branch below sets its views
        // explicitly, because a recycled row still carries whatever the previous item left on it.
        LinearLayout llItemRoot = helper.itemView.findViewById(R.id.ll_item_root);
        ImageView ivClassPic = helper.itemView.findViewById(R.id.iv_class_pic);
        TextView tvOpenClassName = helper.itemView.findViewById(R.id.tv_open_class_name);
        LinearLayout llClassDes = helper.itemView.findViewById(R.id.ll_class_des);
        TextView tvClassTime = helper.itemView.findViewById(R.id.tv_class_time);
        TextView tvClassPrice = helper.itemView.findViewById(R.id.tv_class_price);
        ImageView ivEnterEnd = helper.itemView.findViewById(R.id.iv_enter_end);
        TextView tvEnterNum = helper.itemView.findViewById(R.id.tv_enter_num);
        NoEventReyclerview rvTeachers = helper.itemView.findViewById(R.id.rv_teachers);
        TextView tvOriginalPrice = helper.itemView.findViewById(R.id.tv_original_price);

        String bannerImg = item.getBanner_img();
        String chapterNum = item.getChapter_num();
        String goodsId = item.getGoods_id();
        String name = item.getName();
        int sellNum = item.getSell_num();
        String originalPrice = item.getOriginal_price();
        String price = item.getPrice();
        int isBuy = item.isIs_buy();
        // Only the value 1 counts as bought; 0 or any other code takes the else branch. Both
        // branches set both views so a recycled row cannot keep the badge and the description
        // visible together.
        if (1 == isBuy) {
            ivEnterEnd.setVisibility(View.VISIBLE);
            llClassDes.setVisibility(View.GONE);

        } else {
            ivEnterEnd.setVisibility(View.GONE);
            llClassDes.setVisibility(View.VISIBLE);
        }
        // The placeholder shows until the banner loads, and dontAnimate stops Glide's fade so a
        // recycled image switches straight to the new picture.
        GlideApp.with(mContext)
                .load(bannerImg)
                .placeholder(R.mipmap.image_mian_page_banner)
                .dontAnimate()
                .into(ivClassPic);

        tvOpenClassName.setText(name);
        tvClassTime.setText(String.format(mContext.getString(R.string.class_times), chapterNum));

        TextSpanUtils.setStrikethroughSpan(tvOriginalPrice);
        // An empty or null original price clears the text so that a recycled row does not keep the
        // previous item's struck price.
        if (!TextUtils.isEmpty(originalPrice)) {

            tvOriginalPrice.setText(String.format(mContext.getString(R.string.money), originalPrice));
        } else {
            tvOriginalPrice.setText("");
        }

        SpannableString spannableString = new SpannableString("￥" + price);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(40);
        // The span runs from index 1 to the end, so the currency sign keeps the view's own size
        // and only the digits are drawn at 40 px. For example, price "99" gives "￥99" with the
        // span over indices 1 to 3. A null price becomes "￥null" through string concatenation.
        spannableString.setSpan(span, 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);


        tvClassPrice.setText(spannableString);

        tvEnterNum.setText(String.format(mContext.getString(R.string.enter_num), sellNum));


        List<TeachersBean> teachers = item.getTeachers();
        // The overridden layout manager refuses horizontal scrolling, so the teacher strip stays
        // fixed inside the card.
        rvTeachers.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        TeachersItemAdapter teachersItemAdapter = new TeachersItemAdapter(R.layout.layout_live_list_teacher_header_item, teachers);
        rvTeachers.setAdapter(teachersItemAdapter);
        // The listener captures this bind's goodsId and replaces any earlier listener, so a
        // recycled row opens the item it now shows.
        llItemRoot.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, LiveClassDetailsActivity.class);
            intent.putExtra("class_type", "public_type");
            intent.putExtra("goods_id",goodsId);
            mContext.startActivity(intent);
        });
    }
}
