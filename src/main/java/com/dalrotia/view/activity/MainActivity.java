/*
 * Hosts five tab fragments behind a row of radio buttons and switches between them from clicks,
 * EventBus events and new intents, always through switchTab. Setup in initData checks for app
 * updates, starts error reporting, builds or reuses the fragments, publishes user info to
 * NwnConfig and fetches an auth code. The advertisement is fetched only after the auth code is
 * saved, and it is shown on the next tap of the youke tab. onCreate registers for events, resumes
 * saved downloads, uploads the push id and listens for network changes. onDestroy stops the
 * download service and releases what these steps acquired.
 */
package com.dalrotia.view.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.dalrotia.architecture.bases.SupportFragment;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.base.BaseImmersionBarFragment;
import com.dalrotia.beans.youke.AdvertisementBean;
import com.dalrotia.beans.youke.AuthBean;
import com.dalrotia.constants.SpConstants;
import com.dalrotia.events.ChangeFragmentEvent;
import com.dalrotia.events.MainPushEvent;
import com.dalrotia.events.SendPushTokenEvent;
import com.dalrotia.events.UpdateUserSelectExam;
import com.dalrotia.events.youke.ObjectEvent;
import com.dalrotia.events.youke.RefreshAuthCodeEvent;
import com.dalrotia.events.youke.RefreshYouKeDataEvent;
import com.dalrotia.events.youke.ZGLDownServiceEvent;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.learningpackage.NwnConfig;
import com.dalrotia.learningpackage.beans.NwnUserInfo;
import com.dalrotia.questions.R;
import com.dalrotia.service.youke.ZGLiveDownLoadService;
import com.dalrotia.utils.AppUtils;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.utils.NetworkChangeReceiver;
import com.dalrotia.utils.PushHandUtil;
import com.dalrotia.utils.downloadutils.UpdateAppUtils;
import com.dalrotia.view.fragment.HomePageFragment;
import com.dalrotia.view.fragment.MainMockFragment;
import com.dalrotia.view.fragment.MainOldExamFragment;
import com.dalrotia.view.fragment.MeFragment;
import com.dalrotia.view.fragment.youke.YouKeFragment;
import com.dalrotia.view.widget.AdvertisementDialog;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;

