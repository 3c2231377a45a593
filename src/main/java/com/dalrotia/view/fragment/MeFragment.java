package com.dalrotia.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.LogUtils;
import com.dalrotia.architecture.utils.NetUtils;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.base.BaseApplication;
import com.dalrotia.base.BaseImmersionBarFragment;
import com.dalrotia.beans.MeInfoBean;
import com.dalrotia.beans.PushMessageBean;
import com.dalrotia.beans.PushMessageBean_;
import com.dalrotia.beans.UserJobInfoBean;
import com.dalrotia.events.JobSelectEvent;
import com.dalrotia.events.MessageCountEvent;
import com.dalrotia.events.UpdateUserInfoEvent;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.learningpackage.NwnConfig;
import com.dalrotia.learningpackage.activitys.LearnPackageActivity;
import com.dalrotia.learningpackage.beans.NwnUserInfo;
import com.dalrotia.manager.BoxStoreManager;
import com.dalrotia.questions.GlideApp;
import com.dalrotia.questions.R;
import com.dalrotia.utils.ActionUtil;
import com.dalrotia.utils.ListUtils;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.utils.UIUtils;
import com.dalrotia.view.activity.DataReportActivity;
import com.dalrotia.view.activity.HelpActivity;
import com.dalrotia.view.activity.MessageActivity;
import com.dalrotia.view.activity.MyPagersActivity;
import com.dalrotia.view.activity.SettingActivity;
import com.dalrotia.view.activity.UserInformationActivity;
import com.dalrotia.view.activity.evaluate.EvaluateHistoryActivity;
import com.dalrotia.view.activity.exerciserecord.ExerciseRecordActivity;
import com.dalrotia.view.activity.youke.ChoiceAddressActivity;
import com.dalrotia.view.activity.youke.MyCourseActivity;
import com.dalrotia.view.activity.youke.MyOrderActivity;
import com.dalrotia.view.activity.youke.StudyRecordActivity;
import com.dalrotia.view.widget.CommonTitleBar;

import io.objectbox.Box;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 我的
 */
