/*
 * Plays one video whose name and URL arrive in the launching intent's extras, in a window that
 * keeps the screen on and hides the system bars. initView binds the views, and initData reads the
 * extras, builds the player and starts it. initListener wires the error overlay, tap-to-toggle
 * controls and the end-of-progress callback. Player callbacks and the overlay meet in
 * changeErrorShow, which shows the overlay and pins the controls on screen. A Timer hides the
 * controls 5000 ms after a tap shows them, and the lifecycle methods move the player between
 * background and foreground and stop it.
 */
package com.dalrotia.learningpackage.activitys;

import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.cloud.media.player.IMediaPlayer;
import com.dalrotia.architecture.utils.NetUtils;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.learningpackage.R;
import com.dalrotia.learningpackage.base.NwnBaseStatusBarActivity;
import com.dalrotia.learningpackage.utils.FullScreenUtils;
import com.dalrotia.learningpackage.widget.VideoErrorView;
import com.dalrotia.learningpackage.widget.video.BDCloudVideoView;
import com.dalrotia.learningpackage.widget.video.SimpleMediaController;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 视频播放
 */
public class VideoPlayActivity extends NwnBaseStatusBarActivity {

    /**
     * AppKey passed statically to BDCloudVideoView.setAK in initMediaPlayer before any playback
     * starts.
     */
    private String ak = "YOUR_BAIDU_CLOUD_AK";
    /**
     * Created in initMediaPlayer and added to mViewHolder in startPlayer; stays null when initData
     * returns early for missing extras, which is why the lifecycle methods check it.
     */
    private BDCloudVideoView mVV = null;
    private String videoUrl;
    private RelativeLayout mViewHolder;
    private SimpleMediaController mediaController;
    private LinearLayout llVideoTitleBar;
    private ImageView ivReturn;
    private RelativeLayout rootLayout;
    private VideoErrorView videoErrorView;
    private TextView tvVideoTitle;
    private ImmersionBar mImmersionBar;

    @Override
    protected int getLayout() {
        return R.layout.learn_activity_layout_video_play;
    }

