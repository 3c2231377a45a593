/*
 * Renders a three-level expandable capability report with the quick-adapter library: view type 0
 * rows hold CapabilityAnalysisItemFirst, type 1 rows CapabilityAnalysisItemSecond and type 2 rows
 * CapabilityAnalysisItemThrred. convert binds by view type and casts the entity to the matching
 * class, so an entity whose type number does not match its class fails the cast. The first two
 * levels draw a title, a value bar and an arrow, and toggle their children with the library's
 * expand and collapse on tap. Leaf rows draw a title, a value bar and connector dots that depend
 * on their place in the group.
 */
package com.dalrotia.adapters;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalrotia.architecture.utils.LogUtils;
import com.dalrotia.beans.datareportlist.CapabilityAnalysisItemFirst;
import com.dalrotia.beans.datareportlist.CapabilityAnalysisItemSecond;
import com.dalrotia.beans.datareportlist.CapabilityAnalysisItemThrred;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ListUtils;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class CapabilityAnalysisListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * The type numbers registered here must match what each entity's getItemType returns, or the
     * library cannot pick a layout for it.
     */
    public CapabilityAnalysisListAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.layout_power_report_first_type);
        //第一个属性是layout类型，第二个是layout
        addItemType(1, R.layout.layout_power_report_scend_type);
        //第一个属性是layout类型，第二个是layout
        addItemType(2, R.layout.layout_power_report_thred_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {


        // Case 0 is the top level; whether its children list is empty decides if the row can
        // expand.
        switch (helper.getItemViewType()) {
            case 0:
                TextView tvFirstItemText = (TextView) helper.itemView.findViewById(R.id.tv_first_item_text);
                ImageView ivDown = (ImageView) helper.itemView.findViewById(R.id.iv_down);
                TextView tvFirstTotalProgress = (TextView) helper.itemView.findViewById(R.id.tv_first_total_progress);
                TextView tvFirstCurrentProgress = (TextView) helper.itemView.findViewById(R.id.tv_first_current_progress);
                final CapabilityAnalysisItemFirst firstItem = (CapabilityAnalysisItemFirst) item;
                final List<CapabilityAnalysisItemSecond> subFirstItems = firstItem.getSubItems();
                String title = firstItem.getTitle();
                float userProgress = firstItem.getUserProgress();

                tvFirstTotalProgress.setVisibility(View.VISIBLE);
                tvFirstCurrentProgress.setVisibility(View.VISIBLE);
                // A group with no children is disabled and its arrow hidden but kept in layout, so
                // the row cannot be toggled and its title stays aligned with expandable rows.
                if (ListUtils.isEmpty(subFirstItems)) {
                    helper.itemView.setEnabled(false);
                    ivDown.setVisibility(View.INVISIBLE);
                } else {
                    helper.itemView.setEnabled(true);
                    ivDown.setVisibility(View.VISIBLE);
                }
                final ViewGroup.LayoutParams layoutParams = tvFirstCurrentProgress.getLayoutParams();
                // Values strictly between 0 and 10 get a fixed 16 dp bar so the white number still
                // fits; otherwise the width is the value times 1.6 dp, e.g. 50 gives dp2px(80) and
                // 100 gives dp2px(160), while 0 gives zero width. The product is cut to int before
                // conversion, so 12.9 becomes 20.64 and then 20 dp.
                if (10 > userProgress && userProgress > 0) {
                    layoutParams.width = DensityUtil.dp2px(16);
                } else {
                    //获取控件的LayoutParams 参数后，改变控件的宽度，再重新设置
                    layoutParams.width = (int) DensityUtil.dp2px((int) (userProgress * 1.6F));
                }
                layoutParams.height = (int) DensityUtil.dp2px(11);
                // The params object is changed in place and set again so the view lays out with
                // the new size.
                tvFirstCurrentProgress.setLayoutParams(layoutParams);

                //设置显示数字
                tvFirstCurrentProgress.setText("" + (int) userProgress);

                //设置textview字体距离两端高度
                tvFirstCurrentProgress.setTextColor(Color.WHITE);
                tvFirstCurrentProgress.setTextSize(9);
                // Padding is in pixels: 10 on the right and 2 at the bottom, keeping the number
                // off the bar's end.
                tvFirstCurrentProgress.setPadding(0, 0, 10, 2);
                //更改TextView的文字位置
                tvFirstCurrentProgress.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

                tvFirstItemText.setText(title);

                // A new listener is installed on every bind, so a recycled row acts on the item it
                // currently shows.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time rather than at bind time, because
                        // expanding or collapsing earlier groups shifts later rows.
                        int adapterPosition = helper.getAdapterPosition();
                        LogUtils.e("adapterPosition:------->" + adapterPosition);
                        // The item's own expanded flag picks the action; the false argument turns
                        // the library's animation off.
                        if (firstItem.isExpanded()) {
                            collapse(adapterPosition, false);
                        } else {
                            int i = firstItem.getItemPoistion() + getHeaderLayoutCount();
                            expand(adapterPosition, false);
                        }
                    }
                });
                // The arrow is reset from the expanded flag on each bind, so any rebind after
                // expanding or collapsing shows the matching arrow.
                if (!firstItem.isExpanded()) {
                    ivDown.setImageResource(R.mipmap.ic_expand_arrow);
                } else {
                    ivDown.setImageResource(R.mipmap.ic_shrink_arrow);
                }
                break;
            case 1:
                TextView tvSecondItemText = (TextView) helper.itemView.findViewById(R.id.tv_scend_item_text);
                TextView tvSecondTotalProgress = (TextView) helper.itemView.findViewById(R.id.tv_second_total_progress);
                TextView tvSecondCurrentProgress = (TextView) helper.itemView.findViewById(R.id.tv_second_current_progress);
                ImageView ivSecondDown = (ImageView) helper.itemView.findViewById(R.id.iv_second_down);
                // The second level repeats the first level's binding but reads getSpecificValue
                // for the bar and logs no adapter position.
                final CapabilityAnalysisItemSecond secondItem = (CapabilityAnalysisItemSecond) item;
                final List<CapabilityAnalysisItemThrred> subSecondItems = secondItem.getSubItems();
                String secondTtitle = secondItem.getTitle();
                float specificValue = secondItem.getSpecificValue();

                tvSecondTotalProgress.setVisibility(View.VISIBLE);
                tvSecondCurrentProgress.setVisibility(View.VISIBLE);
                if (ListUtils.isEmpty(subSecondItems)) {
                    helper.itemView.setEnabled(false);
                    ivSecondDown.setVisibility(View.INVISIBLE);
                } else {
                    ivSecondDown.setVisibility(View.VISIBLE);
                    helper.itemView.setEnabled(true);
                }

                // Same width rule as the first level: 5 gives 16 dp, 25 gives 40 dp.
                final ViewGroup.LayoutParams layoutParams1 = tvSecondCurrentProgress.getLayoutParams();
                if (10 > specificValue && specificValue > 0) {
                    layoutParams1.width = DensityUtil.dp2px(16);
                } else {
                    //获取控件的LayoutParams 参数后，改变控件的宽度，再重新设置
                    layoutParams1.width = (int) DensityUtil.dp2px((int) (specificValue * 1.6F));
                }
                layoutParams1.height = (int) DensityUtil.dp2px(11);
                tvSecondCurrentProgress.setLayoutParams(layoutParams1);

                //设置显示数字
                tvSecondCurrentProgress.setText("" + (int) specificValue);

                //设置textview字体距离两端高度
                tvSecondCurrentProgress.setTextColor(Color.WHITE);
                tvSecondCurrentProgress.setTextSize(9);
                tvSecondCurrentProgress.setPadding(0, 0, 10, 2);
                //更改TextView的文字位置
                tvSecondCurrentProgress.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

                tvSecondItemText.setText(secondTtitle);

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = helper.getAdapterPosition();
                        if (secondItem.isExpanded()) {
                            collapse(adapterPosition, false);
                        } else {
                            expand(adapterPosition, false);
                        }
                    }
                });

                if (!secondItem.isExpanded()) {
                    ivSecondDown.setImageResource(R.mipmap.ic_expand_arrow);
                } else {
                    ivSecondDown.setImageResource(R.mipmap.ic_shrink_arrow);
                }

                break;
            //第三级展示
            case 2:
                TextView tvThirdItemText = (TextView) helper.itemView.findViewById(R.id.tv_third_item_text);

                TextView tvThirdTotalProgress = (TextView) helper.itemView.findViewById(R.id.tv_third_total_progress);
                TextView tvThirdCurrentProgress = (TextView) helper.itemView.findViewById(R.id.tv_third_current_progress);

                View viewLevelForthCircleUp = helper.itemView.findViewById(R.id.view_level_forth_circle_up);
                View viewLevelForthCircleDown = helper.itemView.findViewById(R.id.view_level_forth_circle_down);
                View vBottomLine = helper.itemView.findViewById(R.id.v_bottom_line);
                View vLine = helper.itemView.findViewById(R.id.v_line);

                // Leaf rows get no click listener; they only draw connector dots, a title and a
                // bar.
                CapabilityAnalysisItemThrred thirdItem = (CapabilityAnalysisItemThrred) item;
                final int thirdItemPoistion = thirdItem.getThirdItemPoistion();
                final boolean lastPoistion = thirdItem.isLastPoistion();


                // Index 0 marks the first leaf under its parent, which hides its upper dot; every
                // later leaf shows it.
                if (thirdItemPoistion == 0) { //第一次展示
                    viewLevelForthCircleUp.setVisibility(View.INVISIBLE);
                } else {
                    viewLevelForthCircleUp.setVisibility(View.VISIBLE);
                }


                // The last leaf hides its lower dot and swaps the bottom line for v_line; GONE
                // takes the unused line out of layout, while the dots use INVISIBLE and keep their
                // space.
                if (lastPoistion) {
                    vLine.setVisibility(View.VISIBLE);
                    vBottomLine.setVisibility(View.GONE);
                    viewLevelForthCircleDown.setVisibility(View.INVISIBLE);
                } else {
                    vBottomLine.setVisibility(View.VISIBLE);
                    vLine.setVisibility(View.GONE);
                    viewLevelForthCircleDown.setVisibility(View.VISIBLE);
                }
                final String thirdTitle = thirdItem.getTitle();
                final float thirdSpecificValue = thirdItem.getSpecificValue();
                tvThirdItemText.setText(thirdTitle);
                tvThirdCurrentProgress.setVisibility(View.VISIBLE);
                tvThirdTotalProgress.setVisibility(View.VISIBLE);

                final ViewGroup.LayoutParams thirdLayoutParams = tvThirdCurrentProgress.getLayoutParams();
                // Height is set before the width branch here, but the params are applied only once
                // below, so this order has no effect.
                thirdLayoutParams.height = (int) DensityUtil.dp2px(11);

                // Same bar rule: 3 gives 16 dp, 60 gives 96 dp.
                if (10 > thirdSpecificValue && thirdSpecificValue > 0) {
                    thirdLayoutParams.width = DensityUtil.dp2px(16);
                } else {
                    //获取控件的LayoutParams 参数后，改变控件的宽度，再重新设置
                    thirdLayoutParams.width = (int) DensityUtil.dp2px((int) (thirdSpecificValue * 1.6F));
                }
                tvThirdCurrentProgress.setLayoutParams(thirdLayoutParams);


                //设置显示数字
                tvThirdCurrentProgress.setText("" + (int) thirdSpecificValue);

                //设置textview字体距离两端高度
                tvThirdCurrentProgress.setPadding(0, 0, 10, 2);
                tvThirdCurrentProgress.setTextColor(Color.WHITE);

                tvThirdCurrentProgress.setTextSize(9);
                //更改TextView的文字位置
                tvThirdCurrentProgress.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                break;
        }
    }

}
