/*
 * Bottom playback control bar for a BDCloudVideoView. It holds play/pause and next buttons, a
 * full-screen icon, position and duration labels, a main seek bar, and a thin secondary seek bar
 * that shows while the main bar is hidden. The host must call setMediaPlayerControl before player
 * state changes reach changeState. changeState updates the views on the main thread and starts or
 * stops a Timer, which every 500 ms posts onPositionUpdate back to the main thread. That update
 * copies the player position into currentPositionInMilliSeconds, moves both bars and requests
 * history saves through AddHistory. show and hide animate the main bar and swap which bar is
 * visible when the animation ends.
 */
package com.dalrotia.view.widget.youke;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalrotia.architecture.utils.FileTool;
import com.dalrotia.filter_lib.util.SimpleAnimationListener;
import com.dalrotia.learningpackage.widget.video.BDCloudVideoView;
import com.dalrotia.learningpackage.widget.video.BDCloudVideoView.PlayerState;
import com.dalrotia.questions.R;
import com.dalrotia.utils.AppUtils;
import com.dalrotia.utils.DateUtil;

import java.util.Timer;
import java.util.TimerTask;

public class AdvancedMediaController extends RelativeLayout implements  View.OnClickListener {

    private static final String TAG = "AdvancedMediaController";
    /**
     * Period of the position timer in milliseconds. onPositionUpdate also compares the stored
     * position with this value to decide on an extra history save.
     */
    private static final int POSITION_REFRESH_TIME = 500;
    private String[] availableResolution = null;
    private Timer positionTimer;
    /**
     * Bound to the main looper, so Timer ticks and state changes arriving from other threads touch
     * the views only on the UI thread.
     */
    private Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    private TextView positionView; // 播放开始时间
    private TextView durationView; // 播放结束时间
    private SeekBar seekBar;
    /**
     * Secondary bar shown in place of rlSeekBarMain while the main bar is hidden. It has no change
     * listener, so it only displays progress.
     */
    private SeekBar seekBarVice;
    private ImageButton playButton;
    private ImageButton nextButton;
    private View.OnClickListener preListener;
    private View.OnClickListener nextListener;
    private View ivFull; // 进入全屏
    /**
     * True between touch start and touch stop on seekBar. While it is set, onPositionUpdate
     * neither overwrites the stored position nor moves the bars, so the thumb stays under the
     * finger.
     */
    boolean mbIsDragging = false;
    private long hiddenTime = 0;
    private boolean isFullScreen;
    private BDCloudVideoView mVideoView = null;
    /**
     * Playback distance of 60 000 ms that must pass beyond the last saved point before
     * onPositionUpdate saves history again.
     */
    private static final long historyPosition = 60 * 1000L; // 添加历史记录时间

    private RelativeLayout rlSeekBarMain;

    private Animation bottomInAnimation;
    private Animation bottomOutAnimation;

    private ScreenListener screenListener;
    private VideoPlayListener videoPlayListener;
    private AddHistory addHistory;

    /**
     * Latches once setMax receives a positive value, so the refresh on each tick does not keep
     * resetting seekBar's max. changeState clears it on every player state change.
     */
    private boolean isMaxSetted = false;

    public Handler getMainThreadHandler() {
        return mainThreadHandler;
    }

    /**
     * Last known position in ms, written by the timer and by seekBar moves. It is the seek target
     * on drag release and restores whichever bar becomes visible after show or hide.
     */
    private long currentPositionInMilliSeconds = 0L;
    /**
     * Also moved by a drag release, so a seek restarts the 60 s history interval from the new
     * point.
     */
    private long positionAddHistory = 0L; // 上次保存历史记录的位置

    public AdvancedMediaController(Context context) {
        super(context);

        initUI();
    }

