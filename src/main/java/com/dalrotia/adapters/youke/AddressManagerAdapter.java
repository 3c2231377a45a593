/*
 * Binds the rows of an address management list: receiver, phone and the full address, with a badge
 * image drawn in front of the address for the default one. Each row's edit button opens
 * EditAddressActivity with that row's bean. Its delete button hands the address id to a listener
 * that the owner registers with setOnDeleteAddressLisenter; without a listener the delete tap does
 * nothing.
 */
package com.dalrotia.adapters.youke;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrotia.beans.youke.AddressBean;
import com.dalrotia.filter_lib.util.DensityUtil;
import com.dalrotia.questions.R;
import com.dalrotia.view.activity.youke.EditAddressActivity;
import com.dalrotia.view.widget.ShapeTextView;
import com.dalrotia.view.widget.youke.span.CenterImageSpan;

import java.util.List;

public class AddressManagerAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {
    private OnDeleteAddressLisenter onDeleteAddressLisenter;

    public AddressManagerAdapter(int layoutResId, @Nullable List<AddressBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {
        RelativeLayout rlItemRoot = (RelativeLayout) helper.itemView.findViewById(R.id.rl_item_root);
        TextView tvUserName = (TextView) helper.itemView.findViewById(R.id.tv_user_name);
        TextView tvUserPhone = (TextView) helper.itemView.findViewById(R.id.tv_user_phone);
        TextView tvDetailedAddress = (TextView) helper.itemView.findViewById(R.id.tv_detailed_address);
        helper.itemView.findViewById(R.id.rl_edit_address);
        ShapeTextView tvEdit = (ShapeTextView) helper.itemView.findViewById(R.id.tv_edit);
        ShapeTextView tvDelete = (ShapeTextView) helper.itemView.findViewById(R.id.tv_delete);

        // The first row gets fresh layout params with 10dp top and side margins and no bottom
        // margin; other rows leave their params as they are.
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
        // Captured by the delete handler below, which reports this id rather than the row
        // position.
        String mAddressId = item.getAddress_id();
        int is_default = item.getIs_default();

        String address_Proince = item.getProvince();
        String address_City = item.getCity();
        String address_Area = item.getArea();
        String detailed_address = item.getDetail_address();

        tvUserName.setText(address_Name);
        tvUserPhone.setText(address_Phone);
        // In the default case, the image span covers the leading placeholder character at index 0,
        // and the space after it becomes a gap between badge and address. A non-default address
        // uses the plain text without the placeholder instead.
        SpannableString spannableString = new SpannableString("图 " + address_Proince + address_City + address_Area + detailed_address);
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.address_deflute);
        // Gives the badge a size of 36dp by 15dp through its bounds.
        drawable.setBounds(0, 0, DensityUtil.dp2px(36), DensityUtil.dp2px(15));
        if (is_default == 1) {//默认地址
            spannableString.setSpan(new CenterImageSpan(drawable), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvDetailedAddress.setText(spannableString);
        } else {//非默认地址
            tvDetailedAddress.setText(address_Proince + address_City + address_Area + detailed_address);
        }

        // Passes the whole bean under the "address" key, so EditAddressActivity receives the
        // current values to edit.
        tvEdit.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, EditAddressActivity.class);
            intent.putExtra("address", item);
            mContext.startActivity(intent);
        });
        tvDelete.setOnClickListener(v -> {
            if(onDeleteAddressLisenter != null){
                onDeleteAddressLisenter.deleteAddressLisenter(mAddressId);
            }
        });
    }

    /**
     * Implemented by the list's owner to carry out removal; the adapter does not remove the row
     * itself.
     */
    public interface OnDeleteAddressLisenter {
        /**
         * 删除选择事件回调
         *
         * @param addressId
         */
        void deleteAddressLisenter(String addressId);
    }

    /**
     * Replaces any earlier listener. Rows that are already bound also use the latest one, because
     * the delete handler reads the field at click time.
     */
    public void setOnDeleteAddressLisenter(OnDeleteAddressLisenter onDeleteAddressLisenter) {
        this.onDeleteAddressLisenter = onDeleteAddressLisenter;
    }
}
