/*
 * Registration screen that runs two sign-up paths. In the first, a phone number typed into the
 * spaced field is checked locally and then against the server; an unregistered number opens
 * VerifyCodeActivity. In the second, one of three social icons opens a confirm dialog, then the
 * Umeng OAuth flow. ThreedLogin authorises, getThreedInfo reads the profile, thirdLoginServer
 * posts it, and loginSuccess stores the session or asks for a phone number. The three dialog
 * fields are shared by the icon handlers, ThreedLogin and onDestroy, and the loading dialog opened
 * at each step is closed in the callbacks.
 */
package com.dalrotia.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.architecture.utils.ActivityTools;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.NetUtils;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.architecture.widget.CommonDialog;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.beans.UserInfoBeans;
import com.dalrotia.beans.chooseexam.AddExamArgument;
import com.dalrotia.beans.login.BindBean;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.questions.R;
import com.dalrotia.userinfo.UserInfoBean;
import com.dalrotia.utils.ActionUtil;
import com.dalrotia.utils.AppUtils;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.utils.PhoneNumberUtils;
import com.dalrotia.view.widget.SpacePhoneEdittext;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity {


    @BindView(R.id.et_register_space_phone)
    SpacePhoneEdittext etSpacePhone;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_login_or_register)
    TextView tvLoginOrRegister;
    @BindView(R.id.tv_other_login)
    TextView tvOtherLogin;
    @BindView(R.id.root_title)
    RelativeLayout rootTitle;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;
    @BindView(R.id.iv_weixin)
    ImageView ivWeixin;
    @BindView(R.id.iv_weibo)
    ImageView ivWeibo;
    @BindView(R.id.iv_qq)
    ImageView ivQq;
    @BindView(R.id.rl_other_login)
    RelativeLayout rlOtherLogin;
    @BindView(R.id.ll_protocol)
    LinearLayout llProtocol;
    @BindView(R.id.tv_text)
    TextView tvText;
    /**
     * Latest WeChat confirm dialog; stays null until the WeChat icon is first tapped and is
     * replaced on each tap, so only the newest instance is dismissed by cancel, ThreedLogin or
     * onDestroy.
     */
    CommonDialog openWeixinDialog;
    /**
     * Latest Weibo confirm dialog, with the same lifecycle as openWeixinDialog.
     */
    CommonDialog openWeiboDialog;
    /**
     * Latest QQ confirm dialog, with the same lifecycle as openWeixinDialog.
     */
    CommonDialog opQQDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    /**
     * All view setup and listeners are wired here; initView and initData are left empty.
     */
    @Override
    protected void initListener() {
        rootTitle.setBackgroundColor(Color.TRANSPARENT);
        vLine.setVisibility(View.VISIBLE);
        tvLoginOrRegister.setVisibility(View.VISIBLE);
        rlOtherLogin.setVisibility(View.VISIBLE);
        llProtocol.setVisibility(View.VISIBLE);

        // The shared "other login" label is relabelled for registration.
        tvOtherLogin.setText(getString(R.string.other_register));
        tvRegister.getPaint().setFakeBoldText(true);

        // The progress bar serves as the "next" button and starts disabled until enough digits are
        // typed.
        pbProgress.setEnabled(false);
        etSpacePhone.setVisibility(View.VISIBLE);
        etSpacePhone.setLeftImage(R.mipmap.phone);
        etSpacePhone.setOnLengthChangeListener(length -> {
            // The threshold is a length over 10, so 11 or more. Passing it enables the button,
            // swaps in the active drawable and fills a quarter of the bar. Dropping back to 10 or
            // fewer greys it out again.
            if (length > 10) {
                pbProgress.setEnabled(true);
                pbProgress.setProgressDrawable(getResources().getDrawable(R.drawable.btn_progress));
                pbProgress.setProgress(25);
            } else {
                pbProgress.setEnabled(false);
                pbProgress.setProgressDrawable(getResources().getDrawable(R.drawable.btn_gray_progress));
            }

        });
        //已有账号?登陆
        tvLoginOrRegister.setOnClickListener(v -> {
            // The register screen is finished so that Back from login does not return here.
            toNextActivity(mActivity, LoginActivity.class);
            finish();
        });
        //下一步
        pbProgress.setOnClickListener(v -> {
            // Spaces inserted by the formatting field are removed before validation; for example
            // "123 4567 8901" becomes "12345678901".
            String phoneNumber = etSpacePhone.getText().toString().replace(" ", "").trim();
            // Checks run in order: empty input, then the PhoneNumberUtils format check, then an
            // exact length of 11. Only a number passing all three reaches the server.
            if (TextUtils.isEmpty(phoneNumber)) {
                ToastUtils.showLovelyToast(mActivity, getString(R.string.inpute_phone_number));
            } else if (!PhoneNumberUtils.checkPhoneNumber(phoneNumber)) {
                ToastUtils.showLovelyToast(mActivity, getString(R.string.inpute_famter_phone_number));
            } else {
                // Even a number the format check accepts is rejected here unless it has exactly 11
                // digits. Both failures show the same wrong-format toast.
                if (phoneNumber.length() != 11) {
                    ToastUtils.showLovelyToast(mActivity, getString(R.string.inpute_famter_phone_number));
                } else {
                    checkPhoneIsRegister(phoneNumber);
                }
            }
        });
        //微信登录
        ivWeixin.setOnClickListener(v -> {
            // An analytics event is logged for the icon tap before the dialog is built, and
            // separate events follow for "open" and "cancel".
            umengEvent(getString(R.string.register_wechat));
            // One listener serves both dialog buttons and tells them apart by view id.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.tv_open:
                            umengEvent(getString(R.string.register_wechat_open));
                            // The WeChat client must be installed before OAuth starts. If it is
                            // missing, a toast is shown and the dialog stays open. If it is
                            // present, ThreedLogin closes the dialog itself.
                            boolean weixin = UMShareAPI.get(mActivity).isInstall(mActivity, SHARE_MEDIA.WEIXIN);
                            if (!weixin) {
                                ToastUtils.showLovelyToast(mActivity, getString(R.string.install_wx));
                            } else {
                                ThreedLogin(SHARE_MEDIA.WEIXIN);
                            }

                            break;
                        case R.id.tv_cancel:
                            umengEvent(getString(R.string.register_wechat_cancel));
                            openWeixinDialog.dismiss();
                            break;
                    }
                }
            };
            // A new dialog is built on every icon tap and stored in the field, so the cancel
            // branch above dismisses the instance currently shown.
            openWeixinDialog = new CommonDialog.Builder(mActivity)
                    .view(R.layout.dialog_login_layout)
                    .cancelTouchout(true)
                    .style(R.style.Dialog)
                    .setWidthAndHeight(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                    .gravityType(Gravity.CENTER)
                    .setMsg(R.id.tv_dialog_msg, getString(R.string.open_weixin))
                    .addViewOnclick(R.id.tv_cancel, getString(R.string.cancel), onClickListener)
                    .addViewOnclick(R.id.tv_open, getString(R.string.open), onClickListener)
                    .build();
            openWeixinDialog.show();
        });
        //微博登录
        ivWeibo.setOnClickListener(v -> {
            umengEvent(getString(R.string.register_weibo));
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.tv_open:
                            umengEvent(getString(R.string.register_weibo_open));
                            // Same install check as the WeChat path, against the Weibo client.
                            boolean weixin = UMShareAPI.get(mActivity).isInstall(mActivity, SHARE_MEDIA.SINA);
                            if (!weixin) {
                                ToastUtils.showLovelyToast(mActivity, "请先安装微博");
                            } else {
                                ThreedLogin(SHARE_MEDIA.SINA);
                            }

                            break;
                        case R.id.tv_cancel:
                            umengEvent(getString(R.string.register_weibo_cancel));
                            openWeiboDialog.dismiss();
                            break;
                    }
                }
            };
            // Rebuilt per tap like the WeChat dialog; only the message and analytics keys differ.
            openWeiboDialog = new CommonDialog.Builder(mActivity)
                    .view(R.layout.dialog_login_layout)
                    .cancelTouchout(true)
                    .style(R.style.Dialog)
                    .setWidthAndHeight(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                    .gravityType(Gravity.CENTER)
                    .setMsg(R.id.tv_dialog_msg, getString(R.string.open_weibo))
                    .addViewOnclick(R.id.tv_cancel, getString(R.string.cancel), onClickListener)
                    .addViewOnclick(R.id.tv_open, getString(R.string.open), onClickListener)
                    .build();
            openWeiboDialog.show();
        });
        //qq登录
        ivQq.setOnClickListener(v -> {
            umengEvent(getString(R.string.register_qq));
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.tv_open:
                            umengEvent(getString(R.string.register_qq_open));
                            // Same install check as the WeChat path, against the QQ client.
                            boolean isQQ = UMShareAPI.get(mActivity).isInstall(mActivity, SHARE_MEDIA.QQ);
                            if (!isQQ) {
                                ToastUtils.showLovelyToast(mActivity, getString(R.string.install_qq));
                            } else {
                                ThreedLogin(SHARE_MEDIA.QQ);
                            }
                            break;
                        case R.id.tv_cancel:
                            umengEvent(getString(R.string.register_qq_cancel));
                            opQQDialog.dismiss();
                            break;
                    }
                }
            };
            // Rebuilt per tap like the WeChat dialog, with the message set before sizing.
            opQQDialog = new CommonDialog.Builder(mActivity)
                    .view(R.layout.dialog_login_layout)
                    .cancelTouchout(true)
                    .style(R.style.Dialog)
                    .setMsg(R.id.tv_dialog_msg, getString(R.string.open_qq))
                    .setWidthAndHeight(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                    .gravityType(Gravity.CENTER)
                    .addViewOnclick(R.id.tv_cancel, getString(R.string.cancel), onClickListener)
                    .addViewOnclick(R.id.tv_open, getString(R.string.open), onClickListener)
                    .build();
            opQQDialog.show();
        });

        tvProtocol.setOnClickListener(v -> {
            umengEvent(getString(R.string.register_protocol));
            // The protocol screen is opened only when a data connection exists; otherwise a
            // network toast is shown.
            if (NetUtils.hasDataConnection(mActivity)) {
                toNextActivity(mActivity, ProtocolActivity.class);
            } else {
                ToastUtils.showLovelyToast(mActivity, getString(R.string.check_net_work));
            }
        });
    }

    /*****
     * 检查手机号是否注册
     *****/
    private void checkPhoneIsRegister(String phoneNumber) {
        // The loading dialog is dismissed in both onSuccess and onFailed, so it closes whatever
        // the outcome.
        showLoadingDialog("");
        callEnqueue(getPelvavexApi().checkPhoneIsRegister(phoneNumber), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int code, String msg, String data) {
                dismissLoadingDialog();
                // For a non-zero code, only the loading dialog is closed and no message is shown.
                if (code == 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // With if_exist equal to 0, the phone number and a "register" origin tag
                        // go to the verification screen. Any other value shows the register
                        // message toast and stays here.
                        int ifExist = (int) jsonObject.get("if_exist");
                        if (ifExist == 0) {
                            Bundle bundle = new Bundle();
                            bundle.putString("phone_number", phoneNumber);
                            bundle.putString("from_tag", "register");
                            toNextActivity(mActivity, VerifyCodeActivity.class, bundle);
                        } else {
                            ToastUtils.showLovelyToast(mActivity, getString(R.string.register_message));
                        }
                    } catch (JSONException e) {
                        // A malformed data payload is only logged, and the user stays on this
                        // screen.
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                dismissLoadingDialog();
                ToastUtils.showLovelyToast(mActivity, msg);
            }
        });
    }

    /*
   * app 第三方登陆授权
   */
    final void ThreedLogin(final SHARE_MEDIA type) {
        // The loading dialog opened here is meant to be closed by the auth or profile callbacks.
        // The outer catch swallows any exception thrown while dismissing dialogs or starting
        // OAuth.
        showLoadingDialog();
        try {
            // Whichever confirm dialog launched the flow is closed here, because the "open" button
            // handlers never dismiss it themselves.
            if (openWeiboDialog != null && openWeiboDialog.isShowing()) {
                openWeiboDialog.dismiss();
            }
            if (openWeixinDialog != null && openWeixinDialog.isShowing()) {
                openWeixinDialog.dismiss();
            }
            if (opQQDialog != null && opQQDialog.isShowing()) {
                opQQDialog.dismiss();
            }
            // Umeng reports the result through this listener after onActivityResult forwards the
            // platform's response.
            UMShareAPI.get(mActivity).doOauthVerify(RegisterActivity.this, type, new UMAuthListener() {

                @Override
                public void onStart(SHARE_MEDIA platform) {

                }

                @Override
                public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                    // When data is non-null, the per-platform branches do nothing and every
                    // platform goes on to the profile request.
                    if (data != null) {
                        if (platform == SHARE_MEDIA.SINA || platform == SHARE_MEDIA.RENREN) {

                        } else if (platform == SHARE_MEDIA.WEIXIN) {

                        } else if (platform == SHARE_MEDIA.QQ) {

                        }
                        // The profile is requested with the type captured when ThreedLogin was
                        // called, not with the platform reported back.
                        getThreedInfo(type);
                    }
                }

                @Override
                public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                    dismissLoadingDialog();
                }

                @Override
                public void onCancel(SHARE_MEDIA platform, int action) {
                    dismissLoadingDialog();
                    // A cancel closes the loading dialog and tells the user, while an error only
                    // closes it.
                    ToastUtils.showLovelyToast(mActivity, "你已取消授权");

                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Fetches the profile for an authorised platform, maps it onto a BindBean and hands the
     * resulting fields to thirdLoginServer.
     */
    private void getThreedInfo(SHARE_MEDIA type) {
        UMShareAPI.get(mActivity).getPlatformInfo(RegisterActivity.this, type, new UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                if (data == null) {
                    return;
                }
                try {
                    // Every field starts null and is filled only when its key is present in the
                    // map, so absent keys reach the server as null.
                    String uid = null;
                    String accessToken = null;
                    String refreshToken = null;
                    String unionid = null;
                    String profile_image_url = null;
                    String name = null;
                    if (data.get("uid") != null) {
                        uid = String.valueOf(data.get("uid"));
                    }
                    if (data.get("accessToken") != null) {
                        accessToken = String.valueOf(data.get("accessToken"));
                    }
                    if (data.get("refreshToken") != null) {
                        refreshToken = String.valueOf(data.get("refreshToken"));
                    }
                    // The union id is read from the same "uid" key as the open id, so the two
                    // values are identical.
                    if (data.get("uid") != null) {
                        unionid = String.valueOf(data.get("uid"));
                    }
                    if (data.get("profile_image_url") != null) {
                        profile_image_url = data.get("profile_image_url");
                    }
                    if (data.get("name") != null) {
                        name = data.get("name");
                    }
                    BindBean mUserThird = new BindBean();
                    mUserThird.setTokenId(uid);
                    mUserThird.setUserName(name);
                    mUserThird.setToken(accessToken);
                    mUserThird.setHd_url(profile_image_url);
                    // The token, token id and refresh token are stored on the bean, but
                    // thirdLoginServer receives only the open id, name, avatar, union id and type.
                    mUserThird.setOpenid(uid);
                    // The type string is one of "weibo", "qq" or "weixin". The union id and
                    // refresh token are set only for WeChat.
                    if (type == SHARE_MEDIA.SINA) {
                        mUserThird.setType("weibo");
                    } else if (type == SHARE_MEDIA.QQ) {
                        mUserThird.setType("qq");
                    } else if (type == SHARE_MEDIA.WEIXIN) {
                        // A WeChat profile without a uid returns before any server call.
                        if (unionid == null || "".equals(unionid)) {
                            return;
                        }
                        mUserThird.setType("weixin");
                        mUserThird.setUnionId(unionid);
                        mUserThird.setRefreshToken(refreshToken);
                    }

                    thirdLoginServer(mUserThird.getOpenid(), mUserThird.getUserName(), mUserThird.getHd_url(),
                            mUserThird.getUnionId(), mUserThird.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                dismissLoadingDialog();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                dismissLoadingDialog();
            }
        });
    }

    /*****
     * 第三方登陆
     ****/
    private void thirdLoginServer(String open_id, String nickname, String avatar, String unionId, final String login_type) {
        // Sends the profile with the fixed platform "Android", the app version and the device id.
        // A success with a non-empty payload goes to loginSuccess.
        showLoadingDialog();
        callEnqueue(
                getPelvavexApi().thirdLogin("Android", String.valueOf(AppUtils.getAppVersion()), open_id, nickname, avatar, unionId, login_type, AppUtils.getDeviseId()),
                new SimpleCallBackA() {
                    @Override
                    public void onSuccess(Call<String> call, int code, String msg, String data) {
                        dismissLoadingDialog();
                        if (code == 0) {
                            if (!TextUtils.isEmpty(data)) {
                                loginSuccess(data, login_type);
                            }
                        } else {
                            // A server-side rejection shows the server message only if it is
                            // non-empty. A transport failure in onFailed always toasts msg.
                            if (!TextUtils.isEmpty(msg)) {
                                ToastUtils.showLovelyToast(mActivity, msg);
                            }
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        super.onFailed(code, msg);
                        dismissLoadingDialog();
                        ToastUtils.showLovelyToast(mActivity, msg);
                    }
                }
        );
    }

    /**
     * 登录成功之后调用的方法
     *
     * @param data 用户个人信息
     */
    public void loginSuccess(String data, String loginType) {
        // The payload holds a token and a userinfo object. The token is copied onto the user info
        // so the saved record carries it.
        UserInfoBeans loginBeans = JsonTool.Gson2Bean(data, UserInfoBeans.class);
        String token = loginBeans.getToken();
        UserInfoBean loginBean = loginBeans.getUserinfo();
        loginBean.setToken(token);

        String phone = loginBean.getPhone();
        Bundle bundle = new Bundle();
        bundle.putString("userInfo", data);
        // An account without a phone number is sent to phone activation with the raw JSON and
        // login type. Nothing is saved and the activity stack is kept.
        if (TextUtils.isEmpty(phone)) {
            bundle.putString("loginType", loginType);
            toNextActivity(mActivity, ActivationPhoneActivity.class, bundle);
        } else {
            // The user info and a login state of 1 are saved before navigation, so the next screen
            // sees a logged-in user.
            LoginUtils.saveLoginUserInfo(loginBean);
            LoginUtils.saveLoginState(1);
            String exam_id = loginBean.getExam_id();
            // With no exam id, the add-exam flow runs, told that no default exam is set and
            // MainActivity is not yet created. Otherwise MainActivity opens directly.
            if (TextUtils.isEmpty(exam_id)) {
                AddExamArgument addExamArgument = new AddExamArgument();
                addExamArgument.setHaveSetDefaultExam(false);
                addExamArgument.setMainActivityCreated(false);
                ActionUtil.addExam(mActivity, addExamArgument);
            } else {
                toNextActivity(mActivity, MainActivity.class);
            }
            // Runs after the next screen has been started, and only on the branch where the
            // session was saved.
            ActivityTools.finishAllActivity();


        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Umeng's own pending-auth state is saved with the activity's state.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    /**
     * 授权。如果授权成功，则获取用户信息
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The "logging in" dialog is shown before the result is handed to Umeng. The auth and
        // profile listeners dismiss it on error or cancel, and thirdLoginServer's callbacks
        // dismiss it after the server call.
        showLoadingDialog("正在登录...");
        // Without this forwarding, the listeners passed to doOauthVerify and getPlatformInfo would
        // never be called.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The Umeng instance is released first, and then any confirm dialog still showing is
        // closed so no dialog outlives the destroyed activity window.
        UMShareAPI.get(this).release();
        if (openWeiboDialog != null && openWeiboDialog.isShowing()) {
            openWeiboDialog.dismiss();
        }
        if (openWeixinDialog != null && openWeixinDialog.isShowing()) {
            openWeixinDialog.dismiss();
        }
        if (opQQDialog != null && opQQDialog.isShowing()) {
            opQQDialog.dismiss();
        }
    }
}
