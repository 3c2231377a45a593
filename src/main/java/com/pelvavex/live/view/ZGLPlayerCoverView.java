/*
 * Overlay drawn on top of a video player, holding a loading spinner with a download-speed label,
 * an error panel with a retry button, a state panel, and an info cover made of a title bar, seek
 * bar, play/pause, a fullscreen button and a sliding speed-rate list. Showing the loading, error
 * or state panel hides the other two and the info cover, so at most one of them is visible after
 * any such call. A WeakHandler does the auto-hide: message 0 hides the info cover five seconds
 * after it was last scheduled, and clicks, seek-bar touches and showing the cover each reschedule
 * it. The same handler is handed to the traffic sampler started by startTimer and renders speed
 * strings. The host feeds in position, mode and finish state through setters and gets user actions
 * back through the four listener interfaces; release() drops queued messages and stops the
 * sampler.
 */
package com.pelvavex.live.view;

import android.animation.Animator;
import android.content.Context;
import android.os.Build;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quanoto.base.log.LogUtils;
import com.quanoto.base.util.CommonUtils;
import com.quanoto.base.util.EventBusCenter;
import com.quanoto.base.util.EventBusUtil;
import com.quanoto.base.util.WeakHandler;
import com.quanoto.titleview.TitleView;
import com.pelvavex.live.R;
import com.pelvavex.live.adapter.SpeedRateAdapter;
import com.pelvavex.live.bean.ZGLEnumCoverError;
import com.pelvavex.live.bean.ZGLEnumCoverState;
import com.pelvavex.live.bean.ZGLSpeedRateBean;
import com.pelvavex.live.util.AppHelper;
import com.pelvavex.live.util.PeriodicSampler;
import com.pelvavex.live.util.TrafficSpeedMonitor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One onClick serves every clickable child and branches on the view id.
 */
public class ZGLPlayerCoverView extends RelativeLayout implements View.OnClickListener {

    private final static String TAG = ZGLPlayerCoverView.class.getSimpleName();
    RelativeLayout progressContainer; // 整体
    LinearLayout infoContainer; // seekbar + time + full parent容器
    RelativeLayout infoCoverContainer;
    LinearLayout stateContainer;  // state
    LinearLayout errorContainer; // error
    private PeriodicSampler timer;
    /**
     * Set only by setIsFinished; while true, the play/pause click sends replay instead of play or
     * pause.
     */
    private boolean finished;

    TextView stateText;
    ImageView stateIcon;
    TextView errorText; // 错误提示
    TextView errorPlayButton; // button 重新加载或者继续播放
    ImageView fullButton; // gone or visible
    TitleView titleView;
    TextView typeText; // 直播或者回放

    ImageView loadingIcon;
    TextView loadingSpeedText;
    TextView loadingText;
    Animation rotateAnimation;

    LinearLayout seekBarContainer; // time + seekbar 容器表示 直播或者回放
    SeekBar seekBar;
    TextView timeBeginText; // 00:00
    TextView timeEndText; // 00:00
    ImageView playPauseIcon;
    LinearLayout playPauseContainer; // 播放或者暂停
    TextView playPauseText;

    TextView speedRateText; // 回放模式下显示 1.0倍速
    LinearLayout rateContainer;
    View rateEmptyView;
    RecyclerView rateList;
    SpeedRateAdapter rateAdapter;

    /**
     * Starts true to match the inflated layout; the hide message queued at the end of initViews
     * turns it false after five seconds.
     */
    private boolean infoShown = true;
    private boolean typeLive = true;
    private boolean fullScreen = false;
    /**
     * Written only in onClick. setPlayEnabled changes just the icon and leaves this flag alone.
     */
    private boolean playing = true;
    /**
     * Updated only in playback mode, by setSeekBarTime, in whatever unit the host passes.
     */
    private long seekPosition; // 当前播放位置
    /**
     * Drives the seek target in onStopTrackingTouch; it stays 0 until setSeekBarTime runs in
     * playback mode.
     */
    private long seekDuration; // 回放时长

    private ToggleInfoCoverListener toggleListener;
    private FullClickListener fullClickListener;
    private ErrorClickListener errorClickListener;
    private PlaybackListener playbackListener;

