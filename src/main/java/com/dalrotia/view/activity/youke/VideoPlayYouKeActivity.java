/*
 * Plays the video lessons of one course, with the course list fragment below the player. The
 * fragment loads the list and posts a CourseListChangeEvent. The handler picks out the video
 * lessons, and play() switches lessons, using a finished local download in place of the network
 * URL when there is one. Learning records are saved when a lesson starts, when it is left for
 * another, when it ends, when the controller asks, and on destroy if it did not end. After a
 * lesson ends, a handler tick fills a progress bar for five seconds and then starts the next
 * lesson.
 */
package com.dalrotia.view.activity.youke;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.cloud.media.player.IMediaPlayer;
import com.dalrotia.architecture.utils.NetUtils;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.beans.youke.CourseListBean;
import com.dalrotia.beans.youke.DocumentBean;
import com.dalrotia.beans.youke.SaveYouKeRecordBean;
import com.dalrotia.events.youke.CourseListChangeEvent;
import com.dalrotia.learningpackage.widget.video.BDCloudVideoView;
import com.dalrotia.presenter.youke.SaveRecordPresenter;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ActionUtil;
import com.dalrotia.utils.youke.AssemblyRecordData;
import com.dalrotia.view.fragment.youke.CourseVideoActivityFragment;
import com.dalrotia.view.widget.youke.AdvancedMediaController;
import com.dalrotia.view.widget.youke.MenuCourseListView;
import com.dalrotia.view.widget.youke.MenuNoteListView;
import com.dalrotia.view.widget.youke.VideoCompletionLayout;
import com.dalrotia.view.widget.youke.VideoLightLayout;
import com.dalrotia.view.widget.youke.VideoPlayTipLayout;
import com.dalrotia.view.widget.youke.VideoPlayTitle;
import com.dalrotia.view.widget.youke.VideoVolumeLayout;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 优课视频播放页. 上方是播放器, 下方是课程列表(CourseVideoActivityFragment, 与列表页同样的参数).
 * 列表加载后发出 CourseListChangeEvent, 这里据此取出视频课并播放 id 对应的那一讲;
 * 已下载完成且文件还在时播放本地文件, 否则播放网络地址. 每讲开始、定时和结束时保存学习记录.
 */
public class VideoPlayYouKeActivity extends BaseActivity {

    /**
     * 视频课的 lType
     */
    private static final int TYPE_VIDEO = 3;
    /**
     * 自动播放下一讲前的倒计时, 毫秒
     */
    private static final int NEXT_VIDEO_DELAY = 5000;
    /**
     * Each countdown tick is 100 ms, so 5000 / 100 gives 50 ticks, each adding 2 to the progress
     * percentage.
     */
    private static final int NEXT_VIDEO_STEP = 100;

    /**
     * The controller drives mVV only after setMediaPlayerControl in initMediaPlayer.
     */
    @BindView(R.id.media_controller_bar)
    AdvancedMediaController videoController;
    @BindView(R.id.rl_title)
    VideoPlayTitle videoPlayTitle;
    @BindView(R.id.rl_normal)
    RelativeLayout rlNormal;
    @BindView(R.id.rl_view_holder)
    RelativeLayout viewHolder;
    @BindView(R.id.iv_lock_screen)
    ImageView ivLockScreen;
    @BindView(R.id.video_volume_layout)
    VideoVolumeLayout videoVolumeLayout;
    @BindView(R.id.video_light_layout)
    VideoLightLayout videoLightLayout;
    @BindView(R.id.video_progress_layout)
    ConstraintLayout videoProgressLayout;
    @BindView(R.id.tv_video_progress)
    TextView tvVideoProgress;
    @BindView(R.id.pb_video_progress)
    ProgressBar pbVideoProgress;
    @BindView(R.id.video_completion_layout)
    VideoCompletionLayout videoCompletionLayout;
    @BindView(R.id.video_tip_layout)
    VideoPlayTipLayout videoPlayTipLayout;
    @BindView(R.id.tv_last_time_play)
    TextView tvLastTimePlay;
    @BindView(R.id.last_time_play_layout)
    RelativeLayout lastTimePlayLayout;
    @BindView(R.id.tv_jump_last_time_play)
    TextView tvJumpLastTimePlay;
    @BindView(R.id.menu_course_list_view)
    MenuCourseListView menuCourseListView;
    @BindView(R.id.menu_note_list_view)
    MenuNoteListView menuNoteListView;

