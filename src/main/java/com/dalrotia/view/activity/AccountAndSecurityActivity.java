/*
 * Shows and changes the logged-in user's account links: a phone row, a password row and binding
 * rows for QQ, WeChat and Weibo. initData colours each social row from the stored user, and
 * onResume re-reads the phone number each time the screen returns. Tapping an unbound social row
 * runs a chain of calls: ThreedLogin runs Umeng OAuth, getThreedInfo fetches the platform profile,
 * and thirdLoginServer posts the binding to the backend. On success the returned nicknames are
 * saved through LoginUtils and shown in the rows. One loading dialog is shown across these async
 * steps, and each exit path dismisses it. Umeng results reach the listeners only because
 * onActivityResult and onSaveInstanceState forward them to UMShareAPI.
 */
package com.dalrotia.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.architecture.utils.LogUtils;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.beans.login.BindBean;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.questions.R;
import com.dalrotia.userinfo.UserInfoBean;
import com.dalrotia.utils.AppUtils;
import com.dalrotia.utils.KeyboardUtils;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.utils.StringUtils;
import com.dalrotia.view.widget.CommonTitleBar;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class AccountAndSecurityActivity extends BaseActivity {

    @BindView(R.id.rl_update_password)
    RelativeLayout rlUpdatePassword;
    @BindView(R.id.rl_phone_number)
    RelativeLayout rlPhoneNumber;
    @BindView(R.id.rl_weixin_banding)
    RelativeLayout rlWeixinBanding;
    @BindView(R.id.rl_qq_banding)
    RelativeLayout rlQqBanding;
    @BindView(R.id.rl_weibo_banding)
    RelativeLayout rlWeiboBanding;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_w_right)
    ImageView ivWRight;
    @BindView(R.id.tv_w_banding)
    TextView tvWBanding;
    @BindView(R.id.iv_q_right)
    ImageView ivQRight;
    @BindView(R.id.tv_q_banding)
    TextView tvQBanding;
    @BindView(R.id.iv_b_right)
    ImageView ivBRight;
    @BindView(R.id.tv_b_banding)
    TextView tvBBanding;
    @BindView(R.id.common_title)
    protected CommonTitleBar commonTitleBar;

    /**
     * Snapshot of the logged-in user taken once in initData; click handlers re-read LoginUtils
     * instead, so they see nicknames saved after a binding made on this screen.
     */
    private UserInfoBean userInfoDB;

    @Override
    protected int getLayout() {
        return R.layout.activity_account_and_security;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just first show, so a number changed in the phone-change flow
        // appears once the user comes back.
        tvPhone.setText(StringUtils.famterPhoneNumber(LoginUtils.getLoginUser().getPhone()));
    }

    @Override
    protected void initData() {
        userInfoDB = LoginUtils.getLoginUser();
        // Each platform row is only highlighted and given a nickname when that nickname is
        // non-empty; otherwise the layout's default text stays.
        if (!TextUtils.isEmpty(userInfoDB.getQq_nickname())) {
            tvQBanding.setTextColor(getResources().getColor(R.color.c6493fe));
            tvQBanding.setText(userInfoDB.getQq_nickname());
        }
        if (!TextUtils.isEmpty(userInfoDB.getWeixin_nickname())) {
            tvWBanding.setTextColor(getResources().getColor(R.color.c6493fe));
            tvWBanding.setText(userInfoDB.getWeixin_nickname());
        }
        if (!TextUtils.isEmpty(userInfoDB.getWeibo_nickname())) {
            tvBBanding.setTextColor(getResources().getColor(R.color.c6493fe));
            tvBBanding.setText(userInfoDB.getWeibo_nickname());
        }

    }

    @Override
    protected void initListener() {
        commonTitleBar.initTitleBar(CommonTitleBar.LeftType.ICON_TEXT, CommonTitleBar.MiddleType.TEXT, CommonTitleBar.RightType.TEXT);
        commonTitleBar.setLeftText(getString(R.string.main_set));
        commonTitleBar.setLeftImage(R.mipmap.icon_back);
        commonTitleBar.setleftTextSmall();
        commonTitleBar.setMiddleText(getString(R.string.account_and_security));
        commonTitleBar.setBackgroundColor(Color.WHITE);
        commonTitleBar.setLeftClick(v -> {
            finish();
        });
        rlUpdatePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                umengEvent(getString(R.string.account_and_security_update_password_click));
                toNextActivity(mActivity, UpdatePasswordSetActivity.class);
            }
        });
        // Changing the phone number starts at a password check rather than going straight to an
        // edit screen.
        rlPhoneNumber.setOnClickListener(v -> {
            umengEvent(getString(R.string.account_and_security_update_phonenumber_click));
            toNextActivity(mActivity, CheckPasswordActivity.class);
        });
        rlQqBanding.setOnClickListener(v -> {
            umengEvent(getString(R.string.account_and_security_banding_qq_click));
            // QQ and WeChat need their client app installed for Umeng OAuth, so a missing app ends
            // the tap with a toast; the Weibo handler has no such check.
            boolean isQQ = UMShareAPI.get(mActivity).isInstall(mActivity, SHARE_MEDIA.QQ);
            if (!isQQ) {
                ToastUtils.showLovelyToast(mActivity, getString(R.string.install_qq));
                return;
            }
            // An existing QQ nickname means the account is already bound, so the tap does nothing;
            // there is no unbind path here.
            if (!TextUtils.isEmpty(LoginUtils.getLoginUser().getQq_nickname())) {
                return;
            }
            ThreedLogin(SHARE_MEDIA.QQ);
        });
        rlWeixinBanding.setOnClickListener(v -> {
            umengEvent(getString(R.string.account_and_security_banding_wechat_click));
            boolean isWeiXin = UMShareAPI.get(mActivity).isInstall(mActivity, SHARE_MEDIA.WEIXIN);
            if (!isWeiXin) {
                ToastUtils.showLovelyToast(mActivity, getString(R.string.install_wx));
                return;
            }
            if (!TextUtils.isEmpty(LoginUtils.getLoginUser().getWeixin_nickname())) {
                return;
            }
            ThreedLogin(SHARE_MEDIA.WEIXIN);
        });
        rlWeiboBanding.setOnClickListener(v -> {
            umengEvent(getString(R.string.account_and_security_banding_wei_bo_click));
            if (!TextUtils.isEmpty(LoginUtils.getLoginUser().getWeibo_nickname())) {
                return;
            }
            ThreedLogin(SHARE_MEDIA.SINA);
        });
    }

    /**
     * First step of binding: shows the loading dialog and starts Umeng OAuth for the given
     * platform. A non-null result map moves on to getThreedInfo, which keeps the dialog open.
     * Error or cancel closes it here.
     */
    private void ThreedLogin(final SHARE_MEDIA type) {
        showLoadingDialog("");
        try {
            // The OAuth result comes back through onActivityResult, which forwards it to
            // UMShareAPI; without that forwarding none of these callbacks fire.
            UMShareAPI.get(mActivity).doOauthVerify(this, type, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    // Only the presence of a map is checked; its contents are not used, because
                    // getThreedInfo fetches the profile in a separate call.
                    if (map != null)
                        getThreedInfo(type);
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    LogUtils.e(throwable.getMessage());
                    dismissLoadingDialog();
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {
                    dismissLoadingDialog();
                    // Cancelling can leave the soft keyboard up after the platform screen closes,
                    // so it is hidden before the toast.
                    KeyboardUtils.hideSoftInput(mActivity);
                    // Shows a cancel message naming QQ, Weibo or WeChat; any other platform gets
                    // no toast.
                    switch (share_media) {
                        case QQ:
                            ToastUtils.showLovelyToast(mActivity, "你已取消QQ绑定");
                            break;
                        case SINA:
                            ToastUtils.showLovelyToast(mActivity, "你已取消微博绑定");
                            break;
                        case WEIXIN:
                            ToastUtils.showLovelyToast(mActivity, "你已取消微信绑定");
                            break;
                        default:
                            break;
                    }
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Second step of binding: asks Umeng for the platform profile and turns it into the arguments
     * for thirdLoginServer. The loading dialog opened in ThreedLogin stays up until the server
     * call finishes or this lookup errors or is cancelled.
     */
    private void getThreedInfo(final SHARE_MEDIA type) {
        UMShareAPI.get(mActivity).getPlatformInfo(this, type, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                if (map == null) return;
                String uid = null;
                String access_token = null;
                String refresh_token = null;
                String unionid = null;
                String hd_url = null;
                String name = null;
                try {
                    // Each key is read only when present, so missing entries stay null rather than
                    // becoming the text "null" through String.valueOf.
                    if (null != map.get("uid")) {
                        uid = String.valueOf(map.get("uid"));
                    }
                    if (null != map.get("accessToken")) {
                        access_token = String.valueOf(map.get("accessToken"));

                    }
                    if (null != map.get("refreshToken")) {
                        refresh_token = String.valueOf(map.get("refreshToken"));
                    }
                    // The union id is taken from the same "uid" entry as the open id, so for
                    // WeChat both server fields carry the same value.
                    if (null != map.get("uid")) {
                        unionid = String.valueOf(map.get("uid"));
                    }
                    if (null != map.get("profile_image_url")) {
                        hd_url = map.get("profile_image_url");
                    }
                    if (null != map.get("name")) {
                        name = map.get("name");
                    }
                    BindBean mUserThird = new BindBean();
                    // The uid fills both the token id and the open id, and only the open id is
                    // sent on to the server.
                    mUserThird.setTokenId(uid);
                    mUserThird.setToken(access_token);
                    mUserThird.setHd_url(hd_url);
                    mUserThird.setOpenid(uid);
                    mUserThird.setUserName(name);
                    // Maps the Umeng platform to the server's type string; for example
                    // SHARE_MEDIA.SINA becomes "weibo" and SHARE_MEDIA.QQ becomes "qq".
                    if (type == SHARE_MEDIA.SINA) {
                        mUserThird.setType("weibo");
                    } else if (type == SHARE_MEDIA.QQ) {
                        mUserThird.setType("qq");
                    } else if (type == SHARE_MEDIA.WEIXIN) {
                        // WeChat binding needs a union id, so an empty or absent uid ends the flow
                        // here without calling the server.
                        if (unionid == null || "".equals(unionid)) {
                            return;
                        }
                        mUserThird.setType("weixin");
                        mUserThird.setUnionId(unionid);
                        mUserThird.setRefreshToken(refresh_token);
                    }
                    // Only the open id, user name, avatar url, union id and type reach the server;
                    // the access and refresh tokens stay in the bean.
                    thirdLoginServer(mUserThird.getOpenid(), mUserThird.getUserName(), mUserThird.getHd_url(), mUserThird.getUnionId(), mUserThird.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                dismissLoadingDialog();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 三方登录
     */
    private void thirdLoginServer(String openid, String nickName,
                                  String avatar, String unionId, String type) {
        showLoadingDialog("");
        // Sends the platform "Android", app version and device id along with the profile fields
        // and the logged-in user id, so the server ties the social account to that user.
        callEnqueue(getPelvavexApi().thridBanding("Android", AppUtils.getAppVersion(), AppUtils.getDeviseId(), openid, nickName, avatar, unionId, type, LoginUtils.getLoginUserId()), new SimpleCallBackA("userinfo") {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String resposeData) {
                LogUtils.e(resposeData);
                dismissLoadingDialog();
                // A response code of 0 means the binding succeeded; any other code shows the
                // server's message and changes nothing locally.
                if (responseCode == 0) {
                    ToastUtils.showLovelyToast(mActivity, getString(R.string.banding_success));
                    try {
                        JSONObject jsonObject = new JSONObject(resposeData);
                        // JSONObject.get throws JSONException when a key is absent, so a reply
                        // missing any of these four keys skips every save and row update below.
                        String nickname = (String) jsonObject.get("nickname");
                        String qqNickname = (String) jsonObject.get("qq_nickname");
                        String weiboNickname = (String) jsonObject.get("weibo_nickname");
                        String weixinNickname = (String) jsonObject.get("weixin_nickname");

                        // Only non-empty values overwrite stored data, so a platform the reply
                        // leaves blank keeps its earlier nickname and row state.
                        if (!TextUtils.isEmpty(nickname)) {
                            LoginUtils.saveUserNickName(nickname);
                        }
                        if (!TextUtils.isEmpty(qqNickname)) {
                            LoginUtils.saveUserQQNickName(qqNickname);
                            tvQBanding.setTextColor(getResources().getColor(R.color.c6493fe));
                            tvQBanding.setText(qqNickname);
                        }
                        if (!TextUtils.isEmpty(weixinNickname)) {
                            LoginUtils.saveUserWeixinNickName(weixinNickname);
                            tvWBanding.setTextColor(getResources().getColor(R.color.c6493fe));
                            tvWBanding.setText(weixinNickname);
                        }
                        if (!TextUtils.isEmpty(weiboNickname)) {
                            LoginUtils.saveUserWeiboNickName(weiboNickname);
                            tvBBanding.setTextColor(getResources().getColor(R.color.c6493fe));
                            tvBBanding.setText(weiboNickname);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.showLovelyToast(mActivity, message);
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                // The base callback's handling runs first, then the dialog opened for the request
                // is closed and the failure message is shown.
                super.onFailed(errorCode, message);
                dismissLoadingDialog();
                ToastUtils.showLovelyToast(mActivity, message);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the platform's activity result to Umeng, which delivers it to the OAuth and
        // profile listeners above.
        UMShareAPI.get(AccountAndSecurityActivity.this).onActivityResult(requestCode, resultCode, data);
        KeyboardUtils.hideSoftInput(mActivity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Lets Umeng save its own pending-auth state alongside the activity's.
        UMShareAPI.get(AccountAndSecurityActivity.this).onSaveInstanceState(outState);
    }
}
