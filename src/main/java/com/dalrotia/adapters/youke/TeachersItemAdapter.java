/*
 * Shows each teacher's name and loads the teacher's avatar URL into a circular image view with
 * Glide.
 */
package com.dalrotia.adapters.youke;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrotia.beans.youke.TeachersBean;
import com.dalrotia.questions.GlideApp;
import com.dalrotia.questions.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class TeachersItemAdapter extends BaseQuickAdapter<TeachersBean, BaseViewHolder> {
    public CircleImageView ivTeacherHeader;
    public TextView tvTeacherName;

    public TeachersItemAdapter(int layoutResId, @Nullable List<TeachersBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, TeachersBean item) {
        // The views are looked up on every bind and stored in the public fields. After a bind,
        // these fields hold the views of the row bound most recently.
        ivTeacherHeader = helper.itemView.findViewById(R.id.iv_teacher_header);
        tvTeacherName = helper.itemView.findViewById(R.id.tv_teacher_name);
        String teacherName = item.getName();
        String avatar_id = item.getAvatar_img();
        String avatar = item.getAvatar();
        String teacher_id = item.getTeacher_id();
        tvTeacherName.setText(teacherName);
        // The pelvavex_teacher image is shown until the avatar URL loads.
        GlideApp.with(mContext).load(avatar).placeholder(R.mipmap.pelvavex_teacher).into(ivTeacherHeader);
    }
}