    /**
     * Built in code rather than inflated, and null until initData runs, which is why the lifecycle
     * methods check for null.
     */
    private BDCloudVideoView mVV;
    /**
     * Loads the lesson list. This activity reads that list with getListBeans and marks the playing
     * row through update.
     */
    private CourseVideoActivityFragment courseFragment;
    /**
     * Shared by the next-lesson countdown and the auto-hide of the resume banner. onDestroy clears
     * every callback on it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * 可播放的视频课, 以及它们在列表页中的位置(列表含分组头, 播放标记按列表位置)
     */
    private final List<CourseListBean> videoList = new ArrayList<>();
    /**
     * Runs parallel to videoList: listPositions.get(i) is the fragment row of videoList.get(i).
     * For example, the rows [header, video A, pdf, video B] give videoList [A, B] and
     * listPositions [1, 3].
     */
    private final List<Integer> listPositions = new ArrayList<>();
    /**
     * Index into videoList of the current lesson, or -1 before the first play. onCourseListChange
     * starts playback only while it is -1, so later list events only refresh the menus.
     */
    private int playPosition = -1;
    private String cid;
    private String lessonId;
    private boolean isFullScreen = false;
    private boolean isLocked = false;
    /**
     * Set when a lesson ends and cleared by play. It stops onVideoComplete from running twice for
     * one ending, and stops onDestroy from saving again with complete "0".
     */
    private boolean isCompleted = false;
    /**
     * The resume point in milliseconds offered by the banner. It is reset to 0 when another lesson
     * starts or after the user jumps to it.
     */
    private long lastTimePosition = 0;
    /**
     * Milliseconds the countdown has run so far.
     */
    private int nextVideoCountdown = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_video_play_you_ke;
    }

    @Override
    protected void initView() {
        // Keeps the screen awake for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Missing keys give "". Without extras cid and lessonId stay null, so no lesson
            // matches and playback starts at the first video.
            cid = bundle.getString("cid", "");
            lessonId = bundle.getString("id", "");
            videoPlayTitle.setTvVideoNameText(bundle.getString("course_name", ""));
        }
        videoPlayTitle.setTitleNormal();
        videoCompletionLayout.setVisibility(View.GONE);
        videoPlayTipLayout.setVisibility(View.GONE);
        lastTimePlayLayout.setVisibility(View.GONE);
        videoProgressLayout.setVisibility(View.GONE);
        videoVolumeLayout.setVisibility(View.GONE);
        videoLightLayout.setVisibility(View.GONE);
        menuCourseListView.setVisibility(View.GONE);
        menuNoteListView.setVisibility(View.GONE);
        ivLockScreen.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // EventBus throws on a second register, so the check makes a repeated initData harmless.
        // Registering before the fragment is added means the list event cannot come first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initMediaPlayer();
        // 列表和列表页用同一组参数, 由列表负责取数据
        courseFragment = new CourseVideoActivityFragment();
        // The fragment gets its own copy of the intent extras, so it loads the same course as the
        // list page without sharing the Bundle.
        courseFragment.setArguments(getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras()));
        // Allowing state loss lets the commit run even after state has been saved. If the activity
        // is rebuilt, the fragment is then added again by initData.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_video_course_list, courseFragment).commitAllowingStateLoss();
    }

    /**
     * 播放器在代码中创建, 放进 viewHolder
     */
    private void initMediaPlayer() {
        mVV = new BDCloudVideoView(this);
        mVV.setVideoScalingMode(2);
        // The completion listener goes to onVideoComplete, which guards against a repeat call.
        mVV.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                onVideoComplete();
            }
        });
        mVV.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
                videoPlayTipLayout.setVisibility(View.VISIBLE);
                // The tip text depends on whether there is network. Its button replays the current
                // lesson, as wired in initListener.
                if (NetUtils.hasNetwork(mActivity)) {
                    videoPlayTipLayout.setTipString("视频播放失败", "重新播放");
                } else {
                    videoPlayTipLayout.setTipString("网络未连接, 请检查网络", "重新播放");
                }
                return false;
            }
        });
        mVV.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {
                if (mVV != null) {
                    // Turns the buffered percent into a position. For example, a duration of
                    // 600000 ms at 25% gives 150000.
                    videoController.onTotalCacheUpdate(mVV.getDuration() * percent / 100);
                }
            }
        });
        mVV.setOnPlayerStateListener(new BDCloudVideoView.OnPlayerStateListener() {
            @Override
            public void onPlayerStateChanged(BDCloudVideoView.PlayerState nowState) {
                videoController.changeState();
            }
        });
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rllp.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Added at index 0 so the overlay children of viewHolder draw above the video.
        viewHolder.addView(mVV, 0, rllp);
        videoController.setMediaPlayerControl(mVV);
        videoController.setIsFullScreen(false);
    }

    /**
     * 列表页的数据变化(type 1 为列表已设置), 取出其中的视频课
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCourseListChange(CourseListChangeEvent event) {
        // Only type 1, meaning the list has been set, is handled, and it needs the fragment that
        // initData creates.
        if (event == null || event.getType() != 1 || courseFragment == null) {
            return;
        }
        List<CourseListBean> listBeans = courseFragment.getListBeans();
        videoList.clear();
        listPositions.clear();
        int start = 0;
        for (int i = 0; i < listBeans.size(); i++) {
            CourseListBean bean = listBeans.get(i);
            // Skips nulls, group headers and every lType other than TYPE_VIDEO.
            if (bean == null || bean.isHeader || bean.getlType() != TYPE_VIDEO) {
                continue;
            }
            if (bean.getId() != null && bean.getId().equals(lessonId)) {
                // start becomes the videoList index of the lesson whose id was passed in. If none
                // matches it stays 0, and if two match the later one wins.
                start = videoList.size();
            }
            videoList.add(bean);
            listPositions.add(i);
        }
        menuCourseListView.update(videoList, start);
        // Runs only on the first event that finds videos. An empty course shows nothing and leaves
        // playPosition at -1.
        if (playPosition == -1 && !videoList.isEmpty()) {
            CourseListBean first = videoList.get(start);
            // 从学习记录进入时接着上次的位置
            lastTimePosition = parsePosition(first.getCurrentPosition());
            play(start);
        }
    }

    /**
     * Turns seconds into milliseconds. For example, "12.5" gives 12500, while an empty or
     * non-numeric string gives 0.
     */
    private long parsePosition(String position) {
        if (TextUtils.isEmpty(position)) {
            return 0;
        }
        try {
            return (long) (Double.parseDouble(position) * 1000);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 播放第 position 个视频课
     */
    private void play(int position) {
        // An index out of range does nothing, so "next" on the last lesson (playPosition + 1 ==
        // size) is ignored.
        if (position < 0 || position >= videoList.size()) {
            return;
        }
        // Stops a pending countdown so it cannot start another lesson after this choice.
        cancelNextVideo();
        // Saves the old lesson while playPosition still points at it, then drops its resume point.
        // Replaying the same lesson keeps lastTimePosition.
        if (playPosition != -1 && playPosition != position) {
            saveRecord(false);
            lastTimePosition = 0;
        }
        // Set before the path check, so a lesson with no path still becomes current and is what
        // saveRecord and retry refer to.
        playPosition = position;
        isCompleted = false;
        CourseListBean bean = videoList.get(position);
        String path = getPlayPath(bean);
        if (TextUtils.isEmpty(path)) {
            ToastUtils.showLovelyToast(getString(R.string.play_url_is_empty));
            return;
        }
        videoPlayTitle.setTvVideoNameText(bean.getName());
        if (isFullScreen) {
            videoPlayTitle.setTitleFullScreen(videoList, position);
        }
        // Receives true on the last lesson.
        videoController.setNextButton(position == videoList.size() - 1);
        videoCompletionLayout.setVisibility(View.GONE);
        videoPlayTipLayout.setVisibility(View.GONE);
        // The fragment is marked by list row, not by videoList index, hence the lookup in
        // listPositions.
        courseFragment.update(listPositions.get(position));
        menuCourseListView.update(videoList, position);
        List<DocumentBean> documents = bean.getAllList();
        menuNoteListView.update(documents == null ? new ArrayList<>() : documents, bean.getId());

        // The old source is stopped and the render reset before the new path is set and started.
        mVV.stopPlayback();
        mVV.reSetRender();
        mVV.setVideoPath(path);
        mVV.start();
        showLastTimePlay();
        // Records the start of the lesson with complete "0".
        saveRecord(false);
    }

    /**
     * 下载完成且文件还在时用本地文件, 否则用网络地址
     */
    private String getPlayPath(CourseListBean bean) {
        // The local file is used only when a download task exists for the URL, its status is
        // FINISH, its path is not empty and the file still exists. Otherwise the network URL is
        // returned, and play shows a toast when that is empty.
        String downloadUrl = bean.getDownloadUrl();
        if (!TextUtils.isEmpty(downloadUrl)) {
            DownloadTask task = OkDownload.getInstance().getTask(downloadUrl);
            if (task != null && task.progress.status == Progress.FINISH
                    && !TextUtils.isEmpty(task.progress.filePath) && new File(task.progress.filePath).exists()) {
                return task.progress.filePath;
            }
        }
        return bean.getVideoUrl();
    }

    private boolean isOnline(CourseListBean bean) {
        // True when the chosen path is the network URL. The answer goes to the record as "1" or
        // "0".
        return TextUtils.equals(getPlayPath(bean), bean.getVideoUrl());
    }

    private void showLastTimePlay() {
        if (lastTimePosition > 0) {
            lastTimePlayLayout.setVisibility(View.VISIBLE);
            tvLastTimePlay.setText("上次播放到 " + formatTime(lastTimePosition));
            // The banner hides itself after NEXT_VIDEO_DELAY, that is 5 s.
            handler.postDelayed(() -> lastTimePlayLayout.setVisibility(View.GONE), NEXT_VIDEO_DELAY);
        } else {
            lastTimePlayLayout.setVisibility(View.GONE);
        }
    }

    private String formatTime(long millis) {
        // For example, 125500 ms gives 125 s, which shows as "02:05". Past 99 minutes the minute
        // field just grows, so 6000 s shows "100:00".
        long seconds = millis / 1000;
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * 保存学习记录
     */
    private void saveRecord(boolean complete) {
        // Does nothing before the first play or after the list is emptied.
        if (playPosition < 0 || playPosition >= videoList.size()) {
            return;
        }
        CourseListBean bean = videoList.get(playPosition);
        SaveYouKeRecordBean recordBean = AssemblyRecordData.assemblyVideoData(bean, cid,
                complete ? "1" : "0", isOnline(bean) ? "1" : "0");
        // Each save builds a fresh presenter with this activity as its context.
        new SaveRecordPresenter().saveRecord(this, recordBean);
    }

    private void onVideoComplete() {
        // Extra completion callbacks for the same lesson are dropped until play() clears the flag.
        if (isCompleted) {
            return;
        }
        isCompleted = true;
        saveRecord(true);
        videoCompletionLayout.setVisibility(View.VISIBLE);
        if (playPosition + 1 < videoList.size()) {
            videoCompletionLayout.setComplete(videoList, playPosition + 1);
            nextVideoCountdown = 0;
            // The countdown restarts from 0, and the first tick comes after NEXT_VIDEO_STEP.
            handler.postDelayed(nextVideoRunnable, NEXT_VIDEO_STEP);
        } else {
            videoCompletionLayout.setCompleteAndIsEnd();
        }
    }

    private final Runnable nextVideoRunnable = new Runnable() {
        @Override
        public void run() {
            nextVideoCountdown += NEXT_VIDEO_STEP;
            // Progress in percent. For example, after 2500 ms it is 2500 * 100 / 5000 = 50.
            videoCompletionLayout.setPbNextVideoProgress(nextVideoCountdown * 100 / NEXT_VIDEO_DELAY);
            if (nextVideoCountdown >= NEXT_VIDEO_DELAY) {
                // play() removes this runnable through cancelNextVideo, so it does not tick on the
                // new lesson.
                play(playPosition + 1);
            } else {
                handler.postDelayed(this, NEXT_VIDEO_STEP);
            }
        }
    };

    private void cancelNextVideo() {
        handler.removeCallbacks(nextVideoRunnable);
    }

    /**
     * Uses courseFragment, so initData must already have run.
     */
    @Override
    protected void initListener() {
        videoPlayTitle.setOnTitleClickListener(new VideoPlayTitle.OnTitleClickListener() {
            @Override
            public void onClickIvBack() {
                onBackPressed();
            }

            @Override
            public void onMenuClick() {
                menuCourseListView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSetVideoSpeed(float speed) {
                mVV.setSpeed(speed);
            }

            @Override
            public void onDownLoad() {
                // 下载在课程列表中进行
                if (!isFullScreen) {
                    return;
                }
                toggleFullScreen();
            }
        });
        videoController.setScreenListener(this::toggleFullScreen);
        videoController.setNextListener(v -> play(playPosition + 1));
        videoController.setVideoPlayListener(() -> videoCompletionLayout.setVisibility(View.GONE));
        // Lets the controller ask for a record save with complete "0".
        videoController.setAddHistoryListener(() -> saveRecord(false));
        videoCompletionLayout.setVideoCompletionListener(new VideoCompletionLayout.VideoCompletionListener() {
            @Override
            public void onRestart() {
                // Replays the same lesson and keeps its resume point.
                play(playPosition);
            }

            @Override
            public void onCancelPlayNextVideo() {
                cancelNextVideo();
                // Stops the countdown and shows the end-of-course state instead.
                videoCompletionLayout.setCompleteAndIsEnd();
            }

            @Override
            public void onPbNextVideo() {
                play(playPosition + 1);
            }
        });
        videoPlayTipLayout.setErrorTipClickListener(() -> play(playPosition));
        menuCourseListView.setOnMenuItemClick((item, position) -> {
            menuCourseListView.setVisibility(View.GONE);
            // indexOf depends on CourseListBean's equals. A result of -1 is ignored by play.
            play(videoList.indexOf(item));
        });
        menuNoteListView.setOnMenuItemClick((lesson, position) -> {
            menuNoteListView.setVisibility(View.GONE);
            // Builds a stand-alone bean of lType 4 whose download URL and data path are the
            // document URL, so the PDF viewer can open the note.
            CourseListBean courseListBean = new CourseListBean(false, "");
            courseListBean.setName(lesson.getName());
            courseListBean.setlType(4);
            courseListBean.setDownloadUrl(lesson.getUrl());
            courseListBean.setDataPath(lesson.getUrl());
            ActionUtil.toPdfView(mActivity, courseListBean);
        });
        courseFragment.setOnVideoItemClickListener(courseListBean -> {
            // Rows that are not video lessons are not in videoList, so their clicks do nothing
            // here.
            int index = videoList.indexOf(courseListBean);
            if (index != -1) {
                play(index);
            }
        });
        tvJumpLastTimePlay.setOnClickListener(v -> {
            // Seeks to the resume point, then clears it so the banner will not offer it again.
            mVV.seekTo((int) lastTimePosition);
            lastTimePosition = 0;
            lastTimePlayLayout.setVisibility(View.GONE);
        });
        ivLockScreen.setOnClickListener(v -> {
            // While locked, the controls and title are hidden, and taps and scrolls on the player
            // are ignored.
            isLocked = !isLocked;
            if (isLocked) {
                videoController.hide();
                videoPlayTitle.setVisibility(View.GONE);
            } else {
                videoController.show();
                videoPlayTitle.setVisibility(View.VISIBLE);
            }
        });
        GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down is needed for GestureDetector to report the taps and
                // scrolls that follow.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (isLocked) {
                    return true;
                }
                if (videoController.getVisibility() == View.VISIBLE) {
                    videoController.hide();
                    videoPlayTitle.setVisibility(View.GONE);
                } else {
                    videoController.show();
                    videoPlayTitle.setVisibility(View.VISIBLE);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Also covers a null start event, which some platform versions pass.
                if (isLocked || e1 == null) {
                    return false;
                }
                // 左半边调亮度, 右半边调音量
                if (e1.getX() < viewHolder.getWidth() / 2f) {
                    videoLightLayout.setVisibility(View.VISIBLE);
                    videoLightLayout.setLight(distanceY, getWindow());
                } else {
                    videoVolumeLayout.setVisibility(View.VISIBLE);
                    videoVolumeLayout.setVolume(distanceY);
                }
                return true;
            }
        });
        // When the finger lifts or the touch is cancelled, the brightness and volume overlays
        // hide. All other handling is left to the gesture detector.
        viewHolder.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                videoLightLayout.setVisibility(View.GONE);
                videoVolumeLayout.setVisibility(View.GONE);
            }
            return gestureDetector.onTouchEvent(event);
        });
    }

    private void toggleFullScreen() {
        isFullScreen = !isFullScreen;
        if (isFullScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            rlNormal.setVisibility(View.GONE);
            ivLockScreen.setVisibility(View.VISIBLE);
            // Math.max gives the title a valid index even before the first lesson has played.
            videoPlayTitle.setTitleFullScreen(videoList, Math.max(playPosition, 0));
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            rlNormal.setVisibility(View.VISIBLE);
            ivLockScreen.setVisibility(View.GONE);
            // Leaving full screen also closes the side menus, which belong to the full-screen
            // layout.
            menuCourseListView.setVisibility(View.GONE);
            menuNoteListView.setVisibility(View.GONE);
            videoPlayTitle.setTitleNormal();
        }
        videoController.setIsFullScreen(isFullScreen);
    }

    @Override
    public void onBackPressed() {
        // Back closes the course menu first, then the notes menu, then leaves full screen, and
        // only then finishes the activity.
        if (menuCourseListView.getVisibility() == View.VISIBLE) {
            menuCourseListView.setVisibility(View.GONE);
        } else if (menuNoteListView.getVisibility() == View.VISIBLE) {
            menuNoteListView.setVisibility(View.GONE);
        } else if (isFullScreen) {
            toggleFullScreen();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (mVV != null) {
            // Tells the player to resume output when the activity comes back from being stopped.
            mVV.enterForeground();
        }
    }

    @Override
    protected void onStop() {
        if (mVV != null) {
            mVV.enterBackground();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Pending callbacks are cleared first, so no countdown tick or banner hide runs once
        // teardown has begun.
        cancelNextVideo();
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        // A lesson that played to its end was already saved with complete "1" and is not saved
        // again.
        if (!isCompleted) {
            saveRecord(false);
        }
        if (mVV != null) {
            mVV.stopPlayback();
        }
        videoController.release();
        super.onDestroy();
    }
}
