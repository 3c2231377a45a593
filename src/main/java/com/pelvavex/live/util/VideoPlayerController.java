/*
 * Wraps one video view and its media player, with opened and playing flags that guard the
 * controls. The order is setVideoView, initPlayer, playUrl, then start, pause, resume or stop.
 * Those four return at once until playUrl has run, while reload and replay skip the flag checks.
 * release drops the view and destroys the player.
 */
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
    /**
     * Set only by playUrl and never cleared, so the controls stay enabled once a URL has been
     * opened.
     */
    private boolean opened;
    private Activity activity;
    /**
     * Keeps startPlay and resumePlay from calling into the player twice in a row.
     */
    private boolean playing;

    public ZGVideoView getVideoView() {
        return videoView;
    }

    public void setVideoView(ZGVideoView videoView) {
        this.videoView = videoView;
    }

    /**
     * videoView must already be set. Each call creates and attaches a new player.
     */
    public void initPlayer() {
        videoView.init();
        player = new ZGMediaPlayer();
        videoView.setMediaPlayer(player);
    }

    public void playUrl(Activity activity, String url, boolean isLive) {
        this.activity = activity;
        this.url = url;
        opened = true;
        // playing is reset afterwards so that startPlay proceeds for the new URL.
        player.InitPlayer(activity, url, isLive);
        videoView.setAspectRatio(0);
        playing = false;
    }

    public ZGMediaPlayer getMediaPlayer() {
        return player;
    }

    public void startPlay() {
        if (!opened || playing) {
            return;
        }
        if (player != null) {
            try {
                player.start();
                // playing is set only after start returns normally, so a failed start can be tried
                // again.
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
                // Cleared after pausing, which lets resumePlay run next.
                playing = false;
            } catch (Exception e) {
                LogUtils.e(TAG, e.toString());
            }
        }
    }

    public void stopPlay() {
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

    public void resumePlay() {
        if (!opened || playing) {
            return;
        }
        if (videoView != null) {
            // The back image is shown on the view before playback resumes.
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
        // The view is dropped even if nothing was opened. The player is stopped and destroyed only
        // if playUrl ran.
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

    public void reload() {
        try {
            // Makes no opened or null checks. With a null player the NullPointerException is
            // caught and logged.
            player.restart();
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    public void replay() {
        try {
            // Seeks to the start and plays, marking playing so that startPlay and resumePlay skip.
            player.seekTo(0L);
            player.play();
            playing = true;
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }
}
