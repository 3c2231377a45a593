/*
 * Video view that keeps only playback bookkeeping. setVideoPath stores the address and marks it
 * prepared; start, pause and stopPlayback move currentState through changeState, which reports
 * each real change to the state listener. Position is whatever seekTo last set and duration is
 * always 0. The other setters only store values, and the completion, error and buffering listeners
 * are kept but never called here.
 */
package com.dalrotia.learningpackage.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baidu.cloud.media.player.IMediaPlayer;

/**
 * 视频播放View. 云播放器SDK在这里不能运行, 这是一个让代码跑起来的替身: 它记住地址和播放状态,
 * 状态变化时通知监听, 不解码也不出画面 (时长和进度为0).
 */
public class BDCloudVideoView extends FrameLayout {

    /**
     * 播放器状态.
     */
    public enum PlayerState {
        STATE_ERROR,
        STATE_IDLE,
        STATE_PREPARING,
        STATE_PREPARED,
        STATE_PLAYING,
        STATE_PAUSED,
        STATE_PLAYBACK_COMPLETED
    }

    public interface OnPlayerStateListener {
        void onPlayerStateChanged(PlayerState nowState);
    }

    /**
     * Static, so one value set through setAK applies to every instance.
     */
    private static String sAK;

    private String currentPlayingUrl;
    private PlayerState currentState = PlayerState.STATE_IDLE;
    private int videoScalingMode;
    private int maxProbeTime;
    private int currentPosition;

    private OnPlayerStateListener onPlayerStateListener;
    private IMediaPlayer.OnCompletionListener onCompletionListener;
    private IMediaPlayer.OnErrorListener onErrorListener;
    private IMediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener;

    public BDCloudVideoView(Context context) {
        super(context);
    }

    public BDCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setAK(String ak) {
        sAK = ak;
    }

    public void setVideoScalingMode(int mode) {
        videoScalingMode = mode;
    }

    public void setMaxProbeTime(int maxProbeTime) {
        this.maxProbeTime = maxProbeTime;
    }

    /**
     * Starts at 1.0 and is not read by any other method here.
     */
    private float speed = 1.0f;

    /**
     * 播放倍速; 替身只记住它.
     */
    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    public void setOnPlayerStateListener(OnPlayerStateListener listener) {
        onPlayerStateListener = listener;
    }

    public void setVideoPath(String path) {
        currentPlayingUrl = path;
        // Resets the position, so a new path starts from 0 even after an earlier seekTo.
        currentPosition = 0;
        // Prepared at once, told to the listener only by start(): callers bind the controller
        // between setVideoPath and start.
        currentState = PlayerState.STATE_PREPARED;
    }

    public String getCurrentPlayingUrl() {
        return currentPlayingUrl;
    }

    public PlayerState getCurrentPlayerState() {
        return currentState;
    }

    public void start() {
        // Without a path this does nothing; with one it moves to PLAYING from any state, including
        // IDLE after stopPlayback.
        if (currentPlayingUrl != null) {
            changeState(PlayerState.STATE_PLAYING);
        }
    }

    public void pause() {
        // Only a playing view pauses; pausing an idle or prepared view leaves the state and
        // listener untouched.
        if (currentState == PlayerState.STATE_PLAYING) {
            changeState(PlayerState.STATE_PAUSED);
        }
    }

    public boolean isPlaying() {
        return currentState == PlayerState.STATE_PLAYING;
    }

    public void stopPlayback() {
        // The URL is kept, so a later start plays again without calling setVideoPath.
        changeState(PlayerState.STATE_IDLE);
    }

    public void reSetRender() {
        // Removes every child of this FrameLayout, including any views added by callers.
        removeAllViews();
    }

    public void seekTo(int msec) {
        currentPosition = msec;
    }

    public int getDuration() {
        // Always 0, so a check that waits for the position to reach the duration, as in
        // SimpleMediaController, never fires.
        return 0;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void enterBackground() {
        // Pauses only when playing, through pause().
        pause();
    }

    public void enterForeground() {
        // 回到前台时保持暂停, 由用户点播放继续
    }

    private void changeState(PlayerState state) {
        // Repeated states are dropped, so calling start twice gives one PLAYING callback.
        if (currentState == state) {
            return;
        }
        currentState = state;
        if (onPlayerStateListener != null) {
            onPlayerStateListener.onPlayerStateChanged(state);
        }
    }
}
