/*
 * Lesson list shown beside the player, built on BaseCourseListFragment. Picking a lesson is passed
 * to a listener instead of opening a new screen, and update marks which row is playing. The page
 * hides the back image, and edit mode moves the title left by dropping its padding.
 */
package com.dalrotia.view.fragment.youke;

import android.view.View;

import com.dalrotia.beans.youke.CourseListBean;
import com.dalrotia.utils.UIUtils;

/**
 * @Description:学习中心课程播放界面列表fragment
 */
public class CourseVideoActivityFragment  extends BaseCourseListFragment {
    private OnVideoItemClickListener onVideoItemClickListener;

    @Override
    protected void initPageView() {
        // The back image is hidden from the start, so leaving edit mode does not show it again.
        imageBack.setVisibility(View.GONE);
    }

    @Override
    protected void initOtherListener() {

        downloadAll.setOnClickListener(v -> {
            courseListAdapter.setEditStatus(true);
            downloadTip.setVisibility(View.VISIBLE);
            rlSelectAll.setVisibility(View.VISIBLE);
            dialogClose.setVisibility(View.VISIBLE);
            downloadAll.setVisibility(View.GONE);
            imageBack.setVisibility(View.GONE);
            // In edit mode the title's left padding drops to 0; closing edit mode restores it to
            // 15 dp, converted to pixels.
            tvTitle.setPadding(0, 0, 0,0);
            courseListAdapter.notifyDataSetChanged();
        });
        dialogClose.setOnClickListener(v -> {
            courseListAdapter.setEditStatus(false);
            downloadTip.setVisibility(View.GONE);
            dialogClose.setVisibility(View.GONE);
            rlSelectAll.setVisibility(View.GONE);
            downloadAll.setVisibility(View.VISIBLE);
            tvTitle.setPadding(UIUtils.dip2px(15), 0, 0,0);
            courseListAdapter.notifyDataSetChanged();
        });
    }

    @Override
    protected void initVideoSkip(CourseListBean courseListBean) {
        // With no listener set, a tap on a lesson does nothing.
        if (onVideoItemClickListener!=null){
            onVideoItemClickListener.onVideoItemClick(courseListBean);
        }
    }

    public void update(int postion) {
        // Passes the index of the playing lesson to the adapter.
        courseListAdapter.setPlayPosition(postion);
    }


    public interface OnVideoItemClickListener {
        void onVideoItemClick(CourseListBean courseListBean);
    }

    public void setOnVideoItemClickListener(OnVideoItemClickListener onVideoItemClickListener) {
        this.onVideoItemClickListener = onVideoItemClickListener;
    }



}