    /**
     * what 0 hides the info cover. what 101010 carries a String in obj, which is shown with a KB/s
     * suffix.
     */
    private final WeakHandler.OnReceiveMessageListener messageListener = new WeakHandler.OnReceiveMessageListener() {
        @Override
        public void handlerMessage(Message message) {
            switch (message.what) {
                case 0:
                    // hide
                    setInfoVisible(false);

                    break;
                case 101010:

                    String speedStr = (String) message.obj;
                    loadingSpeedText.setText(speedStr +"KB/s");

                    break;
            }
        }
    };

    /**
     * Hide messages and speed updates share this handler, so each removeCallbacksAndMessages(null)
     * cancels a pending hide and drops any queued speed update as well.
     */
    private final WeakHandler.HandlerHolder handler = new WeakHandler.HandlerHolder(messageListener);

    public TitleView getTitleView() {
        return  titleView;
    }

    public LinearLayout getContainerProgress() {
        return  infoContainer;
    }

    public ZGLPlayerCoverView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public ZGLPlayerCoverView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ZGLPlayerCoverView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ZGLPlayerCoverView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * Last curTime passed in playback mode; it stays 0 while in live mode.
     */
    public long getSeekBarCurTime(){
        return  seekPosition;
    }

    /**
     * Before branching, every click posts an EventBusCenter with code 41 and restarts the
     * five-second hide. A click on a view with no matching branch, such as the end-time label,
     * still has those two effects.
     */
    @Override
    public void onClick(View v) {

        EventBusUtil.sendEvent(new EventBusCenter<>(41));
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessageDelayed(0, 5 * 1000);

        int id = v.getId();
        if (id == R.id.iv_full) {

            // 全屏或者非全屏
            if (fullClickListener != null) {
                fullClickListener.onFullClick(fullScreen);
            }

        } else if (id == R.id.tv_error_play) {

            // Without a network, only a toast is shown: no listener call and no loading spinner.
            if (!CommonUtils.isNetConnected(getContext())) {
                CommonUtils.showToast(getContext(), R.string.net_off);
                return;
            }

            // 点击重新加载或继续播放
            if (errorClickListener != null) {
                // The tag holds a string resource id written by setErrorVisible, so the button
                // must have been shown through that method before it can be clicked. A tag
                // matching neither case falls back to reload.
                int errorType = (int) errorPlayButton.getTag();
                if (errorType == R.string.zgl_player_cover_reload) {
                    errorClickListener.reload();
                    showLoading(true);
                } else if (errorType == R.string.zgl_player_cover_resume) {
                    errorClickListener.resume();
                    showLoading(true);
                } else {
                    errorClickListener.reload();
                    showLoading(true);
                }
            }

        } else if (id == R.id.container_error || id == R.id.container_state || id == R.id.container_progress_bar) {
            toggleInfoCover();

        } else if (id == R.id.iv_play_pause) {

            // playing is flipped before dispatch, so it holds the requested state. When finished,
            // replay is sent instead and the flag is set to playing.
            playing = !playing;
            if (playbackListener != null) {
                if (finished) {
                    playing = true;
                    playbackListener.replay();
                    playPauseText.setVisibility(View.GONE);
                } else {
                    if (playing) {
                        playbackListener.play();
                    } else {
                        playbackListener.pause();
                    }
                }
            }

        } else if (id == R.id.tv_speed_rate) {

            showRateList();

        } else if (id == R.id.view_rate_empty) {

            hideRateList();

        }
    }

    /**
     * Returns early when nothing changes. The flag passed to onFullClick is the state before the
     * host switches, and in full screen the button is hidden.
     */
    public void setIsFull(boolean full) {
        if (fullScreen == full) {
            return;
        }
        fullScreen = full;
        fullButton.setVisibility(full ? View.GONE : View.VISIBLE);
    }

    /**
     * With true, the finished label shows, and the icon ends as the replay image:
     * setPlayEnabled(false) first sets the pause icon, which is then overwritten. With false, the
     * label hides and the play icon shows.
     */
    public void setIsFinished(boolean isFinished) {
        finished = isFinished;
        playPauseText.setVisibility(finished ? View.VISIBLE : View.GONE);
        setPlayEnabled(!isFinished);
        if (isFinished) {
            playPauseIcon.setImageResource(R.mipmap.zgl_ic_replay);
        }
    }