    @Override
    protected void initView() {
        // Keeps the display on while this window is shown, so playback is not cut off by the
        // screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        mViewHolder = (RelativeLayout) findViewById(R.id.view_holder);
        videoErrorView = (VideoErrorView) findViewById(R.id.video_error_view);
        mediaController =  (com.dalrotia.learningpackage.widget.video.SimpleMediaController) findViewById(R.id.media_controller_bar);
        llVideoTitleBar = (LinearLayout) findViewById(R.id.ll_video_title_bar);
        ivReturn = (ImageView) findViewById(R.id.iv_video_return);
        tvVideoTitle = (TextView) findViewById(R.id.tv_video_title);
        rootLayout = (RelativeLayout) findViewById(R.id.root);
        ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                finish();
            }
        });

        FullScreenUtils.toggleHideyBar(mActvity);
    }

    @Override
    protected void initData() {

        // Without extras there is no URL to play, so the screen closes; the return keeps
        // initMediaPlayer and startPlayer from running, leaving mVV null.
        Bundle videoData = getIntent().getExtras();
        if (videoData==null){
            ToastUtils.showLovelyToast(mActvity,"");
            finish();
            return;
        }
        String videoName = videoData.getString("video_name");
        videoUrl = videoData.getString("video_url");
        // tvVideoTitle is bound in initView, so initView must already have run.
        tvVideoTitle.setText(videoName);

        //设置沉浸式
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.transparentStatusBar()
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();

        // initMediaPlayer must come first, because startPlayer uses the mVV it creates.
        initMediaPlayer();
        startPlayer();
    }

    @Override
    protected void initListener() {

        // Replay resets the controller's progress before reloading the same URL, while onRestart
        // only reloads.
        videoErrorView.setOnReplayClick(new VideoErrorView.OnReplayClick() {
            @Override
            public void onReplayClick() {
                mediaController.resetAndStart();
                reStart();
            }

            @Override
            public void onRestart() {
                reStart();
            }

            @Override
            public void onClickEmptyImage() {

            }
        });

        //点击播放器区域弹出播放菜单
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickEmptyArea();
            }
        });

        //播放器传递过来的回调
        mediaController.setVideoStatusListener(new SimpleMediaController.VideoStatusListener() {
            // When the controller's progress reaches its end, the replay overlay is shown, just as
            // on the player's own completion callback.
            @Override
            public void onProgressComplete() {
                changeErrorShow(true, VideoErrorView.ErrorType.REPLAY);
            }
        });

    }

    private void initMediaPlayer() {
        mVV = new BDCloudVideoView(this);
        BDCloudVideoView.setAK(ak);

        mVV.setVideoScalingMode(2);
        mVV.setMaxProbeTime(0);
        mVV.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                changeErrorShow(true, VideoErrorView.ErrorType.REPLAY);
            }
        });
        // Chooses the overlay by connectivity at the moment of the error: with a network it is
        // shown as a playback error, without one as a network error.
        mVV.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
                if (NetUtils.hasNetwork(mActvity)){
                    changeErrorShow(true, VideoErrorView.ErrorType.PLAY_ERROR);
                }else {
                    changeErrorShow(true, VideoErrorView.ErrorType.ERROR_NET);
                }

                return false;
            }
        });

        mVV.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {
                // Turns the buffered percentage into a position: a duration of 200000 and percent
                // 30 give 60000, in getDuration's units. Multiplying before dividing stops integer
                // division from turning the percent into 0.
                if (mediaController != null && mVV != null) {
                    mediaController.onTotalCacheUpdate(mVV.getDuration() * percent / 100);
                }
            }
        });

        //播放状态改变的监听
        mVV.setOnPlayerStateListener(new BDCloudVideoView.OnPlayerStateListener() {
            @Override
            public void onPlayerStateChanged(BDCloudVideoView.PlayerState nowState) {
                if (mediaController != null) {
                    mediaController.changeState();
                }
            }
        });
    }

    /**
     * Sets the source, attaches the view centred and full size, links the controller, then starts.
     * Android rejects adding a view that already has a parent, so this runs only once; later
     * reloads go through reStart.
     */
    private void startPlayer() {
        mVV.setVideoPath(videoUrl);
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rllp.addRule(RelativeLayout.CENTER_IN_PARENT);
        mViewHolder.addView(mVV, rllp);
        mediaController.setMediaPlayerControl(mVV);
        mVV.start();
    }

    /**
     * Reloads the same URL on the existing mVV without adding it to the layout again: it stops,
     * resets the render surface, sets the path and starts, then hides the overlay.
     */
    private void reStart() {
        mVV.stopPlayback();
        mVV.reSetRender();
        mVV.setVideoPath(videoUrl);
        mVV.start();
        changeErrorShow(false, null);
    }

    /**
     * Single switch for the overlay. Showing sets the error type and pins the controls via
     * showBar; hiding ignores playError, so callers pass null.
     */
    private void changeErrorShow(boolean showHint, VideoErrorView.ErrorType playError) {
        if (showHint) {
            videoErrorView.setVisibility(View.VISIBLE);
            videoErrorView.setErrorType(playError);
            showBar();
        } else {
            videoErrorView.setVisibility(View.GONE);

        }
    }

    /**
     * Pairs with onStop, which sends the player to the background.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (mVV != null) {
            mVV.enterForeground();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops playback, releases the immersion bar and cancels the auto-hide timer.
        super.onDestroy();
        if (mVV != null) {
            mVV.stopPlayback();
        }
        if (mImmersionBar!=null){
            mImmersionBar.destroy();
        }
        destoryTimer();
    }

    @Override
    protected void onStop() {
        if (mVV != null) {
            mVV.enterBackground();
        }
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Tells the controller the activity has left the foreground; onResume sets it back to
        // true.
        mediaController.changeStatus(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mediaController.changeStatus(true);

        // Every resume hides the error overlay, including the first resume after initData.
        changeErrorShow(false, null);
    }

    /**
     * Toggles the controls and title bar together. The timer is cancelled first so a hide pending
     * from an earlier tap cannot hide controls this tap just showed, and only the showing branch
     * schedules a new one.
     */
    private void clickEmptyArea() {
        destoryTimer();
        if (mediaController != null) {
            if (mediaController.getVisibility() == View.VISIBLE) {
                mediaController.hide();
                llVideoTitleBar.setVisibility(View.GONE);
            } else {
                mediaController.show();
                llVideoTitleBar.setVisibility(View.VISIBLE);
                hideOuterAfterFiveSeconds();
            }
        }
    }

    /**
     * Keeps the controls up under the error overlay. It cancels the Timer and clears every
     * callback queued on the controller's main-thread handler, so neither a scheduled hide nor one
     * the timer already posted can hide them.
     */
    private void showBar() {

        destoryTimer();

        mediaController.getMainThreadHandler().removeCallbacksAndMessages(null);
        if (mediaController.getVisibility() != View.VISIBLE) {
            mediaController.show();
            llVideoTitleBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The single auto-hide timer, null when none is pending; hideOuterAfterFiveSeconds replaces it
     * and destoryTimer cancels it.
     */
    private Timer barTimer;

    private void destoryTimer(){
        if (barTimer != null) {
            barTimer.cancel();
            barTimer = null;
        }
    }

    /**
     * The TimerTask runs on the Timer's own thread, so the hide is posted to the controller's
     * main-thread handler instead of touching views directly.
     */
    private void hideOuterAfterFiveSeconds() {
        destoryTimer();
        barTimer = new Timer();
        barTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (mediaController != null) {
                    mediaController.getMainThreadHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            mediaController.hide();
                            llVideoTitleBar.setVisibility(View.GONE);
                        }
                    });
                }
            }
        }, 5000);
    }
}
