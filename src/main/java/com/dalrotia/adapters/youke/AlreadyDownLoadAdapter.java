/*
 * Lists finished downloads, reading per-task metadata from the DownloadBean stored in each task's
 * progress extra1. Past-exam files and course files are bound by two branches. Both set name,
 * description and file size, while the course branch also decides on a duration line and picks an
 * icon by the course item's lType. In BaseQuickAdapter's BaseViewHolder, setGone with true shows a
 * view and with false hides it.
 */
package com.dalrotia.adapters.youke;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalrotia.beans.oldexambean.OldExamListItemBean;
import com.dalrotia.beans.youke.CourseListBean;
import com.dalrotia.questions.R;
import com.dalrotia.utils.NumberUtil;
import com.dalrotia.utils.downloadutils.DownloadBean;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadTask;

import java.util.List;

public class AlreadyDownLoadAdapter extends BaseQuickAdapter<DownloadTask, BaseViewHolder> {
    public AlreadyDownLoadAdapter(int layoutResId, @Nullable List<DownloadTask> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DownloadTask item) {
        ImageView iv_image_file_type = helper.getView(R.id.iv_image_file_type);
        // This progress object's totalSize feeds the size text in both branches.
        Progress progress = item.progress;
        // The extra is cast to DownloadBean; when it is null the row gets no binding at all.
        DownloadBean downloadBean = (DownloadBean) progress.extra1;
        if (downloadBean != null) {
            if (downloadBean.isExamType()) {//历年真题类型
                iv_image_file_type.setImageResource(R.mipmap.icon_course_word);
                OldExamListItemBean oldExamListItemBean = downloadBean.getOldExamListItemBean();
                if (oldExamListItemBean != null) {
                    helper.setText(R.id.tv_file_name, oldExamListItemBean.getApp_name());//名字
                    helper.setGone(R.id.tv_file_describe, true);
                    // A non-empty mock subject id labels the row as a mock competition paper;
                    // otherwise the row is labelled as a past exam.
                    if (!TextUtils.isEmpty(oldExamListItemBean.getMockSubjectId())) {//模考大赛//历年真题/模拟试卷
                        helper.setText(R.id.tv_file_describe, mContext.getString(R.string.main_competition1));
                    } else {
                        helper.setText(R.id.tv_file_describe, mContext.getString(R.string.main_old_exam));
                    }

                }
                // Exam files always have the duration line hidden.
                helper.setGone(R.id.tv_file_duration, false);
                //文件大小
                helper.setText(R.id.tv_file_size, NumberUtil.formatFileSize(progress.totalSize, true));

            } else {//其他课程类型
                CourseListBean courseListBean = downloadBean.getCourseListBean();
                // When the course bean is null, the name, description, duration, size and icon are
                // all left untouched.
                if (courseListBean != null) {
                    helper.setText(R.id.tv_file_name, courseListBean.getName());//名字
                    String courseName = courseListBean.getCourseName();
                    // The description line shows the course name only when one is present.
                    if (TextUtils.isEmpty(courseName)) {
                        helper.setGone(R.id.tv_file_describe, false);
                    } else {
                        helper.setGone(R.id.tv_file_describe, true);
                        helper.setText(R.id.tv_file_describe, courseName);
                    }

                    String videoDuration = courseListBean.getDuration();//视频时长
                    int lType = courseListBean.getlType();
                    // Duration is shown only for live (2) and video (3) items that have a
                    // non-empty duration. For example, lType 4 with duration "10:00" hides the
                    // line.
                    if (2 == lType || 3 == lType) {//设置视频时长
                        if (!TextUtils.isEmpty(videoDuration)) {
                            helper.setText(R.id.tv_file_duration, mContext.getString(R.string.you_ke_video_duration, videoDuration));
                            helper.setGone(R.id.tv_file_duration, true);
                        } else {
                            helper.setGone(R.id.tv_file_duration, false);
                        }
                    } else {
                        helper.setGone(R.id.tv_file_duration, false);
                    }
                    //文件大小
                    helper.setText(R.id.tv_file_size, NumberUtil.formatFileSize(progress.totalSize, true));
                    // Icon by lType: 2 live, 3 video, 4 document, 5 slides, and any other value
                    // the link icon.
                    switch (courseListBean.getlType()) {
                        case 2:
                            //二级 -直播
                            iv_image_file_type.setImageResource(R.mipmap.icon_course_live);
                            break;
                        case 3:
                            //视频
                            iv_image_file_type.setImageResource(R.mipmap.icon_course_video);
                            break;
                        case 4:
                            //PDF，等
                            iv_image_file_type.setImageResource(R.mipmap.icon_course_word);
                            break;
                        case 5:
                            //ppt
                            iv_image_file_type.setImageResource(R.mipmap.icon_course_ppt);
                            break;
                        default:
                            //默认是外链
                            iv_image_file_type.setImageResource(R.mipmap.icon_course_link);
                            break;
                    }
                }

            }
        }
    }
}