    /**
     * true shows the play image and false the pause image; only the icon changes.
     */
    public void setPlayEnabled(boolean playEnabled) {
        playPauseIcon.setImageResource(playEnabled ? R.mipmap.zgl_ic_video_play : R.mipmap.zgl_ic_video_pause);
    }

    /**
     * Cancels the pending auto-hide and any queued speed text, then stops the sampler if one was
     * started.
     */
    public void release() {
        if (handler != null)
            handler.removeCallbacksAndMessages(null);

        stopTimer();
    }

    private void initViews(Context context) {
        // Inflated without a root and added with the parent's default layout params; the
        // findViewById calls below then search this inflated tree through the parent.
        View coverView = LayoutInflater.from(context).inflate(R.layout.zgl_view_player_cover, null);
        addView(coverView);

        progressContainer = (RelativeLayout) findViewById(R.id.container_progress_bar);
        infoContainer = (LinearLayout) findViewById(R.id.container_info);
        infoCoverContainer = (RelativeLayout) findViewById(R.id.container_info_cover);
        stateContainer = (LinearLayout) findViewById(R.id.container_state);
        errorContainer = (LinearLayout) findViewById(R.id.container_error);
        stateText = (TextView) findViewById(R.id.tv_state_desc);
        stateIcon = (ImageView) findViewById(R.id.iv_state);
        errorText = (TextView) findViewById(R.id.tv_error_desc);
        errorPlayButton = (TextView) findViewById(R.id.tv_error_play);
        fullButton = (ImageView) findViewById(R.id.iv_full);
        titleView = (TitleView) findViewById(R.id.title_view);
        loadingIcon = (ImageView) findViewById(R.id.iv_loading);
        loadingSpeedText = (TextView) findViewById(R.id.tv_loading);
        loadingText = (TextView) findViewById(R.id.tv_loading_desc);
        typeText = (TextView) findViewById(R.id.tv_type);

        fullButton.setOnClickListener(this);
        errorPlayButton.setOnClickListener(this);
        errorContainer.setOnClickListener(this);
        stateContainer.setOnClickListener(this);
        progressContainer.setOnClickListener(this);

        // Always null at construction, so the rotation is loaded here and the spinner starts at
        // once; setLoadingVisible reuses the same instance.
        if(rotateAnimation==null){
            rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate);
            rotateAnimation.setInterpolator(new LinearInterpolator());
        }
        loadingIcon.startAnimation(rotateAnimation);

