/*
 * Final screen of both the phone-number change and the password change, picking its texts from the
 * "from_tag" extra. Leaving by the title back arrow, the finish button or the back key runs
 * backFinish. backFinish parses the "resposeData" JSON, merges in the token, codes and exam
 * settings already stored by LoginUtils, and saves the result as the logged-in user. It then opens
 * AccountAndSecurityActivity and posts "set_update_password_finish" so the earlier password steps
 * that are subscribed close themselves.
 */
package com.dalrotia.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.beans.UserInfoBeans;
import com.dalrotia.events.UpdateUserInfoEvent;
import com.dalrotia.questions.R;
import com.dalrotia.userinfo.UserInfoBean;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改密码/手机号  成功
 */

public class UpdatePhoneAndPasswordSuccessActivity extends BaseActivity{
    @BindView(R.id.title_iv_back)
    ImageView titleIvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_login_or_register)
    TextView tvLoginOrRegister;
    @BindView(R.id.iv_success)
    ImageView ivSuccess;
    @BindView(R.id.tv_success)
    TextView tvSuccess;
    @BindView(R.id.tv_describe)
    TextView tvDescribe;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.v_bottom_line)
    View vBottomLine;

    private String tag;
    private String phoneNumber;
    private String resposeData;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // UpdateUserPasswordSetActvity only puts "resposeData" in the bundle, so on the password
        // path tag and phoneNumber are null.
        Bundle bundle = getIntent().getExtras();
        tag = bundle.getString("from_tag");
        phoneNumber = bundle.getString("phone_number");
        resposeData = bundle.getString("resposeData");
    }

    @Override
    protected void initListener() {
        tvTitle.setVisibility(View.VISIBLE);
        titleIvBack.setVisibility(View.VISIBLE);
        tvLoginOrRegister.setVisibility(View.VISIBLE);
        vBottomLine.setVisibility(View.VISIBLE);
        tvLoginOrRegister.setText(getString(R.string.login_right_btn_finish));
        titleIvBack.setOnClickListener((View v) -> {
            backFinish();
            finish();
        });
        // Putting the constant first makes a null tag fall into the password branch instead of
        // throwing.
        if ("setting_new_phone_tag".equals(tag)){
            tvTitle.setText(getString(R.string.phonenumber_update_success));
            tvSuccess.setText(getString(R.string.phonenumber));
            // The new number is appended after passing through StringUtils.famterPhoneNumber.
            tvDescribe.setText(getString(R.string.now_banding_phone_number) + StringUtils.famterPhoneNumber(phoneNumber));
        } else {
            tvTitle.setText(getString(R.string.password_update_success));
            tvSuccess.setText(getString(R.string.password_text));
            tvDescribe.setText(getString(R.string.next_can_use_new_password));
        }
        tvDesc.setText(getString(R.string.update_success));
        tvLoginOrRegister.setOnClickListener((View v) -> {
            backFinish();
        });
    }

    /**
     * Builds the user record to store from the server response, keeping locally held values that
     * the response does not carry.
     */
    private void backFinish(){
        //保存用户相关信息
        UserInfoBeans userInfoBeans = JsonTool.Gson2Bean(resposeData, UserInfoBeans.class);
        String token = userInfoBeans.getToken();
        UserInfoBean userInfoBean = userInfoBeans.getUserinfo();
        // A non-empty token from the response replaces the stored one; otherwise the token already
        // held by LoginUtils is kept.
        if (!TextUtils.isEmpty(token)){
            userInfoBean.setToken(token);
        }else {
            userInfoBean.setToken(LoginUtils.getToken());
        }
        // The auth code and the youke code always come from local storage, not from the response.
        String authCode = LoginUtils.getAuthCode();
        String youkeCode = LoginUtils.getYoukeCode();
        userInfoBean.setAuth_code(authCode);
        userInfoBean.setCode(youkeCode);
        userInfoBean.setLoginState(1);
        userInfoBean.setExam_id(LoginUtils.getUserExamId());
        userInfoBean.setExam_area(LoginUtils.getUserExamArea());
        // Saving must happen before the events below so that screens reacting to them read the
        // updated user.
        LoginUtils.saveLoginUserInfo(userInfoBean);
        // Both branches open AccountAndSecurityActivity and post the finish tag; the phone branch
        // also posts UpdateUserInfoEvent(0).
        if ("setting_new_phone_tag".equals(tag)){
            toNextActivity(mActivity, AccountAndSecurityActivity.class);
            UpdateUserInfoEvent updateNickNameEvent = new UpdateUserInfoEvent(0);
            EventBus.getDefault().post(updateNickNameEvent);
            EventBus.getDefault().post("set_update_password_finish");
            finish();
        } else {
            toNextActivity(mActivity, AccountAndSecurityActivity.class);
            EventBus.getDefault().post("set_update_password_finish");
            finish();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_update_phone_and_password_success;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The back key runs the default back handling and then the same save-and-navigate steps as the
     * buttons.
     */
    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        backFinish();
    }
}
