/*
 * Binds download tasks for the edit mode of the download screen, showing name, optional
 * description and duration, size, a type icon and a selection mark. All of it is read from the
 * DownloadBean in each task's progress.extra1; rows without one get none of these set. Exam
 * entries show only the name and word icon, while course entries add description, duration, size
 * and an icon chosen by lType. The selection mark reflects isChooseSelected, and no click handling
 * is set here.
 */
package com.dalrotia.adapters.youke;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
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

/**
 * 下载界面编辑模式的适配器
 */
public class DownloadEditAdapter extends BaseQuickAdapter<DownloadTask, BaseViewHolder> {
    public DownloadEditAdapter(@LayoutRes int layoutResId, @Nullable List<DownloadTask> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DownloadTask item) {
        ImageView imageView = helper.getView(R.id.iv_image_file_type);

        Progress progress = item.progress;
        DownloadBean downloadBean = (DownloadBean) progress.extra1;
        if (downloadBean != null) {
            // Exam entries: word icon, app name when present, duration and description hidden, and
            // the size text is not set.
            if (downloadBean.isExamType()) {
                imageView.setImageResource(R.mipmap.icon_course_word);

                OldExamListItemBean listItemBean = downloadBean.getOldExamListItemBean();
                if (listItemBean != null) {
                    helper.setText(R.id.tv_file_name, listItemBean.getApp_name());
                }
                helper.setGone(R.id.tv_file_duration, false);
                helper.setGone(R.id.tv_file_describe, false);

            } else {
                CourseListBean courseListBean = downloadBean.getCourseListBean();
                if (courseListBean != null) {
                    helper.setText(R.id.tv_file_name, courseListBean.getName());

                    String courseName = courseListBean.getCourseName();
                    // A null or empty course name hides the description line.
                    if (TextUtils.isEmpty(courseName)) {
                        helper.setGone(R.id.tv_file_describe, false);
                    } else {
                        helper.setGone(R.id.tv_file_describe, true);
                        helper.setText(R.id.tv_file_describe, courseName);
                    }

                    String videoDuration = courseListBean.getDuration();
                    int itemType = courseListBean.getlType();
                    // Duration shows only for lType 2 or 3 with a non-empty duration string,
                    // formatted through you_ke_video_duration.
                    if (itemType == 2 || itemType == 3) {
                        //视频
                        if (!TextUtils.isEmpty(videoDuration)) {
                            helper.setText(R.id.tv_file_duration, (mContext.getString(R.string.you_ke_video_duration, videoDuration)));
                            helper.setGone(R.id.tv_file_duration, true);
                        } else {
                            helper.setGone(R.id.tv_file_duration, false);
                        }
                    } else {
                        helper.setGone(R.id.tv_file_duration, false);
                    }
                    String totalSize = NumberUtil.formatFileSize(progress.totalSize, true);

                    helper.setText(R.id.tv_file_size, totalSize);
                    // lType 1 and any unmatched value fall to the link icon here, while 2 uses the
                    // live icon.
                    switch (courseListBean.getlType()) {
                        case 2:
                            imageView.setImageResource(R.mipmap.icon_course_live);
                            break;
                        case 3:
                            imageView.setImageResource(R.mipmap.icon_course_video);
                            break;
                        case 4:
                            imageView.setImageResource(R.mipmap.icon_course_word);
                            break;
                        case 5:
                            imageView.setImageResource(R.mipmap.icon_course_ppt);
                            break;
                        default:
                            imageView.setImageResource(R.mipmap.icon_course_link);
                            break;
                    }
                }

            }

            // Shown on every row with a DownloadBean, including exam rows and course rows whose
            // CourseListBean is null.
            ImageView selectDownLoad = helper.getView(R.id.iv_select_download);
            selectDownLoad.setVisibility(View.VISIBLE);

            if (downloadBean.isChooseSelected()) {
                selectDownLoad.setImageResource(R.mipmap.icon_you_ke_download_select);
            } else {
                selectDownLoad.setImageResource(R.mipmap.icon_you_ke_download_normal);
            }
        }
    }


}
