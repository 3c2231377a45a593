/*
 * Runs the portrait screen of a live room or a recorded playback. It drives the child player
 * fragment, keeps the portrait coverView and the cover inside playerLandView in step, and hosts a
 * tab pager of chat, Q&A and file fragments. init reads the arguments. Playback plays a downloaded
 * local m3u8, or asks the server through checkRecord and loadPlayback. A live room loads
 * announcements, answer status, sign-in and lottery state, then requests its stream when event 29
 * delivers room info. Room, network and UI events reach onEventBus on the main thread and change
 * flags such as isStreaming, isFullScreen and isRenderStarted, which the player and cover
 * listeners also read.
 */
package com.pelvavex.live.biz.live.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.widget.MsgView;
import com.quanoto.base.adapter.BaseVPAdapter;
import com.quanoto.base.base.BaseFragment;
import com.quanoto.base.log.LogUtils;
import com.quanoto.base.util.CommonUtils;
import com.quanoto.base.util.EventBusCenter;
import com.quanoto.base.util.EventBusUtil;
import com.quanoto.base.util.ValidateUtils;
import com.quanoto.dialog.DialogUtils;
import com.quanoto.titleview.TitleView;
import com.pelvavex.live.R;
import com.pelvavex.live.api.ApiClient;
import com.pelvavex.live.api.network.BaseResponseObserver;
import com.pelvavex.live.bean.ZGLAnnounceBean;
import com.pelvavex.live.bean.ZGLChatTypeLotteryBean;
import com.pelvavex.live.bean.ZGLDownLoaderBean;
import com.pelvavex.live.bean.ZGLEnumCoverError;
import com.pelvavex.live.bean.ZGLEnumCoverState;
import com.pelvavex.live.bean.ZGLEnumVideoType;
import com.pelvavex.live.bean.ZGLEvaluateOrNot;
import com.pelvavex.live.bean.ZGLLotteryBean;
import com.pelvavex.live.bean.ZGLLotteryUserBean;
import com.pelvavex.live.bean.ZGLMqttAnnounceBean;
import com.pelvavex.live.bean.ZGLMqttAnswerBean;
import com.pelvavex.live.bean.ZGLMqttChatMulTypeBean;
import com.pelvavex.live.bean.ZGLMqttLotteryBean;
import com.pelvavex.live.bean.ZGLMqttOnlineNumBean;
import com.pelvavex.live.bean.ZGLMqttOutBean;
import com.pelvavex.live.bean.ZGLMqttPusher;
import com.pelvavex.live.bean.ZGLMqttQAddBean;
import com.pelvavex.live.bean.ZGLMqttQOverBean;
import com.pelvavex.live.bean.ZGLMqttSignStartBean;
import com.pelvavex.live.bean.ZGLOperationBean;
import com.pelvavex.live.bean.ZGLPlaybackBean;
import com.pelvavex.live.bean.ZGLRoomInfoBean;
import com.pelvavex.live.bean.ZGLRoomStateBean;
import com.pelvavex.live.bean.ZGLRoomStreamBean;
import com.pelvavex.live.bean.ZGLSignInBean;
import com.pelvavex.live.bean.ZGLTeacherBean;
import com.pelvavex.live.biz.ZGLLiveActivity;
import com.pelvavex.live.biz.announce.AnnounceContract;
import com.pelvavex.live.biz.announce.AnnouncePresenter;
import com.pelvavex.live.biz.answer.AnswerContract;
import com.pelvavex.live.biz.answer.AnswerPresenter;
import com.pelvavex.live.biz.chat.ui.ZGLLiveChatFragment;
import com.pelvavex.live.biz.feedback.ui.ZGLFeedbackFragment;
import com.pelvavex.live.biz.file.ui.ZGLLiveFileFragment;
import com.pelvavex.live.biz.live.LiveContract;
import com.pelvavex.live.biz.live.LivePresenter;
import com.pelvavex.live.biz.qa.ui.ZGLLiveQaFragment;
import com.pelvavex.live.util.GsonUtils;
import com.pelvavex.live.util.KeyboardHeightWatcher;
import com.pelvavex.live.util.LiveUiConfig;
import com.pelvavex.live.util.OrientationHelper;
import com.pelvavex.live.util.UserSession;
import com.pelvavex.live.util.ZGLDownLoaderManager;
import com.pelvavex.live.util.ZGLSerializableMap;
import com.pelvavex.live.view.LotteryDialog;
import com.pelvavex.live.view.NoScrollViewPager;
import com.pelvavex.live.view.SignInDialog;
import com.pelvavex.live.view.ZGLAnnounceView;
import com.pelvavex.live.view.ZGLExpandView;
import com.pelvavex.live.view.ZGLHandsActionView;
import com.pelvavex.live.view.ZGLHandsInfoView;
import com.pelvavex.live.view.ZGLPlayerBackChatView;
import com.pelvavex.live.view.ZGLPlayerCoverView;
import com.pelvavex.live.view.ZGLPlayerLandView;
import com.pelvavex.live.view.ZGLQADialogView;
import com.pelvavex.live.view.ZGLRoomInfoView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.brisazo.ZGMediaPlayer;
import tv.brisazo.ZGVideoView;

/**
 * Implements three view contracts so that the LivePresenter, AnnouncePresenter and AnswerPresenter
 * created in init can report back to it. Most UI changes are applied twice: once to coverView and
 * once to playerLandView.getCoverView(), so the portrait and landscape covers show the same state.
 */
public class ZGLPlayerPortraitFragment extends BaseFragment implements AnnounceContract.RoomView, AnswerContract.ChatView, LiveContract.LiveView {

    private static final String TAG = ZGLPlayerPortraitFragment.class.getSimpleName();

    /**
     * Exposes the expand panel to code outside this fragment. It returns null until init has run
     * findViewById.
     */
    public ZGLExpandView getExpandView() {
        return expandView;
    }

    SlidingTabLayout tabLayout;
    NoScrollViewPager viewPager;
    private ZGLPlayerFragment playerFragment;
    String[] tabTitles;
    ZGLPlayerCoverView coverView;
    ZGLRoomInfoView roomInfoView;
    ZGLExpandView expandView;
    private String videoUrl;

    /**
     * Written only by setOrientation. onBackPressed reads it to choose between leaving landscape
     * and normal back handling.
     */
    private boolean isFullScreen;//全屏

    /**
     * Set by showStream, playPlayback and the pusher event 40, and cleared by showNoStream and
     * event 40. onResume, the network events, playVideo and the error-cover actions all branch on
     * it.
     */
    private boolean isStreaming;//正在直播
    private ZGLFeedbackFragment feedbackFragment;
    private OrientationHelper orientationListener;
    private NetworkReceiver networkReceiver;
    RelativeLayout playerContainer;
    ZGLPlayerLandView playerLandView;
    ZGLAnnounceView announceView;
    ZGLHandsInfoView handsInfoView;
    private ZGVideoView videoView;
    /**
     * One-shot flag. Event 44 sets it, and NetworkReceiver posts that event on every connectivity
     * broadcast. The next player onError clears it and returns without querying the stream, so an
     * error caused by a network switch shows no error cover.
     */
    private boolean ignoreNextError;
    /**
     * Becomes true the first time switchContent moves the video into the landscape container and
     * is never reset. Without it, a portrait switch before any landscape switch would call
     * enterNormalScreen on a video that was never moved.
     */
    private boolean isSwitchedToLand;
    /**
     * Set when the user taps resume on the portrait error cover. Later mobile-network events (code
     * 13) then reload the stream instead of stopping it and showing the mobile warning again.
     */
    private boolean isUserStopped;
    /**
     * Set by onPrepared. For playback, the first onTimeUpdate that sees it true runs onRenderStart
     * and then clears it.
     */
    private boolean isPrepared;
    /**
     * Cleared by startPlayback and set by onRenderStart. switchContent only calls enterNewScreen
     * or enterNormalScreen once rendering has begun.
     */
    private boolean isRenderStarted;
    /**
     * Set by event 36, which stops the player. It is never cleared in this class.
     */
    private boolean isStreamStopped;
    ZGLPlayerBackChatView playerBackChatView;

