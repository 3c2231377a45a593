/*
 * Course-list screen of the study centre, built on BaseCourseListFragment. It adds an edit mode
 * for choosing lessons to download, and it opens the video player when a lesson is picked. The
 * download button and the close button toggle between the normal and the edit layout.
 * initVideoSkip passes the lesson's ids and name to VideoPlayYouKeActivity.
 */
package com.dalrotia.view.fragment.youke;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.beans.youke.CourseListBean;
import com.dalrotia.questions.R;
import com.dalrotia.utils.youke.CourseSkipUtils;
import com.dalrotia.view.activity.youke.VideoPlayYouKeActivity;

import java.util.ArrayList;

/**
 * @Description:学习中心课程列表界面
 */
public class CourseListActivityFragment extends BaseCourseListFragment {


    @Override
    protected void initPageView() {
    }

    @Override
    protected void initOtherListener() {
        // Enters edit mode: the adapter is told to show its edit state, the select-all row and
        // close button appear, and the download and back buttons hide. notifyDataSetChanged
        // redraws every row in the new state.
        downloadAll.setOnClickListener(v -> {
            courseListAdapter.setEditStatus(true);
            downloadTip.setVisibility(View.VISIBLE);
            rlSelectAll.setVisibility(View.VISIBLE);
            dialogClose.setVisibility(View.VISIBLE);
            downloadAll.setVisibility(View.GONE);
            imageBack.setVisibility(View.GONE);
            courseListAdapter.notifyDataSetChanged();
        });
        dialogClose.setOnClickListener(v -> {
            // Leaves edit mode by reversing each change made by the download button.
            courseListAdapter.setEditStatus(false);
            downloadTip.setVisibility(View.GONE);
            dialogClose.setVisibility(View.GONE);
            rlSelectAll.setVisibility(View.GONE);
            downloadAll.setVisibility(View.VISIBLE);
            imageBack.setVisibility(View.VISIBLE);
            courseListAdapter.notifyDataSetChanged();
        });
    }

    @Override
    protected void initVideoSkip(CourseListBean courseListBean) {
        // Lessons without a video URL only show a toast and do not open the player.
        if (!TextUtils.isEmpty(courseListBean.getVideoUrl())) {
            String cid = courseListBean.getCid();
            Bundle bundle = new Bundle();
            bundle.putString("cid", cid);
            bundle.putString("id", courseListBean.getId());
            bundle.putString("course_name", courseListBean.getName());
            bundle.putInt("skip_from_type", 3);

            // The shared CourseSkipUtils holder gets a copy of the current lesson list; its list
            // is reused and emptied when it already exists, so lessons from an earlier list are
            // not kept.
            if (CourseSkipUtils.getInstance().courseListBeans == null) {
                CourseSkipUtils.getInstance().courseListBeans = new ArrayList<>();
            } else {
                CourseSkipUtils.getInstance().courseListBeans.clear();
            }
            CourseSkipUtils.getInstance().courseListBeans.addAll(getListBeans());
            toNextActivity(mContext, VideoPlayYouKeActivity.class, bundle);
        } else {
            ToastUtils.showLovelyToast(getString(R.string.play_url_is_empty));
        }
    }

}
