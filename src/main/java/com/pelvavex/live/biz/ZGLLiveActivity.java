/*
 * Hosts a live or playback screen that is started with extras in its intent. For live sessions it
 * logs in through LoginPresenter using the name, password, uid, hook and extension map from those
 * extras. The returned user is stored in AccountManager, a portrait player fragment is placed in
 * the root frame, and LivePresenter then loads the user's live room. Room state and login error
 * codes decide whether the root frame or the full-screen state view is shown, and room info starts
 * an MQTT client on the room's topic. The exit paths destroy that client, and onDestroy detaches
 * both presenters and clears the stored account.
 */
package com.pelvavex.live.biz;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.FrameLayout;

import com.quanoto.base.base.BaseActivity;
import com.quanoto.base.util.CommonUtils;
import com.quanoto.base.util.EventBusCenter;
import com.quanoto.base.util.EventBusUtil;
import com.quanoto.base.util.HandleBackUtil;
import com.quanoto.base.util.ValidateUtils;
import com.pelvavex.live.R;
import com.pelvavex.live.bean.ZGLEnumBigViewState;
import com.pelvavex.live.bean.ZGLEnumVideoType;
import com.pelvavex.live.bean.ZGLPlaybackBean;
import com.pelvavex.live.bean.ZGLRoomInfoBean;
import com.pelvavex.live.bean.ZGLRoomStateBean;
import com.pelvavex.live.bean.ZGLUserBean;
import com.pelvavex.live.biz.live.LiveContract;
import com.pelvavex.live.biz.live.LivePresenter;
import com.pelvavex.live.biz.live.ui.ZGLPlayerPortraitFragment;
import com.pelvavex.live.biz.login.LoginContract;
import com.pelvavex.live.biz.login.LoginPresenter;
import com.pelvavex.live.util.AccountManager;
import com.pelvavex.live.util.LiveUiConfig;
import com.pelvavex.live.util.MqttClientManager;
import com.pelvavex.live.util.ZGLSerializableMap;
import com.pelvavex.live.view.EvaluateDialog;
import com.pelvavex.live.view.SmartFooterRefreshView;
import com.pelvavex.live.view.SmartHeaderRefreshView;
import com.pelvavex.live.view.ZGLStateBigView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

/*************************************
 *
 * 初始化直播间
 *
 *************************************/
public class ZGLLiveActivity extends BaseActivity implements LoginContract.LoginView, LiveContract.LiveView {