    private MsgView msgView;
    /**
     * decrementMsgBadge resets it to 0 whenever it reaches zero or below, so the badge on tab 1
     * never shows a negative count.
     */
    private int msgCount = 0; //未读消息条数
    /**
     * The same listener object is installed on both cover views in init. Each action therefore
     * changes the player once and then mirrors the play or finished state on both covers,
     * whichever one the user touched.
     */
    private ZGLPlayerCoverView.PlaybackListener playbackListener = new ZGLPlayerCoverView.PlaybackListener() {
        @Override
        public void seekTo(long time) {
            // Seeking does nothing when the helper has no media player yet.
            if (playerFragment.getPlayerHelper().getMediaPlayer() != null) {
                playerFragment.getPlayerHelper().getMediaPlayer().seekTo(time);
            }
        }

        @Override
        public void play() {
            playerFragment.getPlayerHelper().resumePlay();
            coverView.setPlayEnabled(true);
            playerLandView.getCoverView().setPlayEnabled(true);
        }

        @Override
        public void pause() {
            playerFragment.getPlayerHelper().pausePlayback();
            coverView.setPlayEnabled(false);
            playerLandView.getCoverView().setPlayEnabled(false);
        }

        @Override
        public void replay() {
            playerFragment.getPlayerHelper().replay();
            coverView.setPlayEnabled(true);
            playerLandView.getCoverView().setPlayEnabled(true);
            // Clears the finished flag that onComplete set, so both covers stop showing the
            // end-of-video state.
            coverView.setIsFinished(false);
            playerLandView.getCoverView().setIsFinished(false);
        }

        @Override
        public void setSpeedRate(float rate) {
            playerFragment.getPlayerHelper().getMediaPlayer().setPlayRate(rate);
        }
    };
    /**
     * Copied from the room-info event 29 and passed to expandView as the live start time.
     */
    private String startTime;
    /**
     * When true, the network events 12, 13 and 14 return early, and startPlayback skips the
     * mobile-network check. A file on the device needs neither.
     */
    private boolean isLocalPlayback; //是否是本地回放
    private boolean isPlaybackOnline;


    /**
     * init reads these argument keys: intent_token, intent_type (a ZGLEnumVideoType), intent_pwd,
     * intent_hook and intent_extensions (a ZGLSerializableMap).
     */
    public static ZGLPlayerPortraitFragment newInstance(Bundle bundle) {
        ZGLPlayerPortraitFragment fragment = new ZGLPlayerPortraitFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.zgl_fragment_player_portrait;
    }