    public AdvancedMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);

        initUI();
    }


    /**
     * Inflates the layout into this view, caches the children and wires the listeners. The
     * controller starts with the next button gone, the main bar invisible, the secondary bar
     * showing position 0, both maxima at 0, and seekBar and play disabled until changeState
     * enables them.
     */
    private void initUI() {
        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.bar_advancd_media_controller, this);

        initAnimation();

        // 播放暂停键
        playButton = (ImageButton) rootView.findViewById(R.id.ibtn_play);

        // 下一个视频
        nextButton = (ImageButton) rootView.findViewById(R.id.ibtn_next);
        nextButton.setVisibility(GONE);

        playButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        positionView = (TextView) rootView.findViewById(R.id.tv_position);

        seekBar = (SeekBar) rootView.findViewById(R.id.seekbar);
        // A max of 0 keeps progress pinned at 0 until the duration is known.
        seekBar.setMax(0);
        durationView = (TextView) rootView.findViewById(R.id.tv_duration);

        ivFull = rootView.findViewById(R.id.iv_full);

        rlSeekBarMain = (RelativeLayout) rootView.findViewById(R.id.rl_seekbar_main);

        seekBarVice = (SeekBar) rootView.findViewById(R.id.seekbar_vice);
        seekBarVice.setMax(0);

        rlSeekBarMain.setVisibility(INVISIBLE);
        seekBarVice.setVisibility(VISIBLE);
        setViceProgress((int) currentPositionInMilliSeconds);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires for programmatic setProgress calls as well as drags, so the position label
                // follows the thumb in both cases.
                currentPositionInMilliSeconds = progress;
                updatePostion((int) currentPositionInMilliSeconds);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mbIsDragging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the player reports a duration. A release at the very end is
                // pulled back by 1000 ms, so with a duration of 90 000 the seek goes to 89 000.
                // The seek point then becomes the history baseline and a save is requested.
                if (mVideoView.getDuration() > 0) {
                    if (seekBar.getProgress() == mVideoView.getDuration()) {
                        currentPositionInMilliSeconds = seekBar.getProgress() - 1000;
                    }
                    if (mVideoView != null) {
                        mVideoView.seekTo((int) currentPositionInMilliSeconds);
                        positionAddHistory = currentPositionInMilliSeconds;
                        if (addHistory != null) {
                            addHistory.addHistory();
                        }
                    }
                }
                mbIsDragging = false;
            }
        });

        // The icon only forwards to ScreenListener. The bar's own full-screen layout change comes
        // from setIsFullScreen.
        ivFull.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (screenListener != null) {
                    screenListener.onScreen();
                }
            }
        });

        // initially disable it
        enableControllerBar(false);
    }


    /**
     * 处理视频播状态改变事件
     */
    public void changeState() {
        // The state is read on the calling thread, but all view changes are posted to the main
        // thread. Clearing the max latch lets the next tick re-apply the duration.
        PlayerState state = mVideoView.getCurrentPlayerState();
        isMaxSetted = false;
        mainThreadHandler.post(() -> {
            // Idle or error stops the timer, disables seeking and refreshes both labels from the
            // player, or shows 0 without one, while play stays enabled.
            if (state == PlayerState.STATE_IDLE || state == PlayerState.STATE_ERROR) {
                stopPositionTimer();
                playButton.setEnabled(true);
                fullScreenPlayButton(isFullScreen);
                seekBar.setEnabled(false);

                int position = (mVideoView == null) ? 0 : (int) mVideoView.getCurrentPosition();
                updatePostion(position);

                int duration = (mVideoView != null) ? (int) mVideoView.getDuration() : 0;
                updateDuration(duration);
            } else if (state == PlayerState.STATE_PREPARING) {
                playButton.setEnabled(false);
                seekBar.setEnabled(false);
            } else if (state == PlayerState.STATE_PREPARED) {
                // Once prepared, if the playing URL is an existing local file,
                // AppUtils.encryptFile is called on it.
                if (FileTool.isFileExists(mVideoView.getCurrentPlayingUrl())) {
                    AppUtils.encryptFile(mVideoView.getCurrentPlayingUrl());
                }
                playButton.setEnabled(true);
                fullScreenPlayButton(isFullScreen);
                seekBar.setEnabled(true);
                int duration = (mVideoView != null) ? (int) mVideoView.getDuration() : 0;
                updateDuration(duration);
                // Both bars take the player's duration as their max, so all progress values are in
                // milliseconds.
                seekBar.setMax((int) mVideoView.getDuration());
                seekBarVice.setMax((int) mVideoView.getDuration());
            } else if (state == PlayerState.STATE_PLAYBACK_COMPLETED) {
                stopPositionTimer();
                // Forces both bars to full, so they show the end even if the last tick read an
                // earlier position.
                seekBar.setProgress(seekBar.getMax());
                seekBarVice.setProgress(seekBarVice.getMax());

                seekBar.setEnabled(false);
                playButton.setEnabled(true);
                fullScreenPlayButton(isFullScreen);
            } else if (state == PlayerState.STATE_PLAYING) {
                // PLAYING is the only state that starts the position timer and notifies
                // VideoPlayListener.
                startPositionTimer();

                seekBar.setEnabled(true);
                playButton.setEnabled(true);
                fullScreenPlayButton(isFullScreen);
                if (videoPlayListener != null) {
                    videoPlayListener.onVideoPlay();
                }
            } else if (state == PlayerState.STATE_PAUSED) {
                stopPositionTimer();

                playButton.setEnabled(true);
                fullScreenPlayButton(isFullScreen);
            }
        });
    }

    /**
     * Cancels any earlier timer first, so repeated PLAYING states never leave two timers ticking.
     * The first tick runs at once, then every 500 ms, each tick hopping to the main thread through
     * the handler.
     */
    private void startPositionTimer() {
        if (positionTimer != null) {
            positionTimer.cancel();
            positionTimer = null;
        }

        positionTimer = new Timer();
        positionTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mainThreadHandler.post(new Runnable() {
                    public void run() {
                        onPositionUpdate();
                    }
                });
            }
        }, 0, POSITION_REFRESH_TIME);
    }

    /**
     * A cancelled java.util.Timer cannot be rescheduled, so it is dropped and a new one is built
     * on the next start.
     */
    private void stopPositionTimer() {
        if (positionTimer != null) {
            positionTimer.cancel();
            positionTimer = null;
        }
    }

    /**
     * Stops the Timer thread, which otherwise keeps posting updates after playback ends.
     */
    public void release() {
        stopPositionTimer();
    }

    /**
     * 设置mediaplayer
     */
    public void setMediaPlayerControl(BDCloudVideoView mVideoView) {
        // changeState, fullScreenPlayButton and the play click all read this view, so it has to be
        // set before state events or clicks arrive.
        this.mVideoView = mVideoView;
    }


    /**
     * show seekBar
     */
    public void show() {
        // The bars are swapped only when the animation ends, in the listener built by
        // initAnimation.
        rlSeekBarMain.startAnimation(bottomInAnimation);
    }

    /**
     * hide seekBar
     */
    public void hide() {
        rlSeekBarMain.startAnimation(bottomOutAnimation);
    }

    /**
     * Reaches the same end state as the hide animation's listener, but at once and without
     * animating.
     */
    public void immediatelyHide() {
        rlSeekBarMain.setVisibility(INVISIBLE);
        seekBarVice.setVisibility(VISIBLE);

        setViceProgress((int) currentPositionInMilliSeconds);
    }

    /**
     * 是否正在被拖动
     */
    public boolean getIsDragging() {
        return mbIsDragging;
    }

    private void updateDuration(int milliSecond) {
        if (durationView != null) {
            durationView.setText(DateUtil.millSecondsToHHmmssDuration(milliSecond));
        }
    }

    private void updatePostion(int milliSecond) {
        if (positionView != null) {
            positionView.setText(DateUtil.millSecondsToHHmmssDuration(milliSecond));
        }
    }

    /**
     * Does nothing once a positive max has latched. Zero or negative values still update the bar
     * and the label but leave the latch open, so a later call with the real duration, for example
     * 125 000 after 0, takes effect.
     */
    public void setMax(int max) {
        if (isMaxSetted) {
            return;
        }

        if (seekBar != null) {
            seekBar.setMax(max);
        }

        updateDuration(max);

        if (max > 0) {
            isMaxSetted = true;
        }
    }

    public void setProgress(int progress) {
        if (seekBar != null) {
            seekBar.setProgress(progress);
        }
    }

    public void setViceProgress(int progress) {
        if (seekBarVice != null) {
            seekBarVice.setProgress(progress);
        }
    }

    /**
     * onTotalCacheUpdate passes milliseconds here, so the value is in the same units as max. The
     * bar is only touched when the value changes.
     */
    public void setCache(int percent) {
        if (seekBar != null) {
            if (percent != seekBar.getSecondaryProgress()) {
                seekBar.setSecondaryProgress(percent);
            }
        }
    }

    public void enableControllerBar(boolean enable) {
        seekBar.setEnabled(enable);
        playButton.setEnabled(enable);
    }

    /**
     * 更新显示当前播放进度
     */
    public boolean onPositionUpdate() {
        if (mVideoView == null) {
            return false;
        }

        // A reported position of 0 is ignored, as is any position during a drag, so the stored
        // value keeps the dragged or last real position.
        long curPositionInMilliSeconds = mVideoView.getCurrentPosition();
        long lastPositionInMilliSeconds = currentPositionInMilliSeconds;
        if (curPositionInMilliSeconds > 0 && !getIsDragging()) {
            currentPositionInMilliSeconds = curPositionInMilliSeconds;
        }

        // Saves history when playback is more than 60 000 ms past the last saved point, for
        // example saved at 10 000 and now at 70 500, or when the stored position is exactly 500.
        // The baseline then moves to the player's current position.
        if ((curPositionInMilliSeconds - positionAddHistory > historyPosition)
                || (currentPositionInMilliSeconds == POSITION_REFRESH_TIME)) {
            if (addHistory != null) {
                addHistory.addHistory();
            }

            positionAddHistory = curPositionInMilliSeconds;
        }

        // 在seekbar没有被拖拽的前提下进行进度校准和刷新。
        if (!getIsDragging()) {
            int durationInMilliSeconds = (int) mVideoView.getDuration();
            // Refreshes only once the player knows its duration. Each tick passes the duration to
            // setMax, which ignores it after the first positive value.
            if (durationInMilliSeconds > 0) {
                setMax(durationInMilliSeconds);

                // The bars move only if the position changed since the last tick, and seekBar only
                // while the main container is visible. The secondary bar is always kept current.
                if (lastPositionInMilliSeconds != curPositionInMilliSeconds) {
                    if (getVisibility() == View.VISIBLE) {
                        // update ui
                        setProgress((int) curPositionInMilliSeconds);
                    }

                    setViceProgress((int) curPositionInMilliSeconds);
                }
            }
        }

        // Always returns false, so callers learn nothing from the result.
        return false;
    }

    /**
     * Can be called from a non-UI thread, since the update is posted to the main thread. The
     * milliseconds are narrowed to int.
     */
    public void onTotalCacheUpdate(final long milliSeconds) {
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                setCache((int) milliSeconds);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_next:
                if (nextListener != null) {
                    nextListener.onClick(v);
                }
                break;
            case R.id.ibtn_play:
                if (mVideoView == null) {
                    return;
                }
                if (mVideoView.isPlaying()) {
                    mVideoView.pause();
                } else {
                    // When playback sits at the very end, the labels and main bar are reset to
                    // zero before restarting. The next timer tick restores the max because
                    // changeState clears the latch.
                    if (mVideoView.getCurrentPosition() == mVideoView.getDuration()) {
                        clearViewContent();
                    }
                    mVideoView.start();
                }
                fullScreenPlayButton(isFullScreen);
                break;
            default:
                break;
        }
    }

    /**
     * Resets only the main bar and the labels. The secondary bar keeps its max and progress.
     */
    public void clearViewContent() {
        currentPositionInMilliSeconds = 0;
        positionView.setText("00:00");
        durationView.setText("00:00");
        seekBar.setMax(0);
        seekBar.setProgress(0);

        availableResolution = null;
    }

    public OnClickListener getPreListener() {
        return preListener;
    }

    public void setPreListener(OnClickListener preListener) {
        this.preListener = preListener;
    }

    public OnClickListener getNextListener() {
        return nextListener;
    }

    public void setNextListener(OnClickListener nextListener) {
        this.nextListener = nextListener;
    }


    //下一个按钮是否显示根据是否全屏来显示
    public void setIsFullScreen(boolean isFullScreen) {

        // In full screen the next button replaces the full-screen icon. The play icon is chosen
        // from the argument before the field is stored.
        if (isFullScreen) {
            nextButton.setVisibility(VISIBLE);
            ivFull.setVisibility(GONE);
        } else {
            nextButton.setVisibility(GONE);
            ivFull.setVisibility(VISIBLE);
        }

        fullScreenPlayButton(isFullScreen);

        this.isFullScreen = isFullScreen;
    }

    //下一个按钮是否可以点击
    public void setNextButton(boolean isLastPosition) {
        // On the last item, next becomes unclickable and its background is dimmed to alpha 76 (0.3
        // × 255). The other branch restores full alpha and clickability.
        if (isLastPosition) {
            nextButton.setClickable(false);
            Drawable drawable = nextButton.getBackground();
            drawable.setAlpha((int) (0.3f * 255));
        } else {
            nextButton.getBackground().setAlpha(255);
            nextButton.setClickable(true);
        }
    }

    public void hiddenNextButton() {
        nextButton.setVisibility(GONE);
    }

    /**
     * Chooses one of four icons from the full-screen flag and the player's isPlaying at the moment
     * of the call.
     */
    private void fullScreenPlayButton(boolean isFullScreen) {
        if (isFullScreen) {
            if (mVideoView.isPlaying()) {
                playButton.setBackgroundResource(R.mipmap.full_screen_video_play);
            } else {
                playButton.setBackgroundResource(R.mipmap.full_screen_video_pause);
            }
        } else {
            if (mVideoView.isPlaying()) {
                playButton.setBackgroundResource(R.mipmap.not_full_screen_video_play);
            } else {
                playButton.setBackgroundResource(R.mipmap.not_full_screen_video_pause);
            }
        }
    }

    /**
     * Overrides View.getVisibility to report the main bar's container instead of this layout. This
     * is the check onPositionUpdate makes before moving seekBar.
     */
    public int getVisibility() {
        return rlSeekBarMain.getVisibility();
    }

    public void setScreenListener(ScreenListener screenListener) {
        this.screenListener = screenListener;
    }

    public void setVideoPlayListener(VideoPlayListener videoPlayListener) {
        this.videoPlayListener = videoPlayListener;
    }

    public void setAddHistoryListener(AddHistory addHistoryListener) {
        this.addHistory = addHistoryListener;
    }

    /**
     * Loads the slide-in and slide-out animations. Their end listeners swap the main and secondary
     * bars and copy the stored position into the bar being shown, so it does not wait for the next
     * tick.
     */
    private void initAnimation() {
        bottomInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.video_controll_bottom_in);
        bottomOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.video_controll_bottom_out);

        SimpleAnimationListener bottomInListener = new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Without a player, the slide-in ends with the bars left as they were.
                if (mVideoView == null) {
                    return;
                }

                setProgress((int) currentPositionInMilliSeconds);
                rlSeekBarMain.setVisibility(VISIBLE);
                seekBarVice.setVisibility(GONE);
            }
        };

        SimpleAnimationListener bottomOutListener = new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                rlSeekBarMain.setVisibility(INVISIBLE);
                seekBarVice.setVisibility(VISIBLE);

                setViceProgress((int) currentPositionInMilliSeconds);
            }
        };

        bottomInAnimation.setAnimationListener(bottomInListener);
        bottomOutAnimation.setAnimationListener(bottomOutListener);
    }

    public interface ScreenListener {
        void onScreen();
    }

    public interface VideoPlayListener {
        void onVideoPlay();
    }

    /**
     * Requested after a drag release with a known duration and from onPositionUpdate's interval
     * check.
     */
    public interface AddHistory {
        void addHistory();
    }
}