    private static final String logTag = ZGLLiveActivity.class.getSimpleName();

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    }

    /**
     * These are filled from the launch extras in initViewsAndEvents and doLogin. handleUser then
     * replaces uid and accessToken with the login response, and showRoomInfo passes them to the
     * MQTT client.
     */
    private String userName, password, hook, uid, accessToken;
    private ZGLEnumVideoType videoType;
    private ZGLSerializableMap extensions;

    private LoginPresenter loginPresenter;
    private LivePresenter livePresenter;

    FrameLayout rootLayout;//根布局
    ZGLStateBigView stateBigView;//内容异常布局

    /**
     * Set either at startup for non-live types or after each successful login; the rating dialog
     * callback in onBackPressed dereferences it.
     */
    private ZGLPlayerPortraitFragment playerFragment;

    @Override
    public boolean isNeedStatusBarBlack() {
        return false;
    }

    @Override
    public boolean isNeedTranslucentStatus() {
        return false;
    }

    @Override
    protected boolean isAutoHideSoftEnable() {
        return false;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.zgl_activity_live;
    }

    @Override
    public void initViewsAndEvents() {
        // Every value below is read from these extras, so launching without them fails here
        // instead of later with missing fields.
        if (getIntent().getExtras() == null) {
            throw new NullPointerException("Bundle cannot be null, please use PelvavexLiveSDK to start");
        }

        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET");
        UMConfigure.setLogEnabled(true);

        // Both presenters take this activity as their view; onDestroy detaches them so callbacks
        // arriving after destruction are dropped.
        livePresenter = new LivePresenter(this);
        livePresenter.attachView(this);
        loginPresenter = new LoginPresenter(this);
        loginPresenter.attachView(this);

        rootLayout = findViewById(R.id.root_fl);
        stateBigView = findViewById(R.id.state_big_view);
        // Refresh retries the whole login from the intent extras whatever the video type is. Back
        // goes through onBackPressed, which exits at once while this view is visible.
        stateBigView.setIClickListener(new ZGLStateBigView.OnStateClickListener() {
            @Override
            public void onRefresh() {
                doLogin();
            }

            @Override
            public void onBack() {
                onBackPressed();
            }
        });

        Bundle bundle = getIntent().getExtras();
        userName = bundle.getString("intent_name");
        password = bundle.getString("intent_pwd");
        hook = bundle.getString("intent_hook");
        uid = bundle.getString("intent_uid");
        videoType = (ZGLEnumVideoType) bundle.get("intent_type");
        extensions = (ZGLSerializableMap) bundle.getSerializable("intent_extensions");

        // Only live sessions log in first. Every other type builds the player fragment right away
        // with an empty token and adds it, so no login or room request is made here for it.
        if (ZGLEnumVideoType.LIVE == videoType) {
            doLogin();
        } else {
            Bundle bundle1 = new Bundle();
            bundle1.putString("intent_token", "");
            bundle1.putString("intent_pwd", password);
            bundle1.putString("intent_hook", hook);
            bundle1.putSerializable("intent_type", videoType);
            bundle1.putSerializable("intent_extensions", extensions);
            playerFragment = ZGLPlayerPortraitFragment.newInstance(bundle1);
            getSupportFragmentManager().beginTransaction().add(R.id.root_fl, playerFragment).commit();
            rootLayout.setVisibility(View.VISIBLE);
            stateBigView.setVisibility(View.GONE);
        }
        // These defaults are static on SmartRefreshLayout, so they apply to refresh layouts
        // created after this call.
        initRefreshLayouts();
    }

    private void initRefreshLayouts() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Each time a header is created, it also sets the owning layout to allow load-more
                // on content that does not fill the screen, but never to trigger load-more
                // automatically.
                layout.setEnableLoadMoreWhenContentNotFull(true);
                layout.setEnableAutoLoadMore(false);
                return new SmartHeaderRefreshView(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new SmartFooterRefreshView(context);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover a destroy that happens before initViewsAndEvents has created the
        // presenters.
        if (livePresenter != null) {
            livePresenter.detachView();
        }
        if (loginPresenter != null) {
            loginPresenter.detachView();
        }
        // Drops the user stored by handleUser.
        AccountManager.getInstance(this).clear();
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onBackPressed() {
        // While a status page is shown there is no player to hand the key to, so the activity
        // exits directly.
        if (stateBigView.getVisibility() == View.VISIBLE) {
            exitActivity();
            return;
        }
        // Handlers registered with HandleBackUtil get the first chance to consume back.
        boolean handleBackPress = HandleBackUtil.handleBackPress(this);
        if (!handleBackPress) {
            // The rating dialog appears only when popping is enabled, no rating has been given and
            // it has not been shown yet. Closing it exits the activity instead of going through
            // the normal back handling.
            if (LiveUiConfig.evaluatePop && !LiveUiConfig.evaluateDone && !LiveUiConfig.evaluateShown) {
                EvaluateDialog.showDialogWithListeners(this, new EvaluateDialog.OnResultListener() {
                    @Override
                    public void onSuccess() {
                        // After a successful rating, the player's expand view disables its rating
                        // entry and labels it as rated.
                        playerFragment.getExpandView().setEvaluateEnabled(false,"已评价");
                    }

                    @Override
                    public void onFailure() {

                    }

                }, new EvaluateDialog.OnDismissListener() {
                    @Override
                    public void onClose() {
                        exitActivity();
                    }
                });
            } else {
                //销毁客户端
                MqttClientManager.getInstance(this).destroy();
                super.onBackPressed();
            }
        }
    }

    /**
     * Shared exit path for the state view, dialog close and fatal login errors; the MQTT client is
     * torn down before finish.
     */
    public void exitActivity() {
        //销毁客户端
        MqttClientManager.getInstance(this).destroy();
        finish();
    }

    /**
     * Name, password, uid and extensions are read from the intent again, so a retry after
     * handleUser changed uid still logs in with the launch values. Hook is not re-read and keeps
     * its field value.
     */
    private void doLogin() {
        Intent intent = getIntent();
        userName = intent.getStringExtra("intent_name");
        password = intent.getStringExtra("intent_pwd");
        uid = intent.getStringExtra("intent_uid");
        extensions = (ZGLSerializableMap) intent.getSerializableExtra("intent_extensions");

        Map<String, String> map = new HashMap<>();
        map.put("nickname", userName);
        map.put("password", password);
        map.put("uuid", uid);
        // Hook is sent only when it is non-empty, so an absent hook leaves the key out of the map.
        if (!ValidateUtils.isEmpty(hook)) {
            map.put("hook", hook);
        }
        // Extension entries go in last, so a duplicate key overrides the fixed value; for example,
        // an extension {nickname: A} replaces userName.
        if (extensions!=null && extensions.getMap()!=null && extensions.getMap().size()>0) {
            map.putAll(extensions.getMap());
        }
        loginPresenter.login(map);
    }


    /**
     * The uuid from the login response replaces the launch uid for everything that follows,
     * including the live lookup and the MQTT client info.
     */
    private void handleUser(ZGLUserBean user) {
        accessToken = user.access_token;
        uid = user.uuid;
        AccountManager.getInstance(this).setUser(new ZGLUserBean(accessToken, uid, password));
        Bundle bundle = new Bundle();
        bundle.putString("intent_token", accessToken);
        bundle.putString("intent_pwd", password);
        bundle.putSerializable("intent_type", videoType);
        // Unlike the non-live path, this bundle carries the real token but no hook or extensions.
        playerFragment = ZGLPlayerPortraitFragment.newInstance(bundle);
        // Uses replace rather than add, so a retry from the state view swaps out a fragment from
        // an earlier login instead of stacking a second one.
        getSupportFragmentManager().beginTransaction().replace(R.id.root_fl, playerFragment).commit();

        // Live keeps the current views until room state arrives, and playback shows the player at
        // once. Any other type leaves visibility unchanged.
        if (videoType == ZGLEnumVideoType.LIVE) {
            livePresenter.loadUserLive(uid);
        } else if (videoType == ZGLEnumVideoType.PLAYBACK) {
            rootLayout.setVisibility(View.VISIBLE);
            stateBigView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPlayUrl(String url) {

    }

    @Override
    public void showStream() {

    }

    @Override
    public void showNoStream() {

    }

    @Override
    public void showRoomState(ZGLRoomStateBean roomState) {
        handleRoomState(roomState);
    }

    private void handleRoomState(ZGLRoomStateBean roomState) {
        // Not-yet and invalid rooms end loading and show a status page. Open, online and over
        // rooms all request room info, and open and over also post an event.
        if (roomState.isNotYet()) {
            dismissLoading();
            stateBigView.setState(ZGLEnumBigViewState.NOT);
            stateBigView.setVisibility(View.VISIBLE);
            rootLayout.setVisibility(View.GONE);
        } else if (roomState.isOpen()) {
            livePresenter.loadRoomInfo();
            //发送开播消息
            EventBusUtil.sendEvent(new EventBusCenter(35));
        } else if (roomState.isOnline()) {
            livePresenter.loadRoomInfo();
        } else if (roomState.isOver()) {
            livePresenter.loadRoomInfo();
            //发送结束消息
            EventBusUtil.sendEvent(new EventBusCenter(36));
        } else if (roomState.isInvalid()) {
            dismissLoading();
            stateBigView.setState(ZGLEnumBigViewState.INVALID);
            stateBigView.setVisibility(View.VISIBLE);
            rootLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Called by onRequestError; unlike showOutState, it also ends the loading indicator.
     */
    public void showErrorState() {
        dismissLoading();
        stateBigView.setState(ZGLEnumBigViewState.ERROR);
        stateBigView.setVisibility(View.VISIBLE);
        rootLayout.setVisibility(View.GONE);
    }

    /**
     * Leaves any loading indicator as it is.
     */
    public void showOutState() {
        stateBigView.setState(ZGLEnumBigViewState.OUT);
        stateBigView.setVisibility(View.VISIBLE);
        rootLayout.setVisibility(View.GONE);
    }

    @Override
    public void showRoomInfo(ZGLRoomInfoBean roomInfo) {
        rootLayout.setVisibility(View.VISIBLE);
        stateBigView.setVisibility(View.GONE);
        // The room number serves as the topic and is also part of the client info, together with
        // the uid, token and password set by handleUser.
        MqttClientManager
                .getInstance(this)
                .setTopic(roomInfo.room_num)
                .setClientInfo(uid, userName, password, accessToken, roomInfo.room_num)
                .createClient()
                .connect();
    }

    @Override
    public void showPlayback(ZGLPlaybackBean playbackBean) {

    }

    /**
     * No request was sent; the state view's refresh retries the login.
     */
    @Override
    public void onRequestNetOff() {
        rootLayout.setVisibility(View.GONE);
        stateBigView.setVisibility(View.VISIBLE);
        stateBigView.setState(ZGLEnumBigViewState.NET);
    }

    /**
     * Loading is ended by the room state, error and login error handlers, while onRequestComplete
     * leaves it in place.
     */
    @Override
    public void onRequestStart() {
        showLoading("初始化中");
    }

    @Override
    public void onRequestComplete() {

    }

    @Override
    public void onRequestError(int code, String msg) {
        showErrorState();
    }

    @Override
    public void onUserLoaded(ZGLUserBean user) {
        handleUser(user);
    }

    @Override
    public void onLoginError(int code, String msg) {
        // Codes map to screens: 1000 shows a fixed toast and exits, while 1003, 1004, 1030 and
        // 1017 keep the activity open with the NOT, INVALID, OUT and DENIED pages. Any other code
        // toasts the server message and exits; for example, code 1030 hides the player and shows
        // OUT.
        dismissLoading();
        if (code == 1000) {
            CommonUtils.showToast(ZGLLiveActivity.this, "请输入正确的口令码");
            exitActivity();
        } else if (code == 1003) {
            rootLayout.setVisibility(View.GONE);
            stateBigView.setVisibility(View.VISIBLE);
            stateBigView.setState(ZGLEnumBigViewState.NOT);
        } else if (code == 1004) {
            rootLayout.setVisibility(View.GONE);
            stateBigView.setVisibility(View.VISIBLE);
            stateBigView.setState(ZGLEnumBigViewState.INVALID);
        } else if (code == 1030) {
            rootLayout.setVisibility(View.GONE);
            stateBigView.setVisibility(View.VISIBLE);
            stateBigView.setState(ZGLEnumBigViewState.OUT);
        } else if (code == 1017) {
            rootLayout.setVisibility(View.GONE);
            stateBigView.setVisibility(View.VISIBLE);
            stateBigView.setState(ZGLEnumBigViewState.DENIED);
        } else {
            CommonUtils.showToast(ZGLLiveActivity.this, msg);
            exitActivity();
        }

    }

}
