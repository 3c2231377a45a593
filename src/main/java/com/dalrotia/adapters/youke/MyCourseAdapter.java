/*
 * Shows the user's courses as cards with a name and banner image, and reports a tap on a card to
 * an optional listener with the course id and name. The listener is read at click time, so it can
 * be set before or after rows bind.
 */
package com.dalrotia.adapters.youke;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrotia.beans.youke.CourseBean;
import com.dalrotia.questions.GlideApp;
import com.dalrotia.questions.R;
import com.dalrotia.view.widget.roundimageview.RoundedImageView;

import java.util.List;

public class MyCourseAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {

    public MyCourseAdapter(int layoutResId, @Nullable List<CourseBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CourseBean courseBean) {
        helper.setText(R.id.tv_class_name, courseBean.getName());
        RoundedImageView ivItemPic = (RoundedImageView) helper.getView(R.id.iv_item_pic);
        // Glide is given the application context, so the request follows the application's
        // lifetime rather than an activity's.
        GlideApp.with(mContext.getApplicationContext())
                .load(courseBean.getBanner())
                .placeholder(R.mipmap.image_mian_page_banner)
                .into(ivItemPic);

        // A new listener is created on every bind and captures that bind's courseBean, so a reused
        // row reports the course it currently shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onCourseClick(courseBean.getCid(), courseBean.getName());
                }
            }
        });
    }

    private OnItemClickListener itemClickListener;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onCourseClick(String course_id,String courseName);
    }
}
