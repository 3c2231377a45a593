/*
 * Binds rows of an address picker: receiver, phone and full address, with a badge for the default
 * address, plus a selected marker on the row whose id matches the one given to setAddressId. The
 * selected id is read only during binding. After changing it, the owner has to rebind rows, for
 * example through notifyDataSetChanged, for the marker to move.
 */
package com.dalrotia.adapters.youke;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrotia.beans.youke.AddressBean;
import com.dalrotia.filter_lib.util.DensityUtil;
import com.dalrotia.questions.R;
import com.dalrotia.view.widget.youke.span.CenterImageSpan;

import java.util.List;

public class ChoiceAddressAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {
    /**
     * Id of the chosen address. It stays null until setAddressId is called, and while it is null
     * no row matches.
     */
    private String mAddressId;

    public ChoiceAddressAdapter(int layoutResId, @Nullable List<AddressBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {
        RelativeLayout rlItemRoot = (RelativeLayout) helper.itemView.findViewById(R.id.rl_item_root);
        TextView tvUserName = (TextView) helper.itemView.findViewById(R.id.tv_user_name);
        TextView tvUserPhone = (TextView) helper.itemView.findViewById(R.id.tv_user_phone);
        TextView tvDetailedAddress = (TextView) helper.itemView.findViewById(R.id.tv_detailed_address);
        ImageView ivSelected = (ImageView) helper.itemView.findViewById(R.id.iv_selected);

        // Only position 0 gets new layout params, adding 10dp top and side margins; the other rows
        // keep their existing params.
        int position = helper.getAdapterPosition();
        if (0 == position) {
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                    .WRAP_CONTENT);
            layoutParams.topMargin = DensityUtil.dp2px(10);
            layoutParams.leftMargin = DensityUtil.dp2px(10);
            layoutParams.rightMargin = DensityUtil.dp2px(10);
            rlItemRoot.setLayoutParams(layoutParams);
        }
        String address_Name = item.getReceiver();
        String address_Phone = item.getPhone();
        int is_default = item.getIs_default();

        String address_Proince = item.getProvince();
        String address_City = item.getCity();
        String address_Area = item.getArea();
        String detailed_address = item.getDetail_address();

        String addressId = item.getAddress_id();
        // Rows with an empty id leave the marker untouched. Otherwise the marker shows only on an
        // exact, case-sensitive string match with mAddressId.
        if (!TextUtils.isEmpty(addressId)) {
            if (addressId.equals(mAddressId)) {
                ivSelected.setVisibility(View.VISIBLE);
            } else {
                ivSelected.setVisibility(View.GONE);
            }
        }

        tvUserName.setText(address_Name);
        tvUserPhone.setText(address_Phone);
        // For the default address, CenterImageSpan draws the 36dp by 15dp badge over the
        // placeholder character on range [0, 1). Other addresses use the same parts without the
        // placeholder and the space.
        SpannableString spannableString = new SpannableString("图 " + address_Proince + address_City + address_Area + detailed_address);
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.address_deflute);
        drawable.setBounds(0, 0, DensityUtil.dp2px(36), DensityUtil.dp2px(15));
        if (1 == is_default) {//默认地址
            spannableString.setSpan(new CenterImageSpan(drawable), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvDetailedAddress.setText(spannableString);
        } else {//非默认地址
            tvDetailedAddress.setText(address_Proince + address_City + address_Area + detailed_address);
        }
    }

    /**
     * Only stores the id; rows show the change on their next bind.
     */
    public void setAddressId(String addressId) {
        this.mAddressId = addressId;
    }
}
