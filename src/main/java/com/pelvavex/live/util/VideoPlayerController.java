package com.pelvavex.live.util;

import android.app.Activity;

import com.quanoto.base.log.LogUtils;

import tv.brisazo.ZGMediaPlayer;
import tv.brisazo.ZGVideoView;

/**
 * @desc 播放器控制器
 */
public class VideoPlayerController {

    private static final String TAG = VideoPlayerController.class.getSimpleName();
    private ZGVideoView videoView;
    private ZGMediaPlayer player;
    private String url;
    private boolean opened;
    private Activity activity;
    private boolean playing;

    public ZGVideoView getVideoView() {
        return videoView;
    }

    public void setVideoView(ZGVideoView videoView) {
        this.videoView = videoView;
    }

    public void init() {
        videoView.init();
        player = new ZGMediaPlayer();
        videoView.setMediaPlayer(player);
    }

    public void openVideo(Activity activity, String url, boolean isLive) {
        this.activity = activity;
        this.url = url;
        opened = true;
        player.InitPlayer(activity, url, isLive);
        videoView.setAspectRatio(0);
        playing = false;
    }

    public ZGMediaPlayer getPlayer() {
        return player;
    }

    public void startPlayback() {
        if (!opened || playing) {
            return;
        }
        if (player != null) {
            try {
                player.start();
                playing = true;
            } catch (Exception e) {
                LogUtils.e(TAG, e.toString());
            }
        }
    }

    public void pausePlayback() {
        if (!opened) {
            return;
        }
        if (videoView != null) {
            videoView.getLastFrame();
        }
        if (player != null) {
            try {
                player.pause();
                playing = false;
            } catch (Exception e) {
                LogUtils.e(TAG, e.toString());
            }
        }
    }

    public void stopPlayback() {
        if (!opened) {
            return;
        }
        if (videoView != null) {
            videoView.getLastFrame();
        }
        if (player != null) {
            try {
                player.stop();
                playing = false;
            } catch (Exception e) {
                LogUtils.e(TAG, e.toString());
            }
        }
    }

    public void resumePlayback() {
        if (!opened || playing) {
            return;
        }
        if (videoView != null) {
            videoView.showBackImage(true);
        }
        if (player != null) {
            try {
                player.play();
                playing = true;
            } catch (Exception e) {
                LogUtils.e(TAG, e.toString());
            }
        }
    }

    public void release() {
        videoView = null;
        if (player != null && opened) {
            try {
                player.stop();
                player.destroyPlayer();
                player = null;
                playing = false;
            } catch (Exception e) {
                LogUtils.e(TAG, e.toString());
            }
        }
    }

    public void restart() {
        try {
            player.restart();
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    public void replay() {
        try {
            player.seekTo(0L);
            player.play();
            playing = true;
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }
}
