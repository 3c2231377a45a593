/*
 * Shows one teacher's avatar, name, nickname and introduction, as a page inside a view pager.
 * newInstance stores the TeachersBean as a serializable argument under "teacher_data", and
 * initData reads it back and fills the views. Nothing is shown when the argument is missing.
 */
package com.dalrotia.view.fragment.youke;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.base.BaseViewPagerFragment;
import com.dalrotia.beans.youke.TeachersBean;
import com.dalrotia.questions.GlideApp;
import com.dalrotia.questions.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * @Description:直播课教师信息fragment
 */
public class ClassDetailTeacherFragment extends BaseViewPagerFragment {

    @BindView(R.id.iv_teacher_header)
    CircleImageView ivTeacherHeader;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.tv_teacher_nick_name)
    TextView tvTeacherNickName;
    @BindView(R.id.tv_teacher_introduce)
    TextView tvTeacherIntroduce;

    public static Fragment newInstance(TeachersBean teachersBean) {
        Bundle args = new Bundle();
        // The bean must be Serializable to be put in the Bundle, and initData reads it back with
        // the same key.
        args.putSerializable("teacher_data", teachersBean);
        ClassDetailTeacherFragment fragment = new ClassDetailTeacherFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_class_detail_teacher;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        TeachersBean teachersBean = (TeachersBean) getArguments().getSerializable("teacher_data");
        if (teachersBean!=null){
            String avatar = teachersBean.getAvatar();
            String avatarImg = teachersBean.getAvatar_img();
            String name = teachersBean.getName();
            String teacherId = teachersBean.getTeacher_id();
            String nickName = teachersBean.getNickname();
            String brief = teachersBean.getBrief();

            // The placeholder image stays in place while the avatar URL loads and when loading
            // does not succeed.
            GlideApp.with(mContext)
                   .load(avatar)
                    .placeholder(R.mipmap.pelvavex_teacher)
                   .into(ivTeacherHeader);

            tvTeacherName.setText(name);
            tvTeacherNickName.setText(nickName);
            tvTeacherIntroduce.setText(brief);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {

    }
}
