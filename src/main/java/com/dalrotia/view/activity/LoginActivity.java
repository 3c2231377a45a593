/*
 * Runs the login screen. It offers login by phone number and password, plus three third-party
 * logins that go through UMShareAPI authorization. Text watchers on the two fields keep
 * pbProgress, which acts as the login button, grey or active, and a tap on it checks the input
 * again before calling login with an MD5 hash of the password. A third-party login runs
 * ThreedLogin, then getThreedInfo, then thirdLoginServer, then loginSuccess, each step started
 * from the previous step's callback. Both paths save the returned user through LoginUtils, open
 * exam setup or MainActivity, and close all activities. The three dialog fields are shared by the
 * click handlers, ThreedLogin and onDestroy.
 */
package com.dalrotia.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.architecture.utils.ActivityTools;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.LogUtils;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.architecture.widget.CommonDialog;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.beans.PushMessageBean;
import com.dalrotia.beans.UserInfoBeans;
import com.dalrotia.beans.chooseexam.AddExamArgument;
import com.dalrotia.beans.login.BindBean;
import com.dalrotia.http.HttpConstants;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.learningpackage.net.NwnHttpConstants;
import com.dalrotia.manager.BoxStoreManager;
import com.dalrotia.questions.R;
import com.dalrotia.userinfo.UserInfoBean;
import com.dalrotia.utils.ActionUtil;
import com.dalrotia.utils.AppUtils;
import com.dalrotia.utils.EditTextUtils;
import com.dalrotia.utils.KeyboardUtils;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.utils.MD5Utils;
import com.dalrotia.utils.PassWordFormatUtils;
import com.dalrotia.utils.PhoneNumberUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import retrofit2.Call;

