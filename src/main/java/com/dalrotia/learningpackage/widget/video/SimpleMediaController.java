/*
 * Extends the shared controller. setMediaPlayerControl keeps its own reference to the video view;
 * onPositionUpdate adds a one-time end-of-progress callback on top of the parent's update;
 * resetAndStart and changeStatus re-sync the bar with the player through the parent's changeState,
 * or stop it with release.
 */
package com.dalrotia.learningpackage.widget.video;

import android.content.Context;
import android.util.AttributeSet;

import com.dalrotia.view.widget.youke.AdvancedMediaController;

/**
 * 学习包视频页的播放控制条: 主应用的控制条, 加上播放到结尾的通知和页面前后台切换.
 */
public class SimpleMediaController extends AdvancedMediaController {

    private BDCloudVideoView videoView;
    private VideoStatusListener videoStatusListener;
    /**
     * Set by onPositionUpdate and cleared only in resetAndStart; changeStatus leaves it alone.
     */
    private boolean completeNotified;

    public SimpleMediaController(Context context) {
        super(context);
    }

    public SimpleMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setMediaPlayerControl(BDCloudVideoView mVideoView) {
        super.setMediaPlayerControl(mVideoView);
        this.videoView = mVideoView;
    }

    @Override
    public boolean onPositionUpdate() {
        // The parent's result is returned unchanged; the end check below only adds the callback.
        boolean result = super.onPositionUpdate();
        // With BDCloudVideoView reporting a duration of 0, this branch is never entered.
        if (videoView != null && videoView.getDuration() > 0
                && videoView.getCurrentPosition() >= videoView.getDuration()) {
            // 进度走到结尾只通知一次, 重新开始时复位
            if (!completeNotified && videoStatusListener != null) {
                completeNotified = true;
                videoStatusListener.onProgressComplete();
            }
        }
        return result;
    }

    /**
     * 重播: 进度归零, 按播放器当前状态刷新控制条.
     */
    public void resetAndStart() {
        // Clearing the flag first lets the next run reach the end and notify again.
        completeNotified = false;
        setProgress(0);
        setViceProgress(0);
        if (videoView != null) {
            changeState();
        }
    }

    /**
     * 页面回到前台时按播放器状态刷新, 退到后台时停止进度刷新.
     */
    public void changeStatus(boolean isResume) {
        if (isResume) {
            if (videoView != null) {
                changeState();
            }
        } else {
            // Going to the background calls the parent's release, with no check on videoView.
            release();
        }
    }

    public void setVideoStatusListener(VideoStatusListener videoStatusListener) {
        this.videoStatusListener = videoStatusListener;
    }

    public interface VideoStatusListener {
        void onProgressComplete();
    }
}