    /**
     * Back is handled in two steps. An open feedback panel is closed first (closeFeedbackIfShowing
     * may only switch it from input back to its list). Otherwise landscape returns to portrait.
     * Only in portrait with no feedback panel does the base class handle back.
     */
    @Override
    public boolean onBackPressed() {
        if (closeFeedbackIfShowing()) return true;
        if (isFullScreen) {
            setOrientation(false, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * Cache of the checkAppraise result. After the first successful request, event 54 answers from
     * these two fields without another network call.
     */
    private boolean isEvaluateChecked;
    private boolean isEvaluated;

    /**
     * Looks up every view, wires the listeners shared by both covers, then validates the arguments
     * before any presenter exists. The early returns leave the presenters and player
     * uninitialised. releaseResources null-checks the presenters, and the tab pager is not built
     * on those paths.
     */
    @Override
    protected void init(View rootView) {
        tabLayout = rootView.findViewById(R.id.tab_layout);
        viewPager = rootView.findViewById(R.id.view_pager_portrait);
        coverView = rootView.findViewById(R.id.cover_view);
        roomInfoView = rootView.findViewById(R.id.room_info_view);
        expandView = rootView.findViewById(R.id.expand_view);
        playerContainer = rootView.findViewById(R.id.container_player);
        playerLandView = rootView.findViewById(R.id.player_land_view);
        announceView = rootView.findViewById(R.id.announce_view);
        handsInfoView = rootView.findViewById(R.id.hands_view);
        miniContainer = rootView.findViewById(R.id.container_mini);
        handsActionView = rootView.findViewById(R.id.view_hands_action);
        miniPlayerContainer = rootView.findViewById(R.id.container_mini_q);
        tabTitles = getResources().getStringArray(R.array.ZGLLiveTabLayoutTitle);
        // Start time for the guard in event 14. A WIFI event that arrives within 5000 ms of this
        // moment is ignored.
        createTime = System.currentTimeMillis();
        playerBackChatView = rootView.findViewById(R.id.player_back_chat_view);
        liveTypeContainer = rootView.findViewById(R.id.container_type_live);
        // Both covers share one PlaybackListener, so play, pause and replay on either cover keep
        // the two in step.
        coverView.setOnPlaybackListener(playbackListener);
        playerLandView.getCoverView().setOnPlaybackListener(playbackListener);

        playerLandView.setOnPlayerLandMiniClickListener(new ZGLPlayerLandView.OnPlayerLandMiniClickListener() {
            @Override
            public void onHandsClose() {
                showHandsDownDialog();
            }

            @Override
            public void onMiniClick() {
                reopenQaDialog();
            }
        });
        miniPlayerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reopenQaDialog();
            }
        });


        Bundle bundle = getArguments();
        if (bundle == null) {
            CommonUtils.showToast(getActivity(), "参数不能为空");
            return;
        }
        token = bundle.getString("intent_token");
        // Any type other than ZGLEnumVideoType.LIVE, including a missing value, is treated as
        // playback. A token is required only for live rooms.
        isLiveRoom = (ZGLEnumVideoType) getArguments().getSerializable("intent_type") == ZGLEnumVideoType.LIVE;
        if (isLiveRoom && TextUtils.isEmpty(token)) {
            CommonUtils.showToast(getActivity(), "用户token不能为空");
            return;
        }
        roomPresenter = new LivePresenter(getActivity());
        roomPresenter.attachView(this);
        playbackPresenter = new AnnouncePresenter(getActivity());
        playbackPresenter.attachView(this);
        quizPresenter = new AnswerPresenter(getActivity());
        quizPresenter.attachView(this);
        // Order matters. initListeners creates orientationListener, and initPlayer enables it.
        // initPlayer must also run before the cover listeners, which call into playerFragment's
        // helper.
        initListeners();
        initPlayer();
        initCoverListeners();
        initLandCoverListeners();
        initTabs();
        coverView.setTypeLive(isLiveRoom);
        playerLandView.getCoverView().setTypeLive(isLiveRoom);
        playerLandView.getCoverView().setIsFull(true);
        playerLandView.getCoverView().setOnFullClickListener(new ZGLPlayerCoverView.FullClickListener() {
            @Override
            public void onFullClick(boolean isFull) {
                setOrientation(false, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });

        // Playback branch. It tries a finished download first and falls back to playing from the
        // server. It returns before any of the live-only requests below.
        if (!isLiveRoom) {
            roomCode = getArguments().getString("intent_pwd");
            ZGLDownLoaderBean bean = ZGLDownLoaderManager.getInstance(getActivity()).getBean(roomCode);
            // A local file is used only when the download manager both reports roomCode as
            // downloaded and returns its bean.
            if (ZGLDownLoaderManager.getInstance(getActivity()).isDownloaded(roomCode) && bean != null) {
                // Joins the folder and name without adding a separator, so the download path must
                // end in one. For example, "/a/b/" becomes "/a/b/local.m3u8".
                String localPlayback = bean.getDownloadPath() + "local.m3u8";
                File m3u8 = new File(localPlayback);
                if (m3u8.isFile() && m3u8.exists()) {
                    LogUtils.e(TAG, "本地播放==========" + roomCode);
                    isLocalPlayback = true;
                    ZGLPlaybackBean playbackBean = new ZGLPlaybackBean();
                    playbackBean.room_name = bean.getRoomName();
                    playbackBean.vodName = localPlayback;
                    playPlayback(playbackBean, false);
                } else {
                    LogUtils.e(TAG, "本地文件被损坏，更改为在线播放==========" + roomCode);
                    // The broken download is deleted 500 ms later on the main thread, while
                    // playOnline starts the server request at once.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ZGLDownLoaderManager.getInstance(getActivity()).delete(roomCode, null);
                        }
                    }, 500);
                    playOnline();
                }
            } else {
                playOnline();
            }
            // The chat replay view and the landscape playback layout are set up on both the local
            // and the online path.
            playerBackChatView.setVisibility(View.VISIBLE);
            playerLandView.setPlaybackMode();
            playerLandView.getCoverView().setTypeLive(false);
            return;
        }
        // Live-only setup. It shows the live container, loads announcements and answer status, and
        // asks whether a sign-in or lottery is already running, so a viewer who joins late still
        // sees them.
        liveTypeContainer.setVisibility(View.VISIBLE);
        playbackPresenter.getRefreshData();
        quizPresenter.loadAnswerStatus();
        // Two chained requests. checkSignIn runs first. Only if it reports inactive does getSignIn
        // run, and the dialog opens only if that second result is active. The second request
        // overrides interceptError to return true.
        ApiClient.getService(getActivity()).checkSignIn()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseResponseObserver<ZGLSignInBean>(getActivity()) {
                    @Override
                    public void onSuccess(ZGLSignInBean signInBean) {
                        if (!signInBean.active)
                            ApiClient.getService(getActivity()).getSignIn()
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(new BaseResponseObserver<ZGLSignInBean>(getActivity()) {
                                        @Override
                                        public void onSuccess(ZGLSignInBean signInBean) {
                                            if (signInBean.active) ZGLPlayerPortraitFragment.this.showSignInDialog();
                                        }

                                        @Override
                                        public boolean interceptError(int code, String msg) {
                                            return true;
                                        }
                                    });
                    }
                });
        // A lottery already running when the room opens shows the dialog in its first state with
        // the current participants. Errors go to interceptError, which returns true.
        ApiClient.getService(getActivity()).getLottery()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseResponseObserver<ZGLLotteryBean>(getActivity()) {
                    @Override
                    public void onSuccess(ZGLLotteryBean lotteryBean) {
                        if (lotteryBean.active) {
                            showLotteryDialog(lotteryBean.lottery.people);
                        }
                    }

                    @Override
                    public boolean interceptError(int code, String msg) {
                        return true;
                    }
                });
    }

    /**
     * Asks the server about the recording named by intent_pwd. If it is not active, both covers
     * show PLAYBACK_NONE and only the chat replay loads. Otherwise the playback request is built
     * and sent through loadPlayback, and its result arrives in showPlayback.
     */
    private void playOnline() {
        LogUtils.e(TAG, "在线播放==========" + roomCode);
        ApiClient.getService(getActivity())
                .checkRecord(getArguments().getString("intent_pwd"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseObserver<ZGLSignInBean>(getActivity()) {
                    @Override
                    public void onSuccess(ZGLSignInBean signInBean) {
                        if (!signInBean.active) {
                            isPlaybackOnline = true;
                            coverView.setStateVisible(true, ZGLEnumCoverState.PLAYBACK_NONE);
                            playerLandView.getCoverView().setStateVisible(true, ZGLEnumCoverState.PLAYBACK_NONE);
                            playerBackChatView.setRoomCode(roomCode);
                            playerBackChatView.refresh();
                        } else {
                            // putAll runs after account and hook are added, so a key in
                            // intent_extensions that is also named account or hook replaces the
                            // value set above. An empty or null map adds nothing.
                            Map<String, String> params = new HashMap<>();
                            params.put("account", getArguments().getString("intent_pwd"));
                            if (!ValidateUtils.isEmpty(getArguments().getString("intent_hook")))
                                params.put("hook", getArguments().getString("intent_hook"));
                            ZGLSerializableMap serializableMap = (ZGLSerializableMap) getArguments().getSerializable("intent_extensions");
                            if (serializableMap != null && serializableMap.getMap() != null && serializableMap.getMap().size() > 0)
                                params.putAll(serializableMap.getMap());
                            roomPresenter.loadPlayback(params);
                        }
                    }
                });

    }

    /**
     * Keeps the screen on and resizes the window for the soft keyboard. It then creates the
     * orientation helper, registers NetworkReceiver, and links the info, announcement and expand
     * panels so that opening one opens the other and a shown keyboard collapses both.
     */
    private void initListeners() {
        if (getActivity() != null) {
            // The keep-screen-on flag stays until releaseResources clears it.
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        orientationListener = new OrientationHelper(getActivity());
        orientationListener.setListener(new OrientationHelper.OrientationChangeListener() {
            @Override
            public void onRotationChanged(int rotation) {
                // OrientationHelper reports rotation codes. 0 maps to landscape, 1 to portrait and
                // 8 to reverse landscape. Any other value leaves the orientation unchanged.
                switch (rotation) {
                    case 0:
                        setOrientation(true, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        break;
                    case 1:
                        setOrientation(false, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        break;
                    case 8:
                        setOrientation(true, ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    default:
                        break;
                }
            }
        });
        // Registered on the activity, not the fragment. releaseResources unregisters it.
        networkReceiver = new NetworkReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        getActivity().registerReceiver(networkReceiver, filter);

        roomInfoView.setIOnExpandClickListener(new ZGLRoomInfoView.OnExpandClickListener() {
            @Override
            public void onExpandChanged(boolean expand) {
                setExpandVisible(expand);
            }
        });

        announceView.setOnExpandListener(new ZGLAnnounceView.OnExpandListener() {
            @Override
            public void onExpand() {
                setExpandVisible(true);
                roomInfoView.setExpanded(true);
            }
        });

        // Showing the keyboard collapses the room info and expand panels so they leave room for
        // the input. Hiding the keyboard does not reopen them.
        KeyboardHeightWatcher.attach(getActivity(), new KeyboardHeightWatcher.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                roomInfoView.setExpanded(false);
                setExpandVisible(false);
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {

            }
        });

    }

    @Override
    protected boolean setLoadAlways() {
        return false;
    }

    /**
     * Forwards the pause to the child player fragment, which onResume below does not undo.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (playerFragment != null) {
            playerFragment.onPause();
        }
    }

    /**
     * Only an active stream or playback is restarted. Both covers are reset, then playback is
     * resumed and started again. When isStreaming is false the player stays as the last event left
     * it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (playerFragment != null && isStreaming) {
            coverView.resetAll();
            playerLandView.getCoverView().resetAll();
            playerFragment.getPlayerHelper().resumePlay();
            playerFragment.getPlayerHelper().startPlay();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    /**
     * Called from onDestroy, and also from event 28 when this viewer is removed from the room, so
     * it can run twice. The views and presenters are null-checked for the case where init returned
     * early.
     */
    private void releaseResources() {
        if (playerLandView != null) {
            playerLandView.release();
        }
        if (coverView != null) {
            coverView.release();
        }
        if (expandView != null) {
            expandView.release();
        }
        if (playerLandView != null && playerLandView.getCoverView() != null) {
            playerLandView.getCoverView().release();
        }
        if (orientationListener != null) {
            orientationListener.disable();
            orientationListener.release();
        }
        if (playbackPresenter != null) playbackPresenter.detachView();
        if (roomPresenter != null) roomPresenter.detachView();
        if (quizPresenter != null) quizPresenter.detachView();
        // requireNonNull throws if the fragment is already detached from its activity.
        Objects.requireNonNull(getActivity()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Activity.unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, such as on the second call after event 28. The catch only logs it.
        try {
            Objects.requireNonNull(getActivity()).unregisterReceiver(networkReceiver);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Central handler for numeric event codes, run on the main thread. Most cases parse
     * msg.getData() as JSON with GsonUtils.fromJson2. Code 29 instead passes a ZGLRoomInfoBean
     * object directly. The NetworkReceiver below posts codes 12, 13, 14 and 44.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusCenter msg) {
        switch (msg.getEvenCode()) {
            case 49:
                ZGLMqttSignStartBean signStartBean = GsonUtils.fromJson2(String.valueOf(msg.getData()), ZGLMqttSignStartBean.class);
                if (signStartBean != null) {
                    // Later rounds first ask the server whether the viewer has already signed. A
                    // signed viewer gets a toast; anyone else gets the dialog.
                    if (signStartBean.isRoundOne()) { //第一轮直接弹出
                        showSignInDialog();
                    } else {
                        ApiClient.getService(getActivity()).checkSignIn()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe(new BaseResponseObserver<ZGLSignInBean>(getActivity()) {
                                    @Override
                                    public void onSuccess(ZGLSignInBean signInBean) {
                                        if (signInBean.active) {
                                            CommonUtils.showToast(getActivity(), getString(R.string.zgl_sign_already));
                                        } else {
                                            showSignInDialog();
                                        }
                                    }
                                });
                    }
                }
                break;
            case 50:
                // Closes the sign-in dialog with a toast, but only if it is on screen and the
                // activity is not finishing.
                if (signInDialog != null && signInDialog.isShowing() && getActivity() != null
                        && !getActivity().isFinishing()) {
                    CommonUtils.showToast(getActivity(), getString(R.string.zgl_sign_over));
                    signInDialog.dismiss();
                }
                break;
            case 51:
                // Opens the lottery dialog in state 1 with the participant list carried by the
                // payload.
                ZGLMqttLotteryBean lotteryBean = GsonUtils.fromJson2(String.valueOf(msg.getData()), ZGLMqttLotteryBean.class);
                if (lotteryBean != null) {
                    showLotteryDialog(lotteryBean.people);
                }
                break;
            case 52:
                // Shows the winners in state 2, then posts a chat message built from the winners
                // as event 16 so the chat tab can show it. The timestamp is formatted from the
                // device clock.
                ZGLMqttLotteryBean resultBean = GsonUtils.fromJson2(String.valueOf(msg.getData()), ZGLMqttLotteryBean.class);
                if (resultBean != null) {
                    if (lotteryDialog == null) {
                        lotteryDialog = new LotteryDialog(getActivity());
                    }
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        lotteryDialog.show();
                        lotteryDialog.setState(2);
                        lotteryDialog.showResult(resultBean.winners);
                        // The nicknames are joined with "、" and the trailing separator is cut off.
                        // For example, winners A and B give "A、B、", which becomes "A、B". With no
                        // winners the string stays empty and is not cut.
                        String winners = "";
                        for (ZGLLotteryUserBean user :
                                resultBean.winners) {
                            winners += user.nickname + "、";
                        }
                        ZGLMqttChatMulTypeBean chatTypeLotteryBean = new ZGLMqttChatMulTypeBean(
                                4, new ZGLChatTypeLotteryBean(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis()), winners.isEmpty() ? winners : winners.substring(0, winners.length() - 1)));
                        EventBusUtil.sendEvent(new EventBusCenter<>(16, chatTypeLotteryBean));
                    }
                }
                break;
            case 53:
                // Reuses or creates the lottery dialog and switches it to state 3.
                if (lotteryDialog == null) lotteryDialog = new LotteryDialog(getActivity());
                if (getActivity() != null && !getActivity().isFinishing()) {
                    lotteryDialog.show();
                    lotteryDialog.setState(3);
                }
                break;
            case 35:
                // Both covers switch to the BEFORE state. The times that state shows are set by
                // event 29.
                coverView.setStateVisible(true, ZGLEnumCoverState.BEFORE);
                playerLandView.getCoverView().setStateVisible(true, ZGLEnumCoverState.BEFORE);
                break;

            case 36:
                // Records that the stream was stopped, shows NOSTREAM on both covers, and stops
                // the player.
                isStreamStopped = true;
                coverView.setStateVisible(true, ZGLEnumCoverState.NOSTREAM);
                playerLandView.getCoverView().setStateVisible(true, ZGLEnumCoverState.NOSTREAM);
                playerFragment.getPlayerHelper().stopPlay();
                break;

            case 33:
                // The online count from the payload is shown both in the portrait info view and in
                // the landscape view.
                ZGLMqttOnlineNumBean onlineNumBean = GsonUtils.fromJson2(String.valueOf(msg.getData()), ZGLMqttOnlineNumBean.class);
                roomInfoView.setRoomWatchNum(onlineNumBean.online_num);
                playerLandView.setRoomWatchNum(onlineNumBean.online_num);
                break;

            case 40:
                // Pusher changes matter only in live rooms, so playback returns here.
                if (!isLiveRoom) return;
                ZGLMqttPusher pusher = GsonUtils.fromJson2(String.valueOf(msg.getData()), ZGLMqttPusher.class);
                if (pusher != null) {
                    // With a pusher present, all state and error overlays are cleared and the
                    // player is stopped before startPlayback. While the app is in the background,
                    // playback is not started. Without a pusher, NOSTREAM is shown and the player
                    // stops. In both cases the pusher's nickname goes to the teacher info.
                    if (pusher.hasPusher()) {
                        isStreaming = true;
                        coverView.hideStateView();
                        coverView.hideErrorState();
                        playerLandView.getCoverView().hideErrorState();
                        playerLandView.getCoverView().hideStateView();
                        playerFragment.getPlayerHelper().stopPlay();
                        if (!CommonUtils.isBackgroundRunning(getActivity())) startPlayback();
                    } else {
                        isStreaming = false;
                        coverView.setStateVisible(true, ZGLEnumCoverState.NOSTREAM);
                        playerLandView.getCoverView().setStateVisible(true, ZGLEnumCoverState.NOSTREAM);
                        playerFragment.getPlayerHelper().stopPlay();
                    }
                    expandView.setTeacherInfo(new ZGLTeacherBean(pusher.nickname));
                }
                break;

            case 21:
                // Codes 21 and 22 add or remove one announcement. The removed item is identified
                // by the parsed bean.
                ZGLMqttAnnounceBean fromAnnouncement = GsonUtils.fromJson2(String.valueOf(msg.getData()), ZGLMqttAnnounceBean.class);
                announceView.addAnnounce(fromAnnouncement);
                break;

            case 22:
                ZGLMqttAnnounceBean toDeleteAnnounce = GsonUtils.fromJson2(String.valueOf(msg.getData()), ZGLMqttAnnounceBean.class);
                announceView.removeAnnounce(toDeleteAnnounce);
                break;

            case 28:
                // Acts only when the payload names the current user. The activity then shows its
                // removed state and this fragment releases its resources. The cast requires the
                // host to be a ZGLLiveActivity.
                ZGLMqttOutBean outBean = GsonUtils.fromJson2(String.valueOf(msg.getData()), ZGLMqttOutBean.class);
                if (outBean != null && outBean.isSelf(getActivity())) {
                    ((ZGLLiveActivity) Objects.requireNonNull(getActivity())).showOutState();
                    releaseResources();
                }
                break;

            case 31:
                // Passes the parsed operation info straight to expandView.
                ZGLOperationBean opBean = GsonUtils.fromJson2(String.valueOf(msg.getData()), ZGLOperationBean.class);
                expandView.setOpInfo(opBean);
                break;
            case 29:
                // Fills both covers, the landscape title and the room info view from the bean.
                // roomNum is stored because onError later uses it to query the stream. Only live
                // rooms then request the stream state.
                ZGLRoomInfoBean roomInfoBean = (ZGLRoomInfoBean) msg.getData();
                coverView.setStateBeforeTime(roomInfoBean.start_time, roomInfoBean.end_time);
                playerLandView.getCoverView().setStateBeforeTime(roomInfoBean.start_time, roomInfoBean.end_time);
                playerLandView.setRoomTitle(roomInfoBean.room_name);
                playerLandView.setRoomWatchNum(roomInfoBean.online_num);
                roomInfoView.setRoomInfo(roomInfoBean);
                roomNum = roomInfoBean.room_num;
                startTime = roomInfoBean.start_time;
                expandView.setRoom_num(roomNum);
                expandView.setLiveStartTime(startTime);
                if (isLiveRoom) {
                    roomPresenter.loadRoomStream(roomInfoBean.room_num);
                }
                break;


            // A local file needs no network, so local playback ignores this event. Otherwise the
            // player stops and both covers show the NET error.
            case 12: //网络断开
                if (isLocalPlayback) return;
                playerFragment.getPlayerHelper().stopPlay();
                coverView.setErrorVisible(true, ZGLEnumCoverError.NET);
                playerLandView.getCoverView().setErrorVisible(true, ZGLEnumCoverError.NET);
                break;

            case 13: //切换到移动网络
                if (isLocalPlayback) return;
                // Acts only while streaming. If the user already chose to continue on mobile data
                // (isUserStopped), it reloads, and pauses again when the app is in the background.
                // Otherwise it stops and shows the MOBILE warning.
                if (isStreaming) {
                    if (isUserStopped) {
                        playerFragment.getPlayerHelper().reload();
                        if (CommonUtils.isBackgroundRunning(getActivity()))
                            playerFragment.getPlayerHelper().pausePlayback();
                        return;
                    }
                    playerFragment.getPlayerHelper().stopPlay();
                    coverView.setErrorVisible(true, ZGLEnumCoverError.MOBILE);
                    playerLandView.getCoverView().setErrorVisible(true, ZGLEnumCoverError.MOBILE);
                }
                break;

            case 14: //切换到WIFI
                if (isLocalPlayback) return;
                // Guards against the connectivity broadcast that arrives soon after startup. If
                // init ran at time T, a WIFI event at T+3000 ms returns with no effect, while one
                // at T+6000 ms reloads an active stream.
                if ((System.currentTimeMillis() - createTime) > 5000) {
                    if (isStreaming) {
                        coverView.resetAll();
                        playerLandView.getCoverView().resetAll();
                        playerFragment.getPlayerHelper().reload();
                        if (CommonUtils.isBackgroundRunning(getActivity()))
                            playerFragment.getPlayerHelper().pausePlayback();
                    } else if (isLiveRoom) {
                        if (isStreamStopped) {
                            coverView.setStateVisible(true, ZGLEnumCoverState.NOSTREAM);
                            playerLandView.getCoverView().setStateVisible(true, ZGLEnumCoverState.NOSTREAM);
                        } else {
                            coverView.setStateVisible(true, ZGLEnumCoverState.NOSTREAM);
                            playerLandView.getCoverView().setStateVisible(true, ZGLEnumCoverState.NOSTREAM);
                        }
                    }
                } else {
                    return;
                }
                break;

            case 37:
                // Codes 37, 39 and 38 raise, lower and clear the unread badge on tab 1. See
                // msgCount.
                showMsgBadge();
                break;
            case 39:
                decrementMsgBadge();
                break;
            case 38:
                clearMsgBadge();
                break;
            // Collapses the room info and expand panels together, as the keyboard listener does.
            case 42:
                roomInfoView.setExpanded(false);
                setExpandVisible(false);
                break;
            case 43:
                // Returns to portrait first, then opens feedback 500 ms later, after the
                // orientation change has been requested.
                setOrientation(false, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showFeedbackFragment();
                    }
                }, 500);
                break;
            case 44:
                // Set here, and consumed by the next onError in initPlayer.
                this.ignoreNextError = true;
                break;
            case 45:
                // The payload is a Boolean that allows paging. setNoScroll takes the opposite, so
                // true lets the pager scroll and false locks it. A null payload would fail when
                // unboxed.
                Boolean canScroll = (Boolean) msg.getData();
                viewPager.setNoScroll(!canScroll);
                break;
            case 46:
                // Stores the topic id from the payload and opens the Q&A dialog when the id is not
                // empty, then sets action type 0 on the dialog view.
                ZGLMqttQAddBean qaBean = GsonUtils.fromJson2(String.valueOf(msg.getData()), ZGLMqttQAddBean.class);
                if (qaBean != null) {
                    topicId = qaBean.topic.topic_id;
                    if (!TextUtils.isEmpty(topicId)) showQaDialog(true);
                    qaDialogView.setActionType(0);
                }
                break;
            case 47:
                ZGLMqttQOverBean qOverBean = GsonUtils.fromJson2(String.valueOf(msg.getData()), ZGLMqttQOverBean.class);
                // If the minimised Q&A button is showing in either layout, it is only hidden.
                // Otherwise, with a parsed payload, the answer for the stored topicId is submitted
                // with 2 and the dialog view moves to action type 1. With no payload the dialog
                // closes.
                if (miniPlayerContainer.getVisibility() == View.VISIBLE || playerLandView.isMiniContainerVisible()) {
                    setMiniVisible(false);
                } else {
                    if (qOverBean != null) {
                        quizPresenter.submitAnswer(topicId, 2);
                        if (qaDialogView != null) qaDialogView.setActionType(1);
                    } else dismissQaDialog(false);
                }
                break;
            case 48:
                // Switches the dialog to action type 1 only when the token in the payload equals
                // the current session's access token.
                ZGLMqttAnswerBean answerBean = GsonUtils.fromJson2(String.valueOf(msg.getData()), ZGLMqttAnswerBean.class);
                if (answerBean != null && !TextUtils.isEmpty(answerBean.token)
                        && answerBean.token.equals(UserSession.getInstance().getAccessToken()))
                    qaDialogView.setActionType(1);
                break;
            case 54:
                // The first event 54 asks the server with checkAppraise. Later events reuse the
                // cached answer. Both paths either mark the evaluation as done and disable the
                // button, or open the evaluation dialog.
                if (isEvaluateChecked) {
                    if (isEvaluated) {
                        CommonUtils.showToast(getActivity(), "已评价");
                        if (expandView != null) expandView.setEvaluateEnabled(false, "已评价");
                    } else if (expandView != null) {
                        expandView.showEvaluateDialog();
                    }
                    return;
                } else {
                    ApiClient.getService(getActivity()).checkAppraise()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseResponseObserver<ZGLEvaluateOrNot>(getActivity()) {
                                @Override
                                public void onSuccess(ZGLEvaluateOrNot evaluateOrNot) {
                                    // The result is stored in the fragment fields and also in the
                                    // static LiveUiConfig flags, where other code can read it.
                                    ZGLPlayerPortraitFragment.this.isEvaluateChecked = true;
                                    ZGLPlayerPortraitFragment.this.isEvaluated = evaluateOrNot.isDone();
                                    LiveUiConfig.evaluateDone = evaluateOrNot.isDone();
                                    LiveUiConfig.evaluatePop = evaluateOrNot.isPop();

                                    if (evaluateOrNot.isDone()) {
                                        CommonUtils.showToast(ZGLPlayerPortraitFragment.this.getActivity(), "已评价");
                                        if (expandView != null) expandView.setEvaluateEnabled(false, "已评价");
                                    } else {
                                        if (expandView != null) expandView.showEvaluateDialog();
                                    }
                                }

                                @Override
                                public boolean interceptError(int code, String msg) {
                                    return true;
                                }

                                @Override
                                public void onComplete() {
                                    super.onComplete();
                                }
                            });
                }
                break;
        }
    }

    /**
     * Reuses one LotteryDialog for the whole fragment. It shows the dialog only while the activity
     * is not finishing, then sets state 1 and the user list.
     */
    private void showLotteryDialog(List<ZGLLotteryUserBean> users) {
        if (lotteryDialog == null) {
            lotteryDialog = new LotteryDialog(getActivity());
        }
        if (getActivity() != null && !getActivity().isFinishing()) {
            lotteryDialog.show();
            lotteryDialog.setState(1);
            lotteryDialog.setUsers(users);
        }
    }

    /**
     * The isShowing check keeps a second sign-in event from reopening a dialog that is already on
     * screen.
     */
    private void showSignInDialog() {
        if (signInDialog == null) {
            signInDialog = new SignInDialog(getActivity());
        }
        if (!signInDialog.isShowing() && getActivity() != null && !getActivity().isFinishing()) {
            signInDialog.show();
        }
    }

    /**
     * Must run after initListeners, because it enables orientationListener. It looks up
     * ZGLPlayerFragment by id in the child fragment manager and initialises its helper. It then
     * registers the player state listener that moves both covers through loading, playing,
     * finished and error states, and sizes the portrait player container.
     */
    private void initPlayer() {
        if (orientationListener != null) orientationListener.enable();
        playerFragment = (ZGLPlayerFragment) getChildFragmentManager()
                .findFragmentById(R.id.player_fragment);

        playerFragment.getPlayerHelper().initPlayer();
        playerFragment.getPlayerHelper()
                .getVideoView()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on the video posts event 41 and toggles the portrait info cover.
                        // The landscape cover has its own toggle in initLandCoverListeners.
                        EventBusUtil.sendEvent(new EventBusCenter<>(41));
                        coverView.toggleInfoCover();
                    }
                });
        // Live rooms get 30 and playback gets 180, the value passed to setBufferTimeOut.
        playerFragment.getPlayerHelper().getMediaPlayer().setBufferTimeOut(isLiveRoom ? 30 : 180);

        playerFragment.getPlayerHelper()
                .getMediaPlayer()
                .setPlayerStateListener(new ZGMediaPlayer.PlayerStateListener() {
                    // Shows the loading state on both covers. isPrepared lets onTimeUpdate detect
                    // the first tick of a playback.
                    @Override
                    public void onPrepared() {
                        LogUtils.e("PlayerState", "onPrepared === ");
                        isPrepared = true;
                        coverView.setLoadingVisible(true, isLocalPlayback);
                        playerLandView.getCoverView().setLoadingVisible(true, isLocalPlayback);
                    }

                    @Override
                    public void onKeyFrame() {

                    }

                    @Override
                    public void onRenderStart() {
                        LogUtils.e("PlayerState", "onRenderStart === ");
                        isRenderStarted = true;
                        if (!isLiveRoom) {
                            playerFragment.getPlayerHelper().getVideoView().enterNormalScreen();
                            coverView.setPlayEnabled(true);
                            playerLandView.getCoverView().setPlayEnabled(true);
                        }
                        switchContent(isFullScreen);
                        coverView.showLoading(false);
                        playerLandView.getCoverView().showLoading(false);
                        playerFragment.getPlayerHelper().getVideoView().showMediaPlayer();
                    }

                    @Override
                    public void onTimeout() {
                        LogUtils.e("PlayerState", "onTimeout === ");
                        if (isLiveRoom) {
                            playerFragment.getPlayerHelper().reload();
                        }
                    }

                    @Override
                    public void onComplete() {
                        LogUtils.e("PlayerState", "onComplete === ");
                        coverView.setIsFinished(true);
                        playerLandView.getCoverView().setIsFinished(true);
                    }

                    @Override
                    public void onTimeUpdate(long currentTime, long bufferTime, long totalTime) {
                        if (isPrepared && !isLiveRoom) {
                            onRenderStart();
                            isPrepared = false;
                        } else {
                            coverView.setSeekBarTime(currentTime, bufferTime, totalTime);
                            playerLandView.getCoverView().setSeekBarTime(currentTime, bufferTime, totalTime);
                        }
                        coverView.showLoading(false);
                        playerLandView.getCoverView().showLoading(false);
                    }

                    @Override
                    public void onVideoSizeChange(int width, int height, int sarNum, int sarDen) {

                    }

                    @Override
                    public void onError(int errorCode, int errorReason) {
                        if (ignoreNextError) {
                            ignoreNextError = false;
                            return;
                        }
                        ApiClient.getService(getContext())
                                .getRoomStream(roomNum)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseResponseObserver<ZGLRoomStreamBean>(getContext()) {
                                    @Override
                                    public void onSuccess(ZGLRoomStreamBean bean) {
                                        if (bean == null) {
                                            coverView.setErrorVisible(true, ZGLEnumCoverError.PULL);
                                            playerLandView.getCoverView().setErrorVisible(true, ZGLEnumCoverError.PULL);
                                        } else {
                                            if (bean.hasStream()) {
                                                coverView.setErrorVisible(true, ZGLEnumCoverError.PULL);
                                                playerLandView.getCoverView().setErrorVisible(true, ZGLEnumCoverError.PULL);
                                            } else {
                                                coverView.setStateVisible(true, ZGLEnumCoverState.NOSTREAM);
                                                playerLandView.getCoverView().setStateVisible(true, ZGLEnumCoverState.NOSTREAM);
                                            }
                                        }
                                    }

                                    @Override
                                    public boolean interceptError(int code, String msg) {
                                        coverView.setErrorVisible(true, ZGLEnumCoverError.PULL);
                                        playerLandView.getCoverView().setErrorVisible(true, ZGLEnumCoverError.PULL);
                                        return true;
                                    }
                                });


                    }

                    @Override
                    public void onPlayStateChanged(int i) {

                    }

                    @Override
                    public void onNetBandWidth(long i) {


                    }
                });
        // The portrait player takes full width and the screen height divided by 3.5, cast to int.
        // A 1920 px tall screen gives 548 px.
        playerContainer.setLayoutParams(new LinearLayout.LayoutParams(-1, (int) (CommonUtils.getScreenHeight(getActivity()) / 3.5)));
    }

    /**
     * Without a URL it only asks the presenter for one, and showPlayUrl calls back here once it
     * arrives. With a URL it loads it into the player, and it starts playback at once only while
     * isStreaming is true.
     */
    private void playVideo() {
        if (TextUtils.isEmpty(videoUrl)) {
            roomPresenter.loadVideoUrl();
            return;
        }
        LogUtils.e(TAG, "mVideoUrl: " + videoUrl);
        playerFragment.getPlayerHelper()
                .playUrl(getActivity(), videoUrl, isLiveRoom);
        if (isStreaming) startPlayback();
    }

    /**
     * Sets up the portrait cover. The back icon is always shown. The feedback button is shown only
     * in live rooms, and for playback the landscape title bar hides its right-hand control
     * instead. The fullscreen control goes to landscape, and the error actions reload or show
     * NOSTREAM.
     */
    private void initCoverListeners() {
        coverView.getTitleView().setBackResource(R.mipmap.zgl_ic_video_back);
        if (isLiveRoom) {
            coverView.getTitleView().setRightResource(R.mipmap.zgl_ic_video_feedback);
            coverView.getTitleView().addOnBaseRightClickListener(new TitleView.OnBaseRightClickListener() {
                @Override
                public void onClick() {
                    showFeedbackFragment();
                }
            });
        } else {
            playerLandView.getCoverView().getTitleView().hideRight();
        }
        coverView.setOnFullClickListener(new ZGLPlayerCoverView.FullClickListener() {
            @Override
            public void onFullClick(boolean isFull) {
                switchToLandscape();
            }
        });

        coverView.setErrorClickListener(new ZGLPlayerCoverView.ErrorClickListener() {
            @Override
            public void reload() {
                // Playback always reloads. Live reloads only while streaming; otherwise it falls
                // back to NOSTREAM.
                if (!isLiveRoom) {
                    playerFragment.getPlayerHelper().reload();
                    if (playerLandView.getCoverView() != null)
                        playerLandView.getCoverView().setLoadingVisible(true, isLocalPlayback);
                    return;
                }
                if (isStreaming) {
                    playerFragment.getPlayerHelper().reload();
                    if (playerLandView.getCoverView() != null)
                        playerLandView.getCoverView().setLoadingVisible(true, isLocalPlayback);
                } else {
                    coverView.setStateVisible(true, ZGLEnumCoverState.NOSTREAM);
                    playerLandView.getCoverView().setStateVisible(true, ZGLEnumCoverState.NOSTREAM);
                }
            }

            @Override
            public void resume() {
                isUserStopped = true;
                if (isStreaming) {
                    if (isLiveRoom) {
                        playerFragment.getPlayerHelper().reload();
                    } else {
                        playerFragment.getPlayerHelper().reload();
                    }
                } else {
                    coverView.setStateVisible(true, ZGLEnumCoverState.NOSTREAM);
                    playerLandView.getCoverView().setStateVisible(true, ZGLEnumCoverState.NOSTREAM);
                }
            }
        });
    }

    /**
     * The landscape cover toggles its own info layer when tapped. Its reload also puts both covers
     * into loading, while its resume only reloads.
     */
    private void initLandCoverListeners() {
        playerLandView.getCoverView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playerLandView.getCoverView().toggleInfoCover();
            }
        });
        playerLandView.getCoverView().setErrorClickListener(new ZGLPlayerCoverView.ErrorClickListener() {
            @Override
            public void reload() {
                playerFragment.getPlayerHelper().reload();
                coverView.setLoadingVisible(true, isLocalPlayback);
                playerLandView.getCoverView().setLoadingVisible(true, isLocalPlayback);
            }

            @Override
            public void resume() {
                playerFragment.getPlayerHelper().reload();
            }
        });
    }

    /**
     * Builds the pager with the chat, Q&A and file fragments in that order, and styles the tabs
     * from LiveUiConfig. The unread badge is tied to index 1.
     */
    private void initTabs() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(ZGLLiveChatFragment.newInstance());
        fragmentList.add(ZGLLiveQaFragment.newInstance());
        fragmentList.add(ZGLLiveFileFragment.newInstance());

        BaseVPAdapter fragmentAdapter = new BaseVPAdapter(getChildFragmentManager(), fragmentList);
        // Setting the limit to the page count (3) keeps every page alive, so switching tabs does
        // not rebuild a fragment.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.setAdapter(fragmentAdapter);
        tabLayout.setIndicatorMargin(0, 10, 0, 0);
        tabLayout.setTabSpaceEqual(true);
        tabLayout.setIndicatorWidthEqualTitle(true);
        tabLayout.setTextUnselectColor(getResources().getColor(R.color.color_333333));
        tabLayout.setUnderlineColor(LiveUiConfig.ColorScheme.tabSelectedColor);
        tabLayout.setTextSelectColor(LiveUiConfig.ColorScheme.tabSelectedColor);
        tabLayout.setIndicatorColor(LiveUiConfig.ColorScheme.tabSelectedColor);
        tabLayout.setViewPager(viewPager, tabTitles);
        // Index 1 is the tab holding ZGLLiveQaFragment. The badge handlers in onEventBus update
        // this view.
        msgView = tabLayout.getMsgView(1);
        msgView.setBackgroundColor(LiveUiConfig.ColorScheme.tabSelectedColor);
        msgView.setStrokeWidth(0);
        msgView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
    }


    /**
     * 显示播放地址，可播放视频
     */
    @Override
    public void showPlayUrl(String url) {
        // The URL is kept in videoUrl, so a later playVideo call plays it without asking the
        // presenter again.
        videoUrl = url;
        playVideo();
        dismissLoading();
    }

    /**
     * 正在推流，可请求播放地址
     */
    @Override
    public void showStream() {
        // Marks the room as streaming before the URL request, so that playVideo starts playback
        // when the URL arrives.
        isStreaming = true;
        roomPresenter.loadVideoUrl();
    }

    /**
     * 没有推流，设置无流状态
     */
    @Override
    public void showNoStream() {
        // The URL is still requested, but because isStreaming is now false, playVideo only loads
        // it and does not start playback. Both covers show NOSTREAM.
        isStreaming = false;
        roomPresenter.loadVideoUrl();
        if (!isStreamStopped) {
            coverView.setStateVisible(true, ZGLEnumCoverState.NOSTREAM);
            playerLandView.getCoverView().setStateVisible(true, ZGLEnumCoverState.NOSTREAM);
        } else {
            coverView.setStateVisible(true, ZGLEnumCoverState.NOSTREAM);
            playerLandView.getCoverView().setStateVisible(true, ZGLEnumCoverState.NOSTREAM);
        }
    }

    @Override
    public void showRoomState(ZGLRoomStateBean roomStateBean) {
    }

    @Override
    public void showRoomInfo(ZGLRoomInfoBean data) {

    }

    /**
     * Results from loadPlayback always come from the server, so the online URL is used.
     */
    @Override
    public void showPlayback(ZGLPlaybackBean playbackBean) {
        playPlayback(playbackBean, true);
    }

    /**
     * Shared by local and online playback. It fills the chat replay and landscape titles, chooses
     * the server or local URL, and forces isStreaming to true so that playVideo starts playback
     * immediately.
     */
    private void playPlayback(ZGLPlaybackBean playbackBean, boolean isOnline) {
        dismissLoading();
        playerBackChatView.setRoomTitle(playbackBean.room_name);
        playerBackChatView.setRoomCode(roomCode);
        playerBackChatView.refresh();
        // For local playback, room_name holds the download's room name that init copied into the
        // bean.
        playerLandView.setRoomTitle(playbackBean.room_name); //本地回放room_name为本地名字
        videoUrl = isOnline ? playbackBean.getServerUrl() : playbackBean.getLocalUrl();
        LogUtils.e(TAG, "mVideoUrl : " + videoUrl);
        isStreaming = true;
        playVideo();
    }

    @Override
    public void onRequestNetOff() {

    }

    @Override
    public void onRequestStart() {

    }

    /**
     * Shows the announcement view with the list received. showEmpty hides it again.
     */
    @Override
    public void showAnnouncements(List<ZGLAnnounceBean> bean) {
        announceView.setVisibility(View.VISIBLE);
        List<ZGLAnnounceBean> announceBeans;
        if (bean.size() > 5) {
            announceBeans = bean.subList(0, 4);
        } else {
            announceBeans = bean;
        }
        announceView.setContent(announceBeans);
    }

    @Override
    public void onRequestComplete() {

    }

    /**
     * Any request error reported through the presenters shows its message and closes the hosting
     * ZGLLiveActivity.
     */
    @Override
    public void onRequestError(int code, String msg) {
        CommonUtils.showToast(getActivity(), msg);
        ((ZGLLiveActivity) getActivity()).exitActivity();
    }

    @Override
    public void showEmpty() {
        announceView.setVisibility(View.GONE);
    }

    @Override
    public void showNoMore() {

    }

    /**
     * Only id 1 is handled, by closing the Q&A dialog fully without leaving the minimised button.
     */
    @Override
    public void showAnsweredById(int id) {
        if (id == 1) dismissQaDialog(false);
    }

    /**
     * Id 1 minimises the dialog into the mini button. Id 2 opens it in the non-first state with
     * evaluation, which sets action type 1.
     */
    @Override
    public void showUnansweredById(int id) {
        if (id == 1) {
            dismissQaDialog(true);
        } else if (id == 2) {
            openQaDialog(false, true);
        }
    }

    @Override
    public void showAnswered() {

    }

    /**
     * Opens the Q&A dialog in its first-time state.
     */
    @Override
    public void showUnanswered() {
        showQaDialog(true);
    }


    /**
     * On mobile data (and not local playback), it shows the MOBILE warning and does not start. The
     * resume action on the cover then sets isUserStopped and reloads. Otherwise both covers show
     * loading and the player starts.
     */
    private void startPlayback() {
        if (!isLocalPlayback) {
            if (CommonUtils.isNetMobile(getActivity())) {
                coverView.setErrorVisible(true, ZGLEnumCoverError.MOBILE);
                playerLandView.getCoverView().setErrorVisible(true, ZGLEnumCoverError.MOBILE);
                return;
            }
        }
        coverView.setLoadingVisible(true, isLocalPlayback);
        playerLandView.getCoverView().setLoadingVisible(true, isLocalPlayback);
        playerFragment.getPlayerHelper().startPlay();
        // Cleared after startPlay, so switchContent does not move the video between screens until
        // the new stream calls onRenderStart.
        isRenderStarted = false;
        coverView.startTimer();
    }

    private void switchToLandscape() {
        setOrientation(true, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Requests the activity orientation, records fullscreen, and moves the video with
     * switchContent. The full flag on both covers is then updated so their controls match.
     */
    private void setOrientation(boolean isFullScreen, int orientation) {
        LogUtils.e(TAG, "旋转为横屏：" + String.valueOf(isFullScreen));
        Objects.requireNonNull(getActivity()).setRequestedOrientation(orientation);
        this.isFullScreen = isFullScreen;
        switchContent(this.isFullScreen);
        coverView.setIsFull(this.isFullScreen);
        playerLandView.getCoverView().setIsFull(this.isFullScreen);
    }

    /**
     * Called on every orientation change and from onRenderStart. It first posts event 41, closes
     * the feedback panel and dismisses expand popups. It then moves the video surface into the
     * landscape container or back to the normal screen.
     */
    private void switchContent(boolean isFullScreen) {
        EventBusUtil.sendEvent(new EventBusCenter<>(41));
        closeFeedbackIfShowing();
        if (expandView != null) expandView.dismissPopups();
        // The video view is fetched once and cached for later switches.
        if (videoView == null) {
            videoView = playerFragment.getPlayerHelper().getVideoView();
        }
        LogUtils.e(TAG, "switchContent " + this.isFullScreen);
        if (isFullScreen) {
            isSwitchedToLand = true;
            // The media screen is pointed at the landscape container even before rendering. The
            // view itself only moves once isRenderStarted is true.
            videoView.setMediaScreen(playerLandView.getFlContainer());
            if (isRenderStarted) videoView.enterNewScreen();
            playerLandView.setVisibility(View.VISIBLE);
        } else {
            // Portrait only moves the video back if it was moved to landscape earlier and a stream
            // is rendering. Otherwise it just hides the landscape view.
            if (isSwitchedToLand && isRenderStarted) videoView.enterNormalScreen();
            playerLandView.setVisibility(View.GONE);
        }
    }

    /**
     * The expand panel and the announcement view open and close together. Opening also posts event
     * 41.
     */
    private void setExpandVisible(boolean b) {
        expandView.setVisibility(b ? View.VISIBLE : View.GONE);
        announceView.setExpanded(b);
        announceView.setVisibility(b ? View.VISIBLE : View.GONE);
        if (b) EventBusUtil.sendEvent(new EventBusCenter<>(41));
    }

    private SignInDialog signInDialog;
    private LotteryDialog lotteryDialog;

    /**
     * Pre-increments, so the first unread message shows 1. The margins are 4 sp across and 1 dp
     * down, converted to pixels.
     */
    private void showMsgBadge() {
        tabLayout.showMsg(1, ++msgCount);
        tabLayout.setMsgMargin(1, CommonUtils.sp2px(Objects.requireNonNull(getActivity()), 4), CommonUtils.dp2px(getActivity(), 1));
    }

    /**
     * For example, a count of 2 becomes 1 and stays visible, while a count of 1 becomes 0 and the
     * badge is cleared.
     */
    private void decrementMsgBadge() {
        --msgCount;
        if (msgCount <= 0) clearMsgBadge();
        else {
            tabLayout.showMsg(1, msgCount);
            tabLayout.setMsgMargin(1, CommonUtils.sp2px(Objects.requireNonNull(getActivity()), 4), CommonUtils.dp2px(getActivity(), 1));
        }
    }

    private void clearMsgBadge() {
        msgCount = 0;
        tabLayout.hideMsg(1);
    }

    /**
     * Returns true when the feedback panel used the back action. An input screen goes back to the
     * list; otherwise the panel is hidden. Returns false when the panel is missing or not visible.
     */
    private boolean closeFeedbackIfShowing() {
        if (feedbackFragment != null && feedbackFragment.isVisible()) {
            if (feedbackFragment.isInputShowing()) {
                feedbackFragment.showList();
            } else {
                hideFeedbackFragment();
            }
            return true;
        }
        return false;
    }

    /**
     * Each call creates a new feedback fragment, stores it in feedbackFragment, and adds it over
     * R.id.root_portrait with a bottom slide animation. Its close listener hides it through
     * hideFeedbackFragment. commitAllowingStateLoss lets the transaction run even after the state
     * has been saved.
     */
    private void showFeedbackFragment() {
        feedbackFragment = new ZGLFeedbackFragment();
        feedbackFragment.setCloseListener(new ZGLFeedbackFragment.OnCloseListener() {
            @Override
            public void onClose() {
                hideFeedbackFragment();
            }
        });
        if (feedbackFragment.isAdded()) {
            getChildFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.push_bottom_in, R.anim.push_bottom_out)
                    .show(feedbackFragment)
                    .commitAllowingStateLoss();
        } else {
            getChildFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.push_bottom_in, R.anim.push_bottom_out)
                    .add(R.id.root_portrait, feedbackFragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Expects feedbackFragment to be non-null. Both callers only reach it after a fragment has
     * been created. It hides the fragment but leaves it added.
     */
    private void hideFeedbackFragment() {
        feedbackFragment.hideOutsideView();
        getChildFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.push_bottom_in, R.anim.push_bottom_out)
                .hide(feedbackFragment)
                .commitAllowingStateLoss();

    }

    /**
     * qaDialog survives minimising so that reopenQaDialog can show it again. qaDialogView is
     * rebuilt on every open. topicId is the id from event 46 that is submitted when event 47 ends
     * the question.
     */
    private Dialog qaDialog;
    private String topicId;
    private ZGLQADialogView qaDialogView;
    LinearLayout miniContainer;
    ZGLHandsActionView handsActionView;
    RelativeLayout miniPlayerContainer;
    /**
     * Set in init and compared with the current time in event 14.
     */
    private long createTime;
    private String token;
    private LivePresenter roomPresenter;
    private AnnouncePresenter playbackPresenter;
    private AnswerPresenter quizPresenter;
    LinearLayout liveTypeContainer;
    /**
     * Filled by event 29 and used for the room stream requests in event 29 and onError.
     */
    public String roomNum;
    private boolean isLiveRoom;
    public String roomCode;

    /**
     * Turns connectivity broadcasts into event codes. It posts 44 at once, so the next player
     * error is ignored. After 1000 ms it posts 14 for WIFI, 13 for mobile, or 12 when
     * disconnected. Other connected network types post nothing.
     */
    class NetworkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, final Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                EventBusUtil.sendEvent(new EventBusCenter<>(44));
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                final NetworkInfo networkInfo = manager.getActiveNetworkInfo();
                // The NetworkInfo read when the broadcast arrived is checked only once the delay
                // has passed.
                if (networkInfo != null) {  //切换数据网络时间延迟
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            if (networkInfo.isConnectedOrConnecting()) {
                                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                                    EventBusUtil.sendEvent(new EventBusCenter<>(14));
                                } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                                    EventBusUtil.sendEvent(new EventBusCenter<>(13));
                                }
                            } else {
                                EventBusUtil.sendEvent(new EventBusCenter<>(12));
                            }
                        }
                    }, 1000);
                } else {
                    // With no active network at broadcast time, the manager is asked again after
                    // the delay. Still no network posts 12. Otherwise the same checks as above
                    // apply.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
                            if (networkInfo == null) {
                                EventBusUtil.sendEvent(new EventBusCenter<>(12));
                            } else {
                                if (networkInfo.isConnectedOrConnecting()) {
                                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                                        EventBusUtil.sendEvent(new EventBusCenter<>(14));
                                    } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                                        EventBusUtil.sendEvent(new EventBusCenter<>(13));
                                    }
                                } else {
                                    EventBusUtil.sendEvent(new EventBusCenter<>(12));
                                }
                            }
                        }
                    }, 1000);
                }
            }
        }
    }

    /**
     * Hides the minimised button in both layouts and shows the kept dialog again. If the dialog
     * was released by a full close, only the button is hidden.
     */
    private void reopenQaDialog() {
        setMiniVisible(false);
        if (qaDialog != null) {
            qaDialog.show();
        }
    }

    /**
     * Shows a two-button confirmation dialog from DialogUtils.
     */
    private void showHandsDownDialog() {
        DialogUtils.showTwoChoicesDialog(getActivity(),
                "确定下麦吗？",
                "下麦后，将不能与老师进行对话",
                "确定", "取消",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }, true);
    }

    /**
     * Opens the dialog without the evaluation flag.
     */
    private void showQaDialog(boolean isFirst) {
        openQaDialog(isFirst, false);
    }

    /**
     * The Dialog is created once and kept. It is not cancellable, even by an outside touch, and
     * has no dim. A new ZGLQADialogView is attached on every call. The view is shown only while
     * the activity is not finishing, and setContentView follows show.
     */
    private void openQaDialog(boolean isFirst, boolean isOpenEval) {
        if (qaDialog == null) {
            qaDialog = new AlertDialog.Builder(getActivity()).create();
            qaDialog.setCanceledOnTouchOutside(false);
            qaDialog.setCancelable(false);
            qaDialog.getWindow().setDimAmount(0f); //取消遮罩
        }
        qaDialogView = new ZGLQADialogView(getActivity());
        qaDialogView.setOnQADialogActionListener(new ZGLQADialogView.OnQADialogActionListener() {
            @Override
            public void onClose() {
                dismissQaDialog(false);
            }

            @Override
            public void onMiniClick() {
                dismissQaDialog(true);
            }
        });
        qaDialogView.setUrl(isFirst);
        // Action type 1 is forced only when evaluation is requested and this is not the first
        // opening.
        if (isOpenEval && !isFirst) {
            qaDialogView.setActionType(1);
        }
        if (getActivity() != null && !getActivity().isFinishing()) {
            qaDialog.show();
            qaDialog.setContentView(qaDialogView);
        }
    }

    /**
     * Acts only on a showing dialog. Minimising keeps qaDialog for reopenQaDialog and shows the
     * mini button. A full close drops it, so the next open builds a new dialog.
     */
    private void dismissQaDialog(boolean setMini) {
        if (qaDialog != null && qaDialog.isShowing()) {
            qaDialog.dismiss();
            if (setMini) {
                setMiniVisible(true);
            } else {
                qaDialog = null;
            }
        }
    }

    /**
     * Keeps the portrait mini button and the landscape mini container in the same state.
     */
    private void setMiniVisible(boolean visible) {
        miniPlayerContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        playerLandView.setMiniContainerVisible(visible);
    }


}