public class MeFragment extends BaseImmersionBarFragment {
    @BindView(R.id.common_title)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.tv_me_nickname)
    TextView tvMeNickname;
    @BindView(R.id.tv_me_test_des)
    TextView tvMeTestDes;
    @BindView(R.id.ll_me_header)
    LinearLayout llMeHeader;
    @BindView(R.id.tv_me_iv_evaluate)
    TextView tvMeIvEvaluate;
    @BindView(R.id.iv_me_header)
    ImageView ivMeHeader;
    @BindView(R.id.rl_me_my_exercise_book)
    RelativeLayout rlMeMyExerciseBook;
    @BindView(R.id.tv_me_my_exercise_book)
    TextView tvMeMyExerciseBook;
    @BindView(R.id.rl_me_my_order)
    RelativeLayout rlMeMyOrder;
    @BindView(R.id.rl_me_study_record)
    RelativeLayout rlMeStudyRecord;
    @BindView(R.id.rl_me_my_class)
    RelativeLayout rlMeMyClass;
    @BindView(R.id.rl_me_address_manager)
    RelativeLayout rlMeAddressManager;
    @BindView(R.id.rl_me_data_report)
    RelativeLayout rlMeDataReport;
    @BindView(R.id.rl_me_help_and_feedback)
    RelativeLayout rlMeHelpAndFeedback;
    @BindView(R.id.rl_me_download)
    RelativeLayout rlMeDownload;
    @BindView(R.id.rl_me_setting)
    RelativeLayout rlMeSetting;
    @BindView(R.id.rl_me_learn_package)
    RelativeLayout rlMeLearnPackage;
    @BindView(R.id.iv_learn_package_circle)
    ImageView ivLearnPackageCircle;
    @BindView(R.id.iv_help_and_feedback_circle)
    ImageView ivHelpAndFeedBackCircle;
    private Box<PushMessageBean> pushMessageBeanBox;

    @Override
    protected void initView() {
    }

    @Override
    protected void initImmersionBar() {
        // White status bar with dark status-bar icons; 0.2f is the bar alpha used where dark icons
        // are not supported.
        mImmersionBar.keyboardEnable(true)
                .fitsSystemWindows(true)
                .navigationBarWithKitkatEnable(false)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .init();
    }

    @Override
    protected void initData() {
        // refreshMeData is throttled to one run per 3 seconds, but resetUserName and
        // getEvaluteCount below always run. The evaluate count may therefore be requested twice on
        // first load.
        refreshMeData();
        resetUserName();
        getEvaluteCount();
        //头像为空时显示默认头像
        GlideApp.with(UIUtils.getContext()).load(LoginUtils.getLoginUserHead()).placeholder(R.mipmap.my_head_normal).into(ivMeHeader);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs each time the page becomes visible. The 3-second throttle in refreshMeData absorbs
        // repeated visibility changes.
        refreshMeData();
    }

    /**
     * 刷新"我的"数据
     */
    private void refreshMeData() {
        long currentTime = System.currentTimeMillis();
        //两次刷新的间隔时间小于3秒则不刷新
        if (currentTime - exitTime < 3000) {
            return;
        }
        // Returns before exitTime is stamped, so a call made before the views are bound does not
        // start the throttle window.
        if (commonTitleBar == null) {
            return;
        }
        // The throttle timestamp is taken only once the views are known to be bound.
        exitTime = System.currentTimeMillis();
        //刷新未读消息数量
        getMessageCount();
        //获取"我的"页面数据
        getMeInfo();
        //获取测评数量
        getEvaluteCount();
        //获取是否有学习包的数据
        hasLearnPackageInfo();
        //获取帮助与反馈消息是否为0
        getFeedBackMsgCount();
        //获取职位信息
        getJobInfo();
    }

    @Override
    protected void initListener() {

    }

    /**
     * Starts one minute in the past so the first refreshMeData call always passes the 3-second
     * check. Example: a first call 100 ms after construction sees 60100 ms, which is at least
     * 3000.
     */
    private long exitTime = System.currentTimeMillis() - 60 * 1000;

    /**
     * 获取"我的"页面数据
     */
    private void getMeInfo() {
        // A successful response is cached in BoxStore. On failure the notebook count falls back to
        // that cache.
        Call api = getPelvavexApi().getMeInfo(LoginUtils.getLoginUserId());
        callEnqueue(api, new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String resposeData) {
                if (responseCode == 0) {
                    if (!TextUtils.isEmpty(resposeData)) {
                        MeInfoBean meInfoBean = JsonTool.Gson2Bean(resposeData, MeInfoBean.class);
                        // Defaults to 0 when the body cannot be parsed into a MeInfoBean, so the
                        // label reads "0题". A non-zero responseCode or an empty body leaves the
                        // label unchanged.
                        int notebook_num = 0;
                        if (meInfoBean != null) {
                            BoxStoreManager.getInstance().saveOrUpdate(MeInfoBean.class, meInfoBean);
                            notebook_num = meInfoBean.getNotebook_num();
                        }
                        tvMeMyExerciseBook.setText(notebook_num + "题");
                    }
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
                // Shows the last cached count. With no cache it shows "0题".
                MeInfoBean meInfoBean = BoxStoreManager.getInstance().queryObject(MeInfoBean.class);
                if (meInfoBean != null) {
                    int notebook_num = meInfoBean.getNotebook_num();
                    tvMeMyExerciseBook.setText(notebook_num + "题");
                } else {
                    tvMeMyExerciseBook.setText("0题");
                }
            }
        });
    }

    /**
     * 阿里baichuanSDK中获取消息接口
     */
    private void getFeedBackMsgCount() {
        // The callback is not assumed to arrive on the main thread, so the view update is posted
        // with runOnUiThread.
        FeedbackAPI.getFeedbackUnreadCount(new IUnreadCountCallback() {
            @Override
            public void onSuccess(final int count) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The view may have been unbound by the time the posted runnable executes.
                        if (ivHelpAndFeedBackCircle == null) {
                            return;
                        }
                        // Any non-zero unread count shows the dot. Only 0 hides it.
                        if (count != 0) {
                            ivHelpAndFeedBackCircle.setVisibility(View.VISIBLE);
                        } else {
                            ivHelpAndFeedBackCircle.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    /**
     * 学习包相关接口，判断是否有学习包
     */
    private void hasLearnPackageInfo() {
        // This lookup is keyed by the login phone, not the user id.
        Call api = getLearnPackageInfoApi().getHasLearnPackage(LoginUtils.getLoginPhone());
        callEnqueue(api, new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String resposeData) {
                if (responseCode == 0) {
                    try {
                        // A body without "count", or one that is not JSON, throws JSONException.
                        // That is caught and leaves the dot as it was.
                        JSONObject obj = new JSONObject(resposeData);
                        int count = (int) obj.get("count");
                        if (count != 0) {
                            ivLearnPackageCircle.setVisibility(View.VISIBLE);
                        } else {
                            ivLearnPackageCircle.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
            }
        });
    }

    /**
     * 获取职位信息
     */
    private void getJobInfo() {
        Call api = getPelvavexApi().getUserJobInfo(LoginUtils.getLoginUserId(), LoginUtils.getUserExamId());
        callEnqueue(api, new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String resposeData) {
                if (responseCode == 0) {
                    UserJobInfoBean userJobInfoBean = JsonTool.Gson2Bean(resposeData, UserJobInfoBean.class);
                    if (userJobInfoBean != null) {
                        int status = userJobInfoBean.getStatus();
                        // Only statuses 0, 1 and 2 change the label. Any other value leaves it as
                        // it was.
                        if (status == 0) {//不显示
                            tvMeTestDes.setVisibility(View.GONE);
                        } else if (1 == status) {//去设置职位
                            tvMeTestDes.setVisibility(View.VISIBLE);
                            tvMeTestDes.setText(getString(R.string.no_setting_job_info_des));
                        } else if (2 == status) {//显示职位信息
                            String officeName = userJobInfoBean.getOffice_name();
                            String departmentName = userJobInfoBean.getDepartment_name();
                            String positionName = userJobInfoBean.getPosition_name();
                            // Example: office "A", department "B", position "C" give "A/B/C".
                            String jobName = officeName + "/" + departmentName + "/" + positionName;
                            setJobInfo(jobName);
                        }
                    }
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
            }
        });
    }

    /**
     * 获取测评数量
     */
    private void getEvaluteCount() {
        Call api = getPelvavexApi().getEvaluateCount(LoginUtils.getLoginUserId());
        callEnqueue(api, new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String responseData) {
                // Unlike the other requests, this one parses the body without checking
                // responseCode. A JSONException leaves the "场" label unchanged.
                LogUtils.d(responseData);
                try {
                    JSONObject obj = new JSONObject(responseData);
                    int count = (int) obj.get("count");
                    tvMeIvEvaluate.setText(count + "场");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
            }
        });
    }

    /**
     * 设置职位信息
     *
     * @param jobName
     */
    private void setJobInfo(String jobName) {
        // Shared by the status-2 branch of getJobInfo and by JobSelectEvent. Both paths make the
        // label visible.
        tvMeTestDes.setVisibility(View.VISIBLE);
        tvMeTestDes.setText(jobName);
    }

    /**
     * 获取消息数量
     */
    private void getMessageCount() {
        //查询类型为0的消息
        List<PushMessageBean> pushMessageBeans = pushMessageBeanBox.query().equal(PushMessageBean_.type, 0).build().find();
        // No stored type-0 messages clears the badge text.
        if (ListUtils.isEmpty(pushMessageBeans)) {
            commonTitleBar.setMsg("");
            return;
        }
        int size = pushMessageBeans.size();
        // Counts every stored message of type 0. Example: 99 shows "99", while 100 or more shows
        // "...".
        if (size >= 100) {
            commonTitleBar.setMsg("...");
        } else {
            commonTitleBar.setMsg(size + "");
        }
    }

    @Override
    public void refreshData() {

    }

    /**
     * 初始化titlebar
     */
    @Override
    protected void initTitleBar() {
        commonTitleBar.initTitleBar(CommonTitleBar.LeftType.TEXT, CommonTitleBar.MiddleType.TEXT, CommonTitleBar.RightType.ICON_SETTING_AND_SCAN);
        commonTitleBar.setLeftText(getString(R.string.main_me));
        commonTitleBar.setmLeftTextStyle();
        commonTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
        commonTitleBar.setRightVisible(true);
        // The message screen opens only with a data connection. Otherwise a toast is shown.
        commonTitleBar.setSettingOnClick(v -> {
            umengEvent(getString(R.string.me_pager_message_click));
            if (NetUtils.hasDataConnection(UIUtils.getContext())) {
                toNextActivity(mContext, MessageActivity.class);
            } else {
                ToastUtils.showLovelyToast(UIUtils.getContext(), getString(R.string.check_net_work));
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_me;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard keeps a repeated onCreate from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            // Registration lasts from onCreate to onDestroy, longer than the bound views.
            // Subscribers can therefore run while the views are null.
            EventBus.getDefault().register(this);
        }
        // Must be set before getMessageCount runs, since the query reads this box.
        pushMessageBeanBox = ((BaseApplication) BaseApplication.getApplication()).getBoxStore().boxFor(PushMessageBean.class);
    }

    /**
     * Only ids listed here reach the switch. A new row needs both an id here and a matching case.
     */
    @OnClick({R.id.ll_me_header, R.id.rl_me_my_exercise_book, R.id.rl_evaluate, R.id.rl_me_my_order, R.id.rl_me_study_record, R.id.rl_me_my_class, R.id.rl_me_address_manager, R.id.rl_me_data_report, R.id.rl_me_help_and_feedback, R.id.rl_me_download, R.id.rl_me_setting, R.id.rl_me_learn_package, R.id.rl_me_exercise_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_me_header: //进入个人信息详情
                umengEvent(getString(R.string.me_pager_user_header_click));
                Bundle bundle = new Bundle();
                bundle.putString("pager_title", getString(R.string.main_me));
                toNextActivity(mContext, UserInformationActivity.class, bundle);
                break;
            case R.id.rl_me_my_exercise_book: //我的练习册
                umengEvent(getString(R.string.me_pager_my_exercise_book_click));
                toNextActivity(mContext, MyPagersActivity.class);
                break;
            case R.id.rl_me_my_order: //我的订单
                toNextActivity(mContext, MyOrderActivity.class);
                break;
            case R.id.rl_me_study_record: //我的学习记录
                toNextActivity(mContext, StudyRecordActivity.class);
                break;
            case R.id.rl_me_my_class: //我的课程
                Bundle myCourseBundle = new Bundle();
                myCourseBundle.putString("from", "me");
                toNextActivity(mContext, MyCourseActivity.class, myCourseBundle);
                break;
            case R.id.rl_me_address_manager: //地址管理
                Bundle bundleAddress = new Bundle();
                bundleAddress.putString("address_tag", "me");
                toNextActivity(mContext, ChoiceAddressActivity.class, bundleAddress);
                break;
            case R.id.rl_me_data_report: //数据报告
                umengEvent(getString(R.string.me_pager_data_report_click));
                Bundle bundle1 = new Bundle();
                bundle1.putString("from", "me");
                toNextActivity(mContext, DataReportActivity.class, bundle1);
                break;
            case R.id.rl_me_help_and_feedback: //帮助与反馈
                umengEvent(getString(R.string.me_pager_help_and_feedback_click));
                toNextActivity(mContext, HelpActivity.class);
                break;
            case R.id.rl_me_download: //本地题库
                umengEvent(getString(R.string.me_pager_local_test_click));
                ActionUtil.toLocalDownload(mContext);
                break;
            case R.id.rl_me_setting: //设置
                umengEvent(getString(R.string.me_pager_setting_click));
                toNextActivity(mContext, SettingActivity.class);
                break;
            case R.id.rl_me_learn_package: //学习包
                // The user info is stored in NwnConfig before LearnPackageActivity is started.
                NwnUserInfo nwnUserInfo = new NwnUserInfo();
                nwnUserInfo.setAccessToken(LoginUtils.getToken());
                nwnUserInfo.setExam_id(LoginUtils.getUserExamId());
                nwnUserInfo.setUser_id(LoginUtils.getLoginUserId());
                nwnUserInfo.setPhone(LoginUtils.getLoginPhone());
                nwnUserInfo.setChannel(1);
                NwnConfig.setNwnUserInfo(nwnUserInfo);
                toNextActivity(mContext, LearnPackageActivity.class);
                break;
            case R.id.rl_evaluate: // 能力测评报告
                toNextActivity(mContext, EvaluateHistoryActivity.class);
                break;
            case R.id.rl_me_exercise_record: //做题记录
                toNextActivity(mContext, ExerciseRecordActivity.class);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Mirrors the registration in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateUserInfoEvent event) {
        // Update types other than 0 and 1 are ignored. The head reload here sets no placeholder,
        // unlike the one in initData.
        switch (event.getUpdateType()) {
            case 0: //修改昵称
                resetUserName();
                break;
            case 1: //修改头像
                String userHead = LoginUtils.getLoginUserHead();
                GlideApp.with(UIUtils.getContext()).load(userHead).into(ivMeHeader);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDetailJobinfo(JobSelectEvent jobSelectEvent) {
        if (jobSelectEvent != null) {
            String jobName = jobSelectEvent.jobName;
            setJobInfo(jobName);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMessageCount(MessageCountEvent event) {
        // Events can arrive while the views are unbound, since the subscription spans onCreate to
        // onDestroy.
        if (commonTitleBar != null) {
            getMessageCount();
        }
    }


    /**
     * Public and also called from the type-0 update event.
     */
    public void resetUserName() {
        String userNick = LoginUtils.getLoginNickName();
        tvMeNickname.setText(userNick);
    }
}
