/*
 * Binds each learning-package bean to a list row: the pack name is shown as text and the cover URL
 * is loaded into a rounded image through Glide. The same banner drawable is used as the
 * placeholder while loading and as the image when loading fails.
 */
package com.dalrotia.learningpackage.adapters;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrotia.learningpackage.R;
import com.dalrotia.learningpackage.beans.LearnPackageListBean;
import com.ui.libui.roundimageview.RoundedImageView;

import java.util.List;

public class LearnPackageListAdapter extends BaseQuickAdapter<LearnPackageListBean,BaseViewHolder> {

    public LearnPackageListAdapter(int layoutResId, @Nullable List<LearnPackageListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LearnPackageListBean item) {
        // The views are looked up by id on each bind instead of through the holder's cached
        // getView.
        RoundedImageView ivLearnPackage = helper.itemView.findViewById(R.id.iv_learn_package);
        TextView tvLearnPackageName = helper.itemView.findViewById(R.id.tv_learn_package_name);

        String packName = item.getPack_name();
        String cover = item.getCover();

        tvLearnPackageName.setText(packName);
        // A new options object is built for every bind; the placeholder and the error image are
        // the same drawable.
        RequestOptions imageOptions = new RequestOptions()
                .placeholder(R.mipmap.image_mian_page_banner)
                .error(R.mipmap.image_mian_page_banner);

        Glide.with(mContext).load(cover)
                .apply(imageOptions)
                .into(ivLearnPackage);
    }
}