        seekBarContainer = (LinearLayout) findViewById(R.id.container_seekbar);
        seekBar = (SeekBar) findViewById(R.id.seek_bar);
        timeBeginText = (TextView) findViewById(R.id.tv_time_begin);
        timeEndText = (TextView) findViewById(R.id.tv_time_end);
        // The end-time label is routed to onClick, where it only triggers the shared event and
        // hide restart.
        timeEndText.setOnClickListener(this);
        playPauseIcon = (ImageView) findViewById(R.id.iv_play_pause);
        playPauseContainer = (LinearLayout) findViewById(R.id.container_play_pause);
        playPauseText = (TextView) findViewById(R.id.tv_play_pause);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                LogUtils.e(TAG, "onProgressChanged: "+progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                LogUtils.e(TAG, "onStartTrackingTouch ================================");
                // Cancels the pending hide so the cover stays up while the thumb is dragged;
                // release restores the five-second delay.
                handler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                LogUtils.e(TAG, "onStopTrackingTouch ================================");
                handler.removeCallbacksAndMessages(null);
                handler.sendEmptyMessageDelayed(0, 5 * 1000);

                if (playbackListener != null) {
                    // Progress is read as a percentage, matching how setSeekBarTime fills it. For
                    // progress 40 and seekDuration 3600000 this gives 3600000 * 40 / 100 =
                    // 1440000. The int is promoted to long before the multiplication.
                    playbackListener.seekTo(seekBar.getProgress() * seekDuration / 100);
                }
            }
        });

        playPauseIcon.setOnClickListener(this);
        playPauseContainer.setOnClickListener(this);

        speedRateText = (TextView) coverView.findViewById(R.id.tv_speed_rate);
        rateContainer = (LinearLayout) coverView.findViewById(R.id.container_rate);
        rateEmptyView = coverView.findViewById(R.id.view_rate_empty);
        rateList = (RecyclerView) coverView.findViewById(R.id.rv_rate);

        // Parks the rate panel one screen width to the right. showRateList and hideRateList slide
        // it by animating translationX between 0 and that width.
        rateContainer.setX(CommonUtils.getScreenWidth(getContext()));

        speedRateText.setOnClickListener(this);
        rateEmptyView.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rateList.setLayoutManager(layoutManager);

        // Five fixed rates; index 1, the 1.0X entry, is selected at start, matching normal speed.
        final List<ZGLSpeedRateBean> speedRates = new ArrayList<>();
        speedRates.add(new ZGLSpeedRateBean(0.75f, "0.75X"));
        speedRates.add(new ZGLSpeedRateBean(1.0f, "1.0X"));
        speedRates.add(new ZGLSpeedRateBean(1.25f, "1.25X"));
        speedRates.add(new ZGLSpeedRateBean(1.5f, "1.5X"));
        speedRates.add(new ZGLSpeedRateBean(2f, "2.0X"));

        rateList.setAdapter(rateAdapter = new SpeedRateAdapter(getContext(), speedRates));
        rateAdapter.setSelectedIndex(1);
        rateAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Moves the highlight, copies the label onto the speed button, slides the panel
                // away, then sends the numeric rate to the host.
                rateAdapter.setSelectedIndex(i);
                speedRateText.setText(speedRates.get(i).speedRateDesc);
                hideRateList();

                if (playbackListener != null) {
                    playbackListener.setSpeedRate(((ZGLSpeedRateBean) rateAdapter.getItem(i)).speedRateNo);
                }
            }
        });

        // First auto-hide, five seconds after construction, even if nothing is clicked.
        handler.sendEmptyMessageDelayed(0, 5 * 1000);
    }

    private void hideRateList() {
        // The panel slides right by a screen width and becomes GONE only when the slide ends, so
        // it stays visible during the motion.
        rateContainer.animate().translationX(CommonUtils.getScreenWidth(getContext())).setDuration(300).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                rateContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();
    }

    private void showRateList() {
        // Made visible as the slide starts, so the panel can be seen entering from the right.
        rateContainer.animate().translationX(0).setDuration(300).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                rateContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();
    }

    /**
     * In live mode the seek bar goes INVISIBLE and keeps its space, while play/pause goes GONE.
     * The label switches between the live and playback words.
     */
    public void setTypeLive(boolean typeLive) {
        this.typeLive = typeLive;
        seekBarContainer.setVisibility(typeLive ? View.INVISIBLE : View.VISIBLE);
        playPauseContainer.setVisibility(typeLive ? View.GONE : View.VISIBLE);
        typeText.setText(typeLive ? "直播" : "回放");
    }

    public boolean isTypeLive() {
        return typeLive;
    }

    /**
     * Ignored in live mode. The begin text is compared as a string with the end text and clamped
     * to it, which matches numeric order only when both strings have the same layout. Progress is
     * a percentage: curTime 30 with duration 120 gives 30 * 100 / 120 = 25. With duration 0 the
     * float division gives infinity or NaN, which the int cast turns into Integer.MAX_VALUE or 0.
     */
    public void setSeekBarTime(long curTime, long bufferTime, long duration) {

        if (!isTypeLive()) {
            seekDuration = duration;
            seekPosition = curTime;
            String timeBegin = AppHelper.formatDuration(curTime);
            String timeEnd = AppHelper.formatDuration(duration);
            timeBegin = timeBegin.compareTo(timeEnd) > 0 ? timeEnd : timeBegin;

            timeBeginText.setText(timeBegin);
            timeEndText.setText(timeEnd);
            seekBar.setProgress((int) (curTime * 100f / duration));
            seekBar.setSecondaryProgress((int) (bufferTime * 100f / duration));
        }
    }

    // 重置封面所有蒙层以备下次使用
    public void resetAll() {
        hideInfoCover();
        hideErrorState();
        hideStateView();
    }

    /**
     * The listener receives the visibility before the flip, so true means the cover is about to
     * hide.
     */
    public void toggleInfoCover() {

        if (toggleListener != null) {
            toggleListener.onToggleInfo(infoShown);
        }

        setInfoVisible(!infoShown);

    }

    public void setOnToggleInfoCoverListener(ToggleInfoCoverListener toggleInfoCoverListener) {
        toggleListener = toggleInfoCoverListener;
    }

    public void hideInfoCover() {
        setInfoVisible(false);
    }

    /**
     * Showing restarts the five-second hide, makes the cover visible, slides the title and info
     * bar back to 0 and fades the cover in. Hiding slides the title up by its own height and the
     * info bar down by its own height, reading both heights at call time, then fades out and
     * removes play/pause when the fade ends.
     */
    public void setInfoVisible(boolean show) {
        infoShown = show;

        if (infoShown) {

            // 5秒内没有任何事件，自动消失
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessageDelayed(0, 5 * 1000);

            infoCoverContainer.setVisibility(VISIBLE);
            if (!typeLive) {
                playPauseContainer.setVisibility(VISIBLE);
            } else {
                playPauseContainer.setVisibility(GONE);
            }
            titleView.animate().translationY(0).setDuration(300).start();
            infoContainer.animate().translationY(0).setDuration(300).start();
            infoCoverContainer.animate().alpha(1).setDuration(300).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Applied again when the fade ends, so play/pause stays shown in playback mode
                    // once the animation settles.
                    if (!typeLive) {
                        playPauseContainer.setVisibility(VISIBLE);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).start();
        } else {

            titleView.animate().translationY(-titleView.getHeight()).setDuration(300).start();
            infoContainer.animate().translationY(infoContainer.getHeight()).setDuration(300).start();

            infoCoverContainer.animate().alpha(0).setDuration(300).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    playPauseContainer.setVisibility(GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).start();
        }
    }

    /**
     * Passes isPlayStartLoading as false, so the speed and description labels keep their current
     * visibility.
     */
    public void showLoading(boolean isShow) {

        setLoadingVisible(isShow, false);
    }

    /**
     * With isPlayStartLoading true, the speed and description labels are hidden, and nothing in
     * this view shows them again. Showing also clears the error, state and info covers. Hiding
     * removes the container and stops the rotation.
     */
    public void setLoadingVisible(boolean show, boolean isPlayStartLoading) {

        if (show) {
            progressContainer.setVisibility(VISIBLE);
            if(isPlayStartLoading){
                loadingSpeedText.setVisibility(View.GONE);
                loadingText.setVisibility(View.GONE);
            }

            if(rotateAnimation==null) {
                rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate);
                rotateAnimation.setInterpolator(new LinearInterpolator());
            }
            loadingIcon.startAnimation(rotateAnimation);
            hideErrorState();
            hideStateView();
            hideInfoCover();
        } else {
            progressContainer.setVisibility(GONE);
            loadingIcon.clearAnimation();
        }

    }

    public void hideErrorState() {
        setErrorVisible(false, null);
    }

    /**
     * type must be non-null when show is true, because switch on a null enum throws. NET and PULL
     * show the same pull-error text with a reload tag, and MOBILE shows the mobile text with a
     * resume tag. onClick reads that tag.
     */
    public void setErrorVisible(boolean show, ZGLEnumCoverError type) {

        if (show) {
            errorContainer.setVisibility(VISIBLE);
            // The hide calls take only the false branches of the other setters, so panels hiding
            // each other never recurse.
            showLoading(false);
            hideStateView();
            hideInfoCover();

            switch (type) {
                case NET:
                    errorText.setText(R.string.zgl_player_error_pull);
                    errorPlayButton.setText(R.string.zgl_player_cover_reload);
                    errorPlayButton.setTag(R.string.zgl_player_cover_reload);
                    break;
                case PULL:
                    errorText.setText(getResources().getString(R.string.zgl_player_error_pull));
                    errorPlayButton.setText(R.string.zgl_player_cover_reload);
                    errorPlayButton.setTag(R.string.zgl_player_cover_reload);
                    break;
                case MOBILE:
                    errorText.setText(R.string.zgl_player_error_mobile);
                    errorPlayButton.setText(R.string.zgl_player_cover_resume);
                    errorPlayButton.setTag(R.string.zgl_player_cover_resume);
                    break;
            }
        } else {
            errorText.setText("");
            errorContainer.setVisibility(GONE);
        }

    }

    public void hideStateView() {
        setStateVisible(false, null);
    }

    /**
     * type must be non-null when show is true, for the same switch reason as in setErrorVisible.
     */
    public void setStateVisible(boolean show, ZGLEnumCoverState type) {

        if (show) {
            stateContainer.setVisibility(VISIBLE);
            hideErrorState();
            hideInfoCover();
            showLoading(false);

            switch (type) {

                case BEFORE:
                    stateText.setText(R.string.zgl_player_state_before_brief);
                    stateIcon.setImageResource(R.mipmap.zgl_ic_video_state_before);
                    break;

                case OVER_LIVE:
                    stateText.setText(R.string.zgl_player_state_over_live);
                    stateIcon.setImageResource(R.mipmap.zgl_ic_video_state_over);
                    break;

                case NOSTREAM:

                    // Keeps any text containing the live-time phrase, such as the fallback written
                    // by setStateBeforeTime; otherwise the no-stream text replaces it.
                    String content = stateText.getText().toString().trim();
                    if (TextUtils.isEmpty(content) || !content.contains("直播时间")) {
                        stateText.setText(R.string.zgl_player_state_nostream);
                    }
                    stateIcon.setImageResource(R.mipmap.zgl_ic_video_state_before);

                    break;

                case OVER_PLAYBACK:
                    stateText.setText(R.string.zgl_player_state_over_playback);
                    stateIcon.setImageResource(R.mipmap.zgl_ic_video_state_over);
                    // Also switches the play/pause icon to replay, just as setIsFinished(true)
                    // does.
                    playPauseIcon.setImageResource(R.mipmap.zgl_ic_replay);
                    break;

                case PLAYBACK_NONE:
                    stateText.setText(R.string.zgl_player_state_playback_none);
                    stateIcon.setImageResource(R.mipmap.zgl_ic_video_state_playbacknone);
                    break;
            }

        } else {
            stateText.setText("");
            stateContainer.setVisibility(GONE);
        }

    }

    /**
     * Acts only when the state text still contains the before-brief string, that is after
     * setStateVisible(true, BEFORE). Both times are parsed as "yyyy-MM-dd HH:mm:ss" and reduced to
     * HH:mm, so a value ending in 19:30:00 becomes 19:30. A null value or one in another pattern
     * makes parse throw, and the fixed label is shown instead.
     */
    public void setStateBeforeTime(String beginTime, String endTime) {

        String content = stateText.getText().toString().trim();
        if (!TextUtils.isEmpty(content) && content.contains(getResources().getString(R.string.zgl_player_state_before_brief))) {

            String timeFormat = getResources().getString(R.string.zgl_player_state_before);
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            SimpleDateFormat format2 = new SimpleDateFormat("HH:mm", Locale.CHINA);

            try {
                stateText.setText(String.format(timeFormat, format2.format(format1.parse(beginTime)), format2.format(format1.parse(endTime))));
            } catch (Exception e) {
                stateText.setText("直播时间：");
            }

        }

    }

    public void setErrorClickListener(ErrorClickListener cb) {
        this.errorClickListener = cb;
    }

    public void setOnFullClickListener(FullClickListener cb) {
        fullClickListener = cb;
    }

    public void setOnPlaybackListener(PlaybackListener listener) {
        playbackListener = listener;
    }

    /**
     * Shows the rate button; nothing in this view hides it again.
     */
    public void showSpeedRate() {
        speedRateText.setVisibility(VISIBLE);
    }

    /**
     * Each call stores a new sampler in timer, and stopTimer and release stop only the one stored
     * last. The sampler gets this view's handler, whose listener renders speed strings.
     */
    public void startTimer() {
        timer = new PeriodicSampler(getContext(), new TrafficSpeedMonitor(), handler)
                .setInterval(1000)
                .setPeriod(2000);
        timer.start();
    }

    public void stopTimer() {
        if (timer!=null){
            timer.stop();
        }
    }

    /**
     * Receives the fullScreen flag as it was before the click.
     */
    public interface FullClickListener {
        void onFullClick(boolean full);
    }

    /**
     * reload serves the NET and PULL errors and any unknown tag; resume serves the MOBILE error.
     * The spinner is shown after either call.
     */
    public interface ErrorClickListener {
        void reload();

        void resume();
    }

    public interface ToggleInfoCoverListener {
        void onToggleInfo(boolean show);
    }

    /**
     * seekTo receives progress * seekDuration / 100. setSpeedRate receives one of the five numeric
     * rates, from 0.75 to 2.
     */
    public interface PlaybackListener {
        void play();

        void pause();

        void replay();

        void setSpeedRate(float speedRate);

        void seekTo(long position);
    }

}