import io.sentry.Sentry;
import io.sentry.android.AndroidSentryClientFactory;
import io.sentry.event.BreadcrumbBuilder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.radio_home)
    RadioButton mRadioHome;
    @BindView(R.id.radio_moke)
    RadioButton mRadioMock;
    @BindView(R.id.radio_old_exam)
    RadioButton mRadioOldExam;
    @BindView(R.id.radio_youke)
    RadioButton mRadioYouKe;
    @BindView(R.id.radio_me)
    RadioButton mRadioMe;

    /**
     * Indexed by switchTab tag: 0 home, 1 mock, 2 old exam, 3 me, 4 youke; the youke button maps
     * to 4 and the me button to 3.
     */
    private BaseImmersionBarFragment[] mFragments = new BaseImmersionBarFragment[5];
    /**
     * The fragment now on screen; setTabSelection hides it when another tab is shown.
     */
    private SupportFragment currentFragment;
    /**
     * Set by parseAdvertising and cleared when the ad dialog is dismissed, so each fetched ad is
     * shown at most once.
     */
    private AdvertisementBean advertisementBean;
    private AdvertisementDialog advertisementDialog;
    private NetworkChangeReceiver networkChangeReceiver;
    private PushHandUtil pushHandUtil;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {

        mRadioHome.setChecked(true);
    }

    private UpdateAppUtils updateAppUtils;

    @Override
    protected void initData() {
        updateAppUtils = new UpdateAppUtils(mActivity);
        // Runs first so the update check starts before the other setup steps.
        updateAppUtils.appUpdate(true,false,false);
        initSentry();
        setupTabViewInternal();
        initNwnConfig();
        getAuthCode();
        pushHandUtil = new PushHandUtil(this);
    }

    private void getAuthCode() {
        String authCode = LoginUtils.getYoukeCode();
        // On a valid reply, the auth code is stored first and only then is the advertisement
        // requested.
        callEnqueue(getYouKeApi().getYoukeAuthCode(authCode), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String responseData) {
                if (responseCode == 0 && !TextUtils.isEmpty(responseData)) {
                    AuthBean authBean = JsonTool.Gson2Bean(responseData, AuthBean.class);
                    if (authBean != null) {
                        LoginUtils.saveAuthCode(authBean.getAuth_code());
                        getAdvertisementPopup();
                    }
                }
            }
        });
    }

    //初始化sentry
    private void initSentry() {
        // Sets up crash and error reporting through Sentry for this app context.
        Sentry.init("https://SENTRY_PUBLIC_KEY@sentry.io/SENTRY_PROJECT_ID", new AndroidSentryClientFactory(this));
        Sentry.record(new BreadcrumbBuilder().setMessage("this exception is debug status? true").build());
    }

    //接收到 推送信息后 处理
    @Subscribe(sticky = true)
    public void pushNotificationInfo(MainPushEvent mainPushEvent) {
        // Sticky subscription, so a push event posted before this activity registered is still
        // delivered when it registers.
        pushHandUtil.handPushEvent(mainPushEvent);
    }

    //刷新 authCode
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAuthCode(RefreshAuthCodeEvent refreshAuthCodeEvent) {
        // Fetching the auth code again also fetches the advertisement again after it succeeds.
        getAuthCode();
    }

    //启动 直播下载 服务
    @Subscribe
    public void startZGLDownServer(ZGLDownServiceEvent zglDownServiceEvent) {
        // The service is started only if it is not already running, so repeated events neither
        // start it twice nor post the event again.
        if (!AppUtils.isServiceRunning(mActivity, ZGLiveDownLoadService.class.getName())) {
            Intent zglIntent = new Intent();
            zglIntent.setClass(this, ZGLiveDownLoadService.class);
            startService(zglIntent);
            ObjectEvent objectEvent = new ObjectEvent();
            objectEvent.setMainActivity(this);
            // Posted sticky so subscribers that register later still receive the reference to this
            // activity.
            EventBus.getDefault().postSticky(objectEvent);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Registration is checked first so a second register call for the same subscriber is
        // avoided.
        initDownLoadData();
        sendPushInfo();
        registerNetListener();
    }

    //开始 下载上次退出时待下载的 完成
    private void initDownLoadData() {
        if (DownloadManager.getInstance() != null) {
            // Saved download tasks are handed back to OkDownload so downloads left unfinished at
            // the last exit can resume; with an empty list nothing is restored.
            List<Progress> list = DownloadManager.getInstance().getAll();
            if (list != null && list.size() > 0) {
                OkDownload.restore(list);
            }
        }
    }

    //监听网络
    private void registerNetListener() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        networkChangeReceiver = new NetworkChangeReceiver();
        // Paired with the unregisterReceiver call in onDestroy.
        registerReceiver(networkChangeReceiver, intentFilter);
    }


    private void sendPushInfo() {
        //合作阿里推送 发送 推送信息
        CloudPushService cloudPushService = PushServiceFactory.getCloudPushService();
        String pushId = cloudPushService.getDeviceId();
        // When the push service has no device id yet, the id saved under PUSH_TOKEN is used
        // instead; if both are empty, nothing is sent.
        if (TextUtils.isEmpty(pushId)) {
            pushId = Sputils.getString(SpConstants.PUSH_TOKEN, "");
        }

        if (!TextUtils.isEmpty(pushId)) {
            String userId = LoginUtils.getLoginUserId();
            String deviseId = AppUtils.getDeviseId();
            callEnqueue(getPelvavexApi().sendPushToken(userId, deviseId, "Android", pushId, AppUtils.getAppVersion()), new SimpleCallBackA() {
                @Override
                public void onSuccess(Call<String> call, int responseCode, String message, String resposeData) {
                    // On code 0 or 20003, the saved token is cleared, so the fallback id is not
                    // sent again.
                    if (20003 == responseCode || responseCode == 0) {
                        Sputils.saveString(SpConstants.PUSH_TOKEN, "");
                    }
                }
            });
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {         //竖屏
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The download service started by startZGLDownServer is stopped together with the
        // activity.
        stopService(new Intent(this, ZGLiveDownLoadService.class));
        if (pushHandUtil != null) {
            pushHandUtil.onDestroy();
        }
        FeedbackAPI.cleanFeedbackFragment();
        if (EventBus.getDefault().isRegistered(this)) {
            // Clears all sticky events, including MainPushEvent and ObjectEvent, so a later
            // subscriber does not receive these stale events.
            EventBus.getDefault().removeAllStickyEvents();
            EventBus.getDefault().unregister(this);
        }
        if (updateAppUtils != null) {
            updateAppUtils.dismissDialog();
        }
        // Matches registerNetListener; the receiver was registered in onCreate.
        unregisterReceiver(networkChangeReceiver);
        if (advertisementDialog != null && advertisementDialog.isShowing()) {
            advertisementDialog.dismiss();
        }
    }

    //默认 载入  第一个fragment
    private void setupTabViewInternal() {

        //查找已存在的首页 fragment
        BaseImmersionBarFragment BaseImmersionBarFragment = findFragment(HomePageFragment.class);

        // When a HomePageFragment is already found, the five fragments are looked up instead of
        // created, so no second set of root fragments is loaded.
        if (BaseImmersionBarFragment == null) {
            mFragments[0] = new HomePageFragment();
            mFragments[1] = new MainMockFragment();
            mFragments[2] = new MainOldExamFragment();
            mFragments[3] = new MeFragment();
            mFragments[4] = new YouKeFragment();

            // All five are added as roots; index 0 (home) is the one shown at start.
            loadMultipleRootFragment(R.id.realtabcontent, 0, mFragments[0], mFragments[1],
                    mFragments[2], mFragments[3], mFragments[4]);
            currentFragment = mFragments[0];
        } else {
            mFragments[0] = BaseImmersionBarFragment;
            mFragments[1] = findFragment(MainMockFragment.class);
            mFragments[2] = findFragment(MainOldExamFragment.class);
            mFragments[3] = findFragment(MeFragment.class);
            mFragments[4] = findFragment(YouKeFragment.class);
        }
    }

    //切换状态
    private boolean setTabSelection(int index) {
        // Shows the target and hides the previous fragment before recording the target as current;
        // the method always returns true, so each caller always checks its radio button.
        showHideFragment(mFragments[index], currentFragment);
        currentFragment = mFragments[index];
        return true;
    }

    //切换 fragment
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeFragmentEvent event) {
        int tag = event.getTag();
        switchTab(tag);
    }

    //用户信息改变 刷新 对应的备考类型
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateUserSelectExam event) {
        for (BaseImmersionBarFragment baseImmersionBarFragment : mFragments) {
            // Only fragments that have already loaded data are refreshed; the others load the new
            // exam type when first shown.
            if (baseImmersionBarFragment.isInitData) {
                baseImmersionBarFragment.refreshData();
            }
        }
        // Rebuilt so NwnConfig carries the user's new exam id.
        initNwnConfig();
        pushHandUtil.updateUserExamEvent();
    }
    //向服务器上传推送信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SendPushTokenEvent event) {
        sendPushInfo();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that getIntent returns this latest intent rather than the one that first
        // launched the activity.
        setIntent(intent);
        Bundle extras = intent.getExtras();
        if (extras != null) {
            int mIndex = extras.getInt("mIndex", 0);
            // Only tags 0 to 3 are accepted, and a missing extra gives 0; for example, mIndex=2
            // shows the old exam tab, while 4 or -1 is ignored.
            if (mIndex >= 0 && mIndex < 4) {
                switchTab(mIndex);
            }
        }
    }

    @Override
    @OnClick({R.id.radio_home, R.id.radio_me, R.id.radio_moke, R.id.radio_old_exam, R.id.radio_youke})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.radio_home:
                switchTab(0);
                break;
            case R.id.radio_moke:
                switchTab(1);
                break;
            case R.id.radio_old_exam:
                switchTab(2);
                break;
            case R.id.radio_youke:
                // The dialog appears only when an ad was fetched and not yet dismissed, because
                // the dismiss listener sets advertisementBean to null.
                if (advertisementBean != null) {
                    advertisementDialog = new AdvertisementDialog(mActivity, advertisementBean);
                    advertisementDialog.show();
                    advertisementDialog.setOnDialogDismissListener(new AdvertisementDialog.OnDialogDismissListener() {
                        @Override
                        public void OnDialogDismissListener() {
                            advertisementDialog.dismiss();
                            advertisementBean = null;
                        }
                    });
                }
                // The refresh event is posted on every tap of this tab, whether or not an ad is
                // shown.
                EventBus.getDefault().post(new RefreshYouKeDataEvent());
                switchTab(4);
                break;
            case R.id.radio_me:
                switchTab(3);
                break;
        }
    }

    //切换 tab 方法
    public void switchTab(int tag) {
        // Any tag outside 0 to 4 matches no case and leaves the current tab unchanged.
        switch (tag) {
            case 0:
                boolean changedHome = setTabSelection(0);
                if (changedHome) {
                    mRadioHome.setChecked(true);
                }
                break;
            case 1:
                boolean changedMock = setTabSelection(1);
                if (changedMock) {
                    mRadioMock.setChecked(true);
                }
                break;
            case 2:
                boolean changedExam = setTabSelection(2);
                if (changedExam) {
                    mRadioOldExam.setChecked(true);
                }
                break;
            case 3:
                boolean changedMine = setTabSelection(3);
                if (changedMine) {
                    mRadioMe.setChecked(true);
                }
                break;
            case 4:
                boolean changedYouKe = setTabSelection(4);
                if (changedYouKe) {
                    mRadioYouKe.setChecked(true);
                }
                break;
        }
    }

    /**
     * Time in milliseconds of the last back press that showed the exit toast; 0 means none yet.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //双击退出功能
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)) {
            // The first press shows the toast and records the time; for example, a press at 10000
            // ms followed by another at 11500 ms gives 1500, which is not above 2000, so the task
            // moves to the background instead of finishing.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtils.showLovelyToast(getApplicationContext(), getResources().getString(R.string.quit_tips));
                exitTime = System.currentTimeMillis();
            } else {
                moveTaskToBack(false);
            }
            // The back press is consumed in both branches, so the activity is never finished here.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initNwnConfig() {
        // A fresh snapshot of the stored login values is built on each call; channel is fixed at
        // 1.
        NwnUserInfo nwnUserInfo = new NwnUserInfo();
        nwnUserInfo.setAccessToken(LoginUtils.getToken());
        nwnUserInfo.setExam_id(LoginUtils.getUserExamId());
        nwnUserInfo.setUser_id(LoginUtils.getLoginUserId());
        nwnUserInfo.setPhone(LoginUtils.getLoginPhone());
        nwnUserInfo.setChannel(1);
        NwnConfig.setNwnUserInfo(nwnUserInfo);
    }

    //获取 广告弹窗 数据
    private void getAdvertisementPopup() {
        // Only called after an auth code is saved; the result is kept for the next youke tab click
        // rather than shown now.
        callEnqueue(getYouKeApi().getAdvertisement(), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String responseData) {
                if (responseCode == 0 && !TextUtils.isEmpty(responseData)) {
                    parseAdvertising(responseData);
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
            }
        });
    }

    //解析 广告弹窗
    private void parseAdvertising(String responseData) {
        // If parsing yields null, the youke tab simply shows no dialog.
        advertisementBean = JsonTool.Gson2Bean(responseData, AdvertisementBean.class);
    }

    private interface AppendExamListener {

        void addSuccess();
    }

}
