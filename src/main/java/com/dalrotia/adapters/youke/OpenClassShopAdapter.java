/*
 * Shows one section per open-class category, with a title, an optional "more" link and a
 * two-column nested grid of the category's items. Tapping "more" opens MoreClassActivity with the
 * category's id and name passed as extras.
 */
package com.dalrotia.adapters.youke;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrotia.beans.youke.OpenClassItemsBean;
import com.dalrotia.beans.youke.OpenClassShopBean;
import com.dalrotia.questions.R;
import com.dalrotia.view.activity.youke.MoreClassActivity;

import java.util.List;

public class OpenClassShopAdapter extends BaseQuickAdapter<OpenClassShopBean, BaseViewHolder> {
    private int mSize;

    public OpenClassShopAdapter(int layoutResId, @Nullable List<OpenClassShopBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenClassShopBean item) {
        TextView tvCategoryName = helper.itemView.findViewById(R.id.tv_category_name);
        TextView tvOpenClassMore = helper.itemView.findViewById(R.id.tv_open_class_more);
        RecyclerView rvOpenClassList = helper.itemView.findViewById(R.id.rv_open_class_list);
        String categoryId = item.getCategory_id();
        String categoryName = item.getCategory_name();
        List<OpenClassItemsBean> items = item.getItems();
        tvCategoryName.setText(categoryName);
        // Only the value 1 shows the more link; any other value, including 0, hides it.
        int isShowMore = item.getIs_show_more();
        if (1 == isShowMore) {
            tvOpenClassMore.setVisibility(View.VISIBLE);
        } else {
            tvOpenClassMore.setVisibility(View.GONE);
        }
        rvOpenClassList.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Nested scrolling is turned off so the inner grid does not scroll on its own and the
        // outer list handles scrolling.
        rvOpenClassList.setNestedScrollingEnabled(false);
        // A new ClassGridAdapter is built on each bind from this category's item list, so the
        // inner grid always reflects the row just bound.
        ClassGridAdapter classGridAdapter = new ClassGridAdapter(R.layout.layout_open_class_normal_item, items);
        rvOpenClassList.setAdapter(classGridAdapter);
        // The lambda captures the id and name of the category being bound, so a recycled row
        // launches with the values from its latest bind.
        tvOpenClassMore.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, MoreClassActivity.class);
            intent.putExtra("categoryId", categoryId);
            intent.putExtra("categoryName", categoryName);
            mContext.startActivity(intent);
        });
    }

    public void setListSize(int size) {
        this.mSize = size;
    }
}