/**
 * 描述：登陆页面
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.iv_login_delete)
    ImageView ivLoginDelete;
    @BindView(R.id.et_login_password)
    EditText etLoginPassword;
    @BindView(R.id.iv_password_delete)
    ImageView ivPasswordDelete;
    @BindView(R.id.iv_login_show_hide)
    ImageView ivShowHide;
    @BindView(R.id.tv_login_or_register)
    TextView tvLoginOrRegister;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.iv_weixin)
    ImageView ivWeixin;
    @BindView(R.id.iv_weibo)
    ImageView ivWeibo;
    @BindView(R.id.iv_qq)
    ImageView ivQq;
    @BindView(R.id.rl_other_login)
    RelativeLayout rlOtherLogin;
    /**
     * Used as the login button: the watchers switch its enabled flag and drawable, and its click
     * listener starts the password login.
     */
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;
    @BindView(R.id.root_title)
    RelativeLayout rootTitle;
    /**
     * Shown on every launch; tapping it switches the base address in both HttpConstants and
     * NwnHttpConstants.
     */
    @BindView(R.id.tv_switch)
    TextView tvSwitchServer;

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // Shows the register link, the forgot-password link and the third-party row, and sets
        // their texts.
        rootTitle.setBackgroundColor(Color.TRANSPARENT);
        tvLoginOrRegister.setVisibility(View.VISIBLE);
        tvForgetPassword.setVisibility(View.VISIBLE);
        rlOtherLogin.setVisibility(View.VISIBLE);

        tvLoginOrRegister.setText(R.string.login_right_btn_string);
        tvText.setText(getString(R.string.login_btn_string));
        // Prefills the user name with the phone stored by an earlier login, and shows its clear
        // icon here so a prefilled field can be emptied at once.
        if (!TextUtils.isEmpty(LoginUtils.getLoginPhone())) {
            etUserName.setText(LoginUtils.getLoginPhone());
            ivLoginDelete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        //切换正式服务器和测试服务器
        tvSwitchServer.setVisibility(View.VISIBLE);
        // The current server is found by comparing APP_BASE_URL with one fixed address, so the
        // label always offers the switch to the other server.
        if (HttpConstants.APP_BASE_URL.equals("https://service.example/apiv3/")) {
            tvSwitchServer.setText("切换到测试服务器");
        } else {
            tvSwitchServer.setText("切换到正式服务器");
        }
        // Each tap flips both constant classes in the same direction, so neither API is left on
        // the other server. The label is chosen from the state before the switch: when the address
        // matched, changeServer(false) runs and the label then offers the switch back.
        tvSwitchServer.setOnClickListener(v -> {
            if (HttpConstants.APP_BASE_URL.equals("https://service.example/apiv3/")) {
                tvSwitchServer.setText("切换到正式服务器");
                HttpConstants.changeServer(false);
                NwnHttpConstants.changeServer(false);
            } else {
                HttpConstants.changeServer(true);
                NwnHttpConstants.changeServer(true);
                tvSwitchServer.setText("切换到测试服务器");
            }
        });
    }

    @Override
    protected void initListener() {
        // The button starts disabled and grey until the watchers find a full phone number and a
        // password.
        pbProgress.setEnabled(false);
        pbProgress.setProgressDrawable(getResources().getDrawable(R.drawable.btn_gray_progress));
        //输入密码监听事件
        etLoginPassword.setOnFocusChangeListener((v, hasFocus) -> {
            // Focus on the password field shows its clear icon and sets pan mode, so the window
            // slides up instead of resizing when the keyboard opens.
            if (hasFocus) {
                ivPasswordDelete.setVisibility(View.VISIBLE);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            } else {
                ivPasswordDelete.setVisibility(View.GONE);
            }
        });
        // Masked password input from the start, which matches isShow starting as false.
        etLoginPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                | InputType.TYPE_CLASS_TEXT);
        // The name's clear icon follows focus; the text watcher below also sets it on every edit.
        etUserName.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                ivLoginDelete.setVisibility(View.GONE);
            } else {
                ivLoginDelete.setVisibility(View.VISIBLE);
            }
        });
        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so spaces at either end count neither toward the icon nor toward the
                // 11-character check.
                String userName = s.toString().trim();
                if (userName.length() >= 1) {
                    ivLoginDelete.setVisibility(View.VISIBLE);
                } else {
                    ivLoginDelete.setVisibility(View.GONE);
                }
                String passWord = etLoginPassword.getText().toString().trim();
                // Any trimmed name that is not exactly 11 characters disables the button. With
                // exactly 11 characters the button is enabled only if the password field is not
                // empty; if it is empty, the button keeps its current state.
                if (userName.length() != 11) {
                    pbProgress.setEnabled(false);
                    pbProgress.setProgressDrawable(getResources().getDrawable(R.drawable.btn_gray_progress));
                } else if (!TextUtils.isEmpty(passWord)) {
                    pbProgress.setEnabled(true);
                    pbProgress.setProgressDrawable(getResources().getDrawable(R.drawable.btn_progress));
                    // Progress 100 fills the progress drawable, so the whole button shows the
                    // active style.
                    pbProgress.setProgress(100);
                }
            }
        });

        //设置输入密码的长度
        etLoginPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        // Runs after the 20-character length filter is set on the password field.
        EditTextUtils.setEditTextInhibitInputSpace(etLoginPassword);
        etLoginPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Like the name, the password is trimmed before its length is measured.
                String password = s.toString().trim();
                if (password.length() >= 1) {
                    ivPasswordDelete.setVisibility(View.VISIBLE);
                } else {
                    ivPasswordDelete.setVisibility(View.GONE);
                }
                //判断进度条样式
                String userName = etUserName.getText().toString().trim();
                // Enabling needs a password of at least 6 characters and a name of exactly 11. For
                // example, an 11-digit name with "12345" stays grey, and "123456" turns active.
                if (!TextUtils.isEmpty(password) && password.length() > 5 && userName.length() == 11) {
                    pbProgress.setEnabled(true);
                    pbProgress.setProgressDrawable(getResources().getDrawable(R.drawable.btn_progress));
                    pbProgress.setProgress(100);
                } else {
                    pbProgress.setEnabled(false);
                    pbProgress.setProgressDrawable(getResources().getDrawable(R.drawable.btn_gray_progress));
                }
                // When the formatter changes the text, the field is overwritten and the cursor
                // moved to the end. The overwrite fires this watcher again, so the cycle stops
                // only when the formatter returns its input unchanged.
                String str = PassWordFormatUtils.formaterPassWord(password);
                if (!password.equals(str)) {
                    etLoginPassword.setText(str);
                    etLoginPassword.setSelection(str.length());
                }
            }
        });

        //清空密码
        ivPasswordDelete.setOnClickListener(v -> etLoginPassword.setText(""));
        // isShow records whether the password is readable. PasswordTransformationMethod masks it,
        // HideReturnsTransformationMethod shows plain text, and the icon is swapped to match.
        ivShowHide.setOnClickListener(v -> {
            if (isShow) {
                etLoginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                ivShowHide.setImageResource(R.mipmap.hide);
            } else {
                etLoginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                ivShowHide.setImageResource(R.mipmap.show);
            }
            isShow = !isShow;
            // Redraws the field so the new transformation appears at once.
            etLoginPassword.postInvalidate();
        });

        //注册或者登陆onclick
        tvLoginOrRegister.setOnClickListener(v -> toNextActivity(mActivity, RegisterActivity.class));
        //清空输入的账号
        ivLoginDelete.setOnClickListener(v -> etUserName.setText(""));

        //忘记密码onclick
        tvForgetPassword.setOnClickListener(v -> {
            // The from_tag extra lets UpdatePasswordActivity know it was opened through
            // forgot-password.
            umengEvent(getString(R.string.forget_password));
            Bundle bundle = new Bundle();
            bundle.putString("from_tag", "忘记密码");
            toNextActivity(mActivity, UpdatePasswordActivity.class, bundle);
        });


        //登陆onclick
        pbProgress.setOnClickListener(v -> {
            // Checks run in order: empty name, then phone format through PhoneNumberUtils, then
            // empty password. Each shows a toast and stops before any request is sent.
            umengEvent(getString(R.string.login));
            String userName = etUserName.getText().toString().trim();
            String loginPassword = etLoginPassword.getText().toString().trim();
            if (TextUtils.isEmpty(userName)) {
                ToastUtils.showLovelyToast(mActivity, getString(R.string.user_name_not_null));
                return;
            }
            if (!PhoneNumberUtils.checkPhoneNumber(userName)) {
                ToastUtils.showLovelyToast(mActivity, getString(R.string.inpute_famter_phone_number));
                return;
            }
            if (TextUtils.isEmpty(loginPassword)) {
                ToastUtils.showLovelyToast(mActivity, getString(R.string.password_not_null));
                return;
            }
            // Passes both the MD5 hash and the plain password, because the login request carries
            // both.
            login(userName, MD5Utils.getStringMD5(loginPassword), loginPassword);
        });

        // 微信登录
        ivWeixin.setOnClickListener(v -> {
            // Each tap builds a new dialog and keeps it in openWeixinDialog, so the cancel button,
            // ThreedLogin and onDestroy can dismiss it. One listener serves both dialog buttons
            // and tells them apart by view id.
            umengEvent(getString(R.string.login_wechat));
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.tv_cancel://取消。
                            umengEvent(getString(R.string.login_cancel_wechat));
                            openWeixinDialog.dismiss();
                            break;
                        case R.id.tv_open://打开微信。
                            umengEvent(getString(R.string.login_open_wechat));
                            // If WeChat is not installed, only a toast is shown; the early return
                            // leaves the dialog open and no authorization starts.
                            boolean installed = UMShareAPI.get(mActivity).isInstall(mActivity, SHARE_MEDIA.WEIXIN);
                            if (!installed) {
                                ToastUtils.showLovelyToast(mActivity, getString(R.string.install_wx));
                                return;
                            } else {
                                ThreedLogin(SHARE_MEDIA.WEIXIN);
                            }
                            break;
                    }
                }
            };
            openWeixinDialog = new CommonDialog.Builder(mActivity)
                    .view(R.layout.dialog_login_layout)
                    .cancelTouchout(true)
                    .style(R.style.Dialog)
                    .setWidthAndHeight(-1, -2)
                    .gravityType(Gravity.CENTER)
                    .setMsg(R.id.tv_dialog_msg, getString(R.string.open_weixin))
                    .addViewOnclick(R.id.tv_cancel, getString(R.string.cancel), onClickListener)
                    .addViewOnclick(R.id.tv_open, getString(R.string.open), onClickListener)
                    .build();
            openWeixinDialog.show();
        });

        // 微博登录
        ivWeibo.setOnClickListener(v -> {
            // Same flow as the WeChat dialog, using SHARE_MEDIA.SINA and the openWeiboDialog
            // field.
            umengEvent(getString(R.string.login_weibo));
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.tv_cancel://取消。
                            umengEvent(getString(R.string.login_weibo_cancel));
                            openWeiboDialog.dismiss();
                            break;
                        case R.id.tv_open://打开微博。
                            umengEvent(getString(R.string.login_weibo_open));
                            // If Weibo is missing, a toast is shown, the dialog stays open and
                            // nothing else happens.
                            if (!UMShareAPI.get(mActivity).isInstall(mActivity, SHARE_MEDIA.SINA)) {
                                ToastUtils.showLovelyToast(mActivity, "请先安装微博");
                                return;
                            } else {
                                ThreedLogin(SHARE_MEDIA.SINA);
                            }
                            break;
                    }
                }
            };
            openWeiboDialog = new CommonDialog.Builder(mActivity)
                    .view(R.layout.dialog_login_layout)
                    .cancelTouchout(true)
                    .style(R.style.Dialog)
                    .setWidthAndHeight(-1, -2)
                    .gravityType(Gravity.CENTER)
                    .setMsg(R.id.tv_dialog_msg, getString(R.string.open_weibo))
                    .addViewOnclick(R.id.tv_cancel, getString(R.string.cancel), onClickListener)
                    .addViewOnclick(R.id.tv_open, getString(R.string.open), onClickListener)
                    .build();
            openWeiboDialog.show();
        });

        // QQ登录
        ivQq.setOnClickListener(v -> {
            // Same flow again for SHARE_MEDIA.QQ, with the dialog kept in opQQDialog.
            umengEvent(getString(R.string.login_qq));
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.tv_cancel://取消。
                            umengEvent(getString(R.string.login_qq_cancel));
                            opQQDialog.dismiss();
                            break;
                        case R.id.tv_open://打开QQ。
                            umengEvent(getString(R.string.login_qq_open));
                            // If QQ is missing, the install toast appears and the dialog stays
                            // open.
                            if (!UMShareAPI.get(mActivity).isInstall(mActivity, SHARE_MEDIA.QQ)) {
                                ToastUtils.showLovelyToast(mActivity, getString(R.string.install_qq));
                                return;
                            } else {
                                ThreedLogin(SHARE_MEDIA.QQ);
                            }
                            break;
                    }
                }
            };
            opQQDialog = new CommonDialog.Builder(mActivity)
                    .view(R.layout.dialog_login_layout)
                    .cancelTouchout(true)
                    .style(R.style.Dialog)
                    .setMsg(R.id.tv_dialog_msg, getString(R.string.open_qq))
                    .setWidthAndHeight(-1, -2)
                    .gravityType(Gravity.CENTER)
                    .addViewOnclick(R.id.tv_cancel, getString(R.string.cancel), onClickListener)
                    .addViewOnclick(R.id.tv_open, getString(R.string.open), onClickListener)
                    .build();
            opQQDialog.show();
        });
    }

    /***
     * 登陆
     * @param mobile
     * @param password
     * @param text_password
     */
    private void login(final String mobile, String password, final String text_password) {
        // Sends the phone, the hashed password, the system version, the "Android" platform tag,
        // the app version, the device id and the plain password. The loading dialog is dismissed
        // in both callbacks.
        showLoadingDialog("");
        callEnqueue(getPelvavexApi().login(mobile, password, AppUtils.getSystemVersionCode(), "Android", AppUtils.getAppVersion(), AppUtils.getDeviseId(), text_password),
                new SimpleCallBackA() {
                    @Override
                    public void onSuccess(Call<String> call, int responseCode, String message, String resposeData) {
                        dismissLoadingDialog();
                        // Only response code 0 counts as success; any other code shows the server
                        // message, if there is one.
                        if (responseCode == 0) {
                            // When the phone differs from the last stored login, the previous
                            // user's info, the cached itemId and every stored PushMessageBean are
                            // removed, so nothing carries over to the new account.
                            if (!mobile.equals(LoginUtils.getLoginPhone())) {
                                LoginUtils.clearLoginUserInfo();//清除之前登录用户的信息
                                Sputils.remove("itemId");//清除专业解析的缓存
                                BoxStoreManager.getInstance().deleteAll(PushMessageBean.class);//清除学霸的所有推送消息
                            }
                            // A success with empty data does nothing after the loading dialog
                            // closes, and the user stays on this screen.
                            if (!TextUtils.isEmpty(resposeData)) {
                                LoginUtils.clearLoginUserInfo();//清除之前登录用户的信息
                                // The response holds the token at top level beside the user info,
                                // so it is copied into the UserInfoBean before saving. Login state
                                // 1 is stored right after.
                                UserInfoBeans loginBeans = JsonTool.Gson2Bean(resposeData, UserInfoBeans.class);
                                String token = loginBeans.getToken();
                                UserInfoBean loginBean = loginBeans.getUserinfo();
                                loginBean.setToken(token);

                                LoginUtils.saveLoginUserInfo(loginBean);
                                LoginUtils.saveLoginState(1);
                                loginBean.setPassWord(password);
                                //没有考试时先去添加考试,否则直接进入首页
                                String exam_id = loginBean.getExam_id();
                                // A user with no exam_id is sent to exam setup with both
                                // AddExamArgument flags false; otherwise MainActivity opens. Both
                                // branches then hide the keyboard and finish all activities.
                                if (TextUtils.isEmpty(exam_id)) {
                                    AddExamArgument addExamArgument = new AddExamArgument();
                                    addExamArgument.setHaveSetDefaultExam(false);
                                    addExamArgument.setMainActivityCreated(false);
                                    ActionUtil.addExam(mActivity, addExamArgument);
                                } else {
                                    toNextActivity(mActivity, MainActivity.class);
                                }
                                //隐藏键盘
                                KeyboardUtils.hideSoftInput(mActivity);
                                //关闭所有页面
                                ActivityTools.finishAllActivity();
                            }
                        } else {
                            if (!TextUtils.isEmpty(message)) {
                                ToastUtils.showLovelyToast(mActivity, message);
                            }
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String message) {
                        // On a transport failure the base handling runs first, then the loading
                        // dialog closes and the message is shown as a toast.
                        super.onFailed(errorCode, message);
                        dismissLoadingDialog();
                        ToastUtils.showLovelyToast(mActivity, message);
                    }
                });
    }

    /**
     * False means the password is masked, which matches the input type set in initListener.
     */
    private boolean isShow = false;
    /**
     * Each stays null until its icon is first tapped, hence the null checks wherever they are
     * dismissed.
     */
    CommonDialog openWeiboDialog, openWeixinDialog, opQQDialog;


    /**
     * The result is forwarded to UMShareAPI so the authorization and profile callbacks can fire. A
     * loading dialog is shown first; the listener in ThreedLogin dismisses it in each of its
     * outcomes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        showLoadingDialog();
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Frees UMShareAPI and dismisses any dialog still showing, so no dialog window outlives the
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
        if (openWeiboDialog != null && openWeiboDialog.isShowing()) {
            openWeiboDialog.dismiss();//关闭视图
        }
        if (openWeixinDialog != null && openWeixinDialog.isShowing()) {
            openWeixinDialog.dismiss();//关闭视图
        }
        if (opQQDialog != null && opQQDialog.isShowing()) {
            opQQDialog.dismiss();//关闭视图
        }

    }

    /**
     * Passes the saved state to UMShareAPI along with the normal activity state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    /**
     * 第三方登陆
     * SINA,微博
     * WEIXIN, 微信
     * QQ, 登入
     *
     * @param type
     */
    final void ThreedLogin(final SHARE_MEDIA type) {
        // Shows loading, then closes whichever login dialog is open before authorization starts.
        // In the listener, onComplete with non-null data moves on to getThreedInfo, while onError
        // and onCancel only close the loading dialog; onCancel also shows a toast.
        showLoadingDialog();
        try {
            if (openWeiboDialog != null && openWeiboDialog.isShowing()) {
                openWeiboDialog.dismiss();//关闭视图
            }
            if (openWeixinDialog != null && openWeixinDialog.isShowing()) {
                openWeixinDialog.dismiss();//关闭视图
            }
            if (opQQDialog != null && opQQDialog.isShowing()) {
                opQQDialog.dismiss();//关闭视图
            }
            UMShareAPI.get(mActivity).doOauthVerify(this, type, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                }

                @Override
                public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                    dismissLoadingDialog();
                    if (data != null) {
                        if (platform != SHARE_MEDIA.RENREN && platform != SHARE_MEDIA.SINA) {
                            SHARE_MEDIA media = SHARE_MEDIA.WEIXIN;
                        }
                        // Uses the type this method was called with, not the platform passed back
                        // to the callback.
                        getThreedInfo(type);
                    }
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    dismissLoadingDialog();
                    LogUtils.e("取消出現異常");
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {
                    dismissLoadingDialog();
                    LogUtils.e("取消授权");
                    ToastUtils.showLovelyToast(mActivity, getString(R.string.cancle_accredit));
                }
            });
        } catch (Exception e1) {
        }
    }

    /**
     * 第三方登陆获取信息
     */
    private void getThreedInfo(final SHARE_MEDIA type) {
        // Asks UMShareAPI for the profile of the authorized platform. A null map, onError and
        // onCancel all end the flow silently, so no server login is sent.
        UMShareAPI.get(mActivity).getPlatformInfo(this, type, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                if (map == null) {
                    return;
                }
                String uid = null;
                String access_token = null;
                String refresh_token = null;
                String unionid = null;
                String hd_url = null;
                String name = null;
                String wid = null;
                String open_id = null;
                try {
                    // Each field is copied only when its key exists; absent keys leave null, which
                    // is then passed on to BindBean.
                    if (map.get("uid") != null) {
                        uid = String.valueOf(map.get("uid"));
                    }
                    if (map.get("accessToken") != null) {
                        access_token = String.valueOf(map.get("accessToken"));
                    }
                    if (map.get("refreshToken") != null) {
                        refresh_token = String.valueOf(map.get("refreshToken"));
                    }
                    // unionid is read from the same "uid" key, so it always equals uid.
                    if (map.get("uid") != null) {
                        unionid = String.valueOf(map.get("uid"));
                    }
                    if (map.get("profile_image_url") != null) {
                        hd_url = map.get("profile_image_url");
                    }
                    if (map.get("name") != null) {
                        name = map.get("name");
                    }
                    if (map.get("openid") != null) {
                        open_id = map.get("openid");
                        wid = open_id;
                    }
                    // uid is used for both tokenId and openid, and openid is what goes to the
                    // server below.
                    BindBean mUserThird = new BindBean();
                    mUserThird.setTokenId(uid);
                    mUserThird.setUserName(name);
                    mUserThird.setToken(access_token);
                    mUserThird.setHd_url(hd_url);
                    mUserThird.setOpenid(uid);
                    // The server receives the type as "weibo", "qq" or "weixin". For WEIXIN a null
                    // or empty unionid ends the flow here with no request and no message; only
                    // that branch also sets unionId and refreshToken.
                    if (type == SHARE_MEDIA.SINA) {
                        mUserThird.setType("weibo");
                    } else if (type == SHARE_MEDIA.QQ) {
                        mUserThird.setType("qq");
                    } else if (type == SHARE_MEDIA.WEIXIN) {
                        if (unionid == null || "".equals(unionid)) {
                            return;
                        }
                        mUserThird.setType("weixin");
                        mUserThird.setUnionId(unionid);
                        mUserThird.setRefreshToken(refresh_token);
                    }
                    // Sends openid, nickname, avatar url, unionId and type; the access token and
                    // refresh token stored in the bean are not part of this call.
                    thirdLoginServer(mUserThird.getOpenid(), mUserThird.getUserName(), mUserThird.getHd_url(),
                            mUserThird.getUnionId(), mUserThird.getType());
                } catch (Exception e) {
                    // Any exception while building the request is printed and the login stops with
                    // no message to the user.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });
    }

    /**
     * @param open_id     第三方授权后的用户id
     * @param nickname    第三方昵称
     * @param avatar      第三方头像路径
     * @param unionId     微信独有参数
     * @param login_type  登陆类型
     */
    private void thirdLoginServer(String open_id, String nickname, String avatar, String unionId, final String login_type) {
        // Shows loading, then sends the "Android" tag, the app version as a string, the platform
        // ids and profile, the login type and the device id. Code 0 with data goes on to
        // loginSuccess; any other code shows the server message.
        showLoadingDialog();
        callEnqueue(getPelvavexApi().thirdLogin("Android", String.valueOf(AppUtils.getAppVersion()), open_id, nickname, avatar, unionId, login_type, AppUtils.getDeviseId()),
                new SimpleCallBackA() {
                    @Override
                    public void onSuccess(Call<String> call, int responseCode, String message, String resposeData) {
                        dismissLoadingDialog();
                        if (responseCode == 0) {
                            if (!TextUtils.isEmpty(resposeData)) {
                                loginSuccess(resposeData, login_type);
                            }
                        } else {
                            if (!TextUtils.isEmpty(message)) {
                                ToastUtils.showLovelyToast(mActivity, message);
                            }
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String message) {
                        // Failure handling is the same as in the password login: base handling
                        // first, then the loading dialog closes and a toast shows.
                        super.onFailed(errorCode, message);
                        dismissLoadingDialog();
                        ToastUtils.showLovelyToast(mActivity, message);
                    }
                });

    }

    /***
     * 登录成功跳转的界面
     * @param responseData 请求返回的数据
     * @param loginType 第三方登陆的类型
     */
    public void loginSuccess(String responseData, String loginType) {
        // Replaces any stored user with the new one, copies the top-level token in, and clears the
        // cached itemId before deciding where to go.
        LoginUtils.clearLoginUserInfo();//清除之前登录用户的信息
        UserInfoBeans loginBeans = JsonTool.Gson2Bean(responseData, UserInfoBeans.class);
        String token = loginBeans.getToken();
        UserInfoBean loginBean = loginBeans.getUserinfo();
        loginBean.setToken(token);
        LoginUtils.saveLoginUserInfo(loginBean);
        Sputils.remove("itemId");//清除专业解析的缓存
        String phone = loginBean.getPhone();//获取该用户的手机号码

        Bundle bundle = new Bundle();
        bundle.putString("userInfo", responseData);
        // An empty phone, for example "", sends the raw response and the login type to
        // ActivationPhoneActivity. That branch does not set login state 1 and does not close other
        // activities, so finishing login depends on that screen.
        if (TextUtils.isEmpty(phone)) {//如果返回的手机号码为空的话,跳转到第三方 激活手机界面
            bundle.putString("loginType", loginType);
            toNextActivity(mActivity, ActivationPhoneActivity.class, bundle);
        } else {
            // With a phone present, the user is saved again and login state 1 is set. Routing then
            // matches the password login: exam setup when exam_id is empty, otherwise
            // MainActivity, after which the keyboard is hidden and all activities close.
            LoginUtils.saveLoginUserInfo(loginBean);
            LoginUtils.saveLoginState(1);
            String exam_id = loginBean.getExam_id();
            if (TextUtils.isEmpty(exam_id)) {
                AddExamArgument addExamArgument = new AddExamArgument();
                addExamArgument.setHaveSetDefaultExam(false);
                addExamArgument.setMainActivityCreated(false);
                ActionUtil.addExam(mActivity, addExamArgument);
            } else {
                toNextActivity(mActivity, MainActivity.class);
            }
            //隐藏键盘
            KeyboardUtils.hideSoftInput(mActivity);
            //关闭所有页面
            ActivityTools.finishAllActivity();
        }
    }

}
