/*
 * Drives the screen where a user receives and enters a phone verification code, choosing the
 * follow-up request by the "from_tag" extra. initData reads the phone number and restores any
 * countdown kept in Sputils under "start_time", "total_time" and "is_time_finish"; it then either
 * requests a code or resumes the countdown. A successful code request starts a CountDownTimer that
 * disables resending until it finishes. Typing four characters submits the code to
 * checkVerifyCode, or to activationPhone for the activation tag, and each success callback moves
 * on to the next screen for that tag. An EventBus subscription registered in initView lets a later
 * screen close this one, and onDestroy unregisters it and cancels the timer.
 */
package com.dalrotia.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.dalrotia.beans.UserInfoBeans;
import com.dalrotia.beans.chooseexam.AddExamArgument;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.questions.R;
import com.dalrotia.userinfo.UserInfoBean;
import com.dalrotia.utils.ActionUtil;
import com.dalrotia.utils.KeyboardUtils;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.utils.StringUtils;
import com.dalrotia.view.widget.VerifyCodeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class VerifyCodeActivity extends BaseActivity {
    @BindView(R.id.title_iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_verify_code)
    LinearLayout llVerifyCode;
    @BindView(R.id.rl_get_verify_code)
    RelativeLayout rlGetVerifyCode;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.v_bottom_line)
    View vBottomLine;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_get_verify_code)
    TextView tvGetVerifyCode;
    @BindView(R.id.tv_voice_verify_code)
    TextView tvVoiceVerifyCode;
    @BindView(R.id.ll_voice_verify_code)
    LinearLayout llVoiceVerifyCode;
    /**
     * 验证码
     */
    @BindView(R.id.vcv_code)
    VerifyCodeView vcvCode;

    @BindView(R.id.tv_des)
    TextView tvDes;
    /**
     * 倒计时
     */
    private CountDownTimer countDownTimer;
    /**
     * 手机号码
     */
    private String phoneNumber;
    /**
     * 获取从哪个页面发送的验证码
     * 1：如果是忘记密码进来的
     * 2：如果是注册进来的
     * 3.先进行号码验证，然后发送验证码进来
     */
    private String tag;
    /**
     * 手机号
     */
    private String phone;
    /**
     * 是否倒计时完成
     */
    private boolean isTimeFinish;
    /**
     * Remaining countdown length in milliseconds, 60000 by default, mirrored in Sputils as
     * "total_time" so a reopened screen can resume from it.
     */
    private long totalTime;
    /**
     * Passed as funcType to getVerifyCode: initData and the resend button use MSG_TYPE, and the
     * voice button uses VOICE_TYPE.
     */
    public static final int MSG_TYPE = 1;
    public static final int VOICE_TYPE = 2;
    /**
     * Filled only on the activation path, from the user info JSON passed in the intent.
     */
    private String userId;

    @Override
    protected void initView() {
        // Focus goes to the code field's inner EditText so that, together with the always-visible
        // soft input mode below, the keyboard opens ready for entry.
        vcvCode.etTextView.requestFocus();
        vcvCode.etTextView.setFocusable(true);
        vcvCode.etTextView.setFocusableInTouchMode(true);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // Guarded because EventBus rejects registering the same subscriber twice; onDestroy
        // unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_verify_code;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Number that the last code request was sent to, saved by getVerifyCode, used to decide
        // whether a stored countdown still applies.
        String netPhoneNumber = Sputils.getString("net_phone_number", "");
        if (bundle != null) {
            phoneNumber = bundle.getString("phone_number");
            // Defaults to true, meaning no countdown is pending, so a first visit requests a code
            // right away.
            isTimeFinish = Sputils.getBoolean("is_time_finish", true);
            totalTime = Sputils.getLong("total_time", 60000);

            // Same number as the last request: resume the countdown. For example, with start_time
            // 20000 ms ago and total_time 60000, changeTime is 20000 and totalTime becomes 40000,
            // which is saved back. More than 60000 ms elapsed gives a fresh full minute.
            if (phoneNumber.equals(netPhoneNumber)){
                long startTime = Sputils.getLong("start_time", 0);
                if (startTime != 0){
                    long currentTime = System.currentTimeMillis();
                    long changeTime = currentTime - startTime;
                    if (changeTime>60000){
                        totalTime = 60000;
                    }else{
                        totalTime = totalTime - changeTime;
                        Sputils.saveLong("total_time", totalTime);
                    }

                }
            }else {
                isTimeFinish = true;
                totalTime = 60000;
                Sputils.remove("total_time");
                Sputils.remove("is_time_finish");
            }

            tag = bundle.getString("from_tag");
            //格式化手机号码
            phone = StringUtils.famterPhoneNumber(phoneNumber);

            // isTimeFinish true sends a new request, whose success starts the timer; false only
            // resumes the countdown for a code already sent.
            if (isTimeFinish) {
                getVerifyCode(phoneNumber, getString(R.string.phone_area), MSG_TYPE);
            } else {
                startTime(totalTime);
            }
        }
    }

    /**
     * Records the start moment and an unfinished flag so initData can rebuild the remaining time
     * if the screen is reopened. The parameter shadows the field of the same name.
     */
    private void startTime(long totalTime) {
        Sputils.saveLong("start_time", System.currentTimeMillis());
        Sputils.saveBoolean("is_time_finish", false);
        countDownTimer = new CountDownTimer(totalTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetVerifyCode.setTextColor(getResources().getColor(R.color.c7d829a));
                llVoiceVerifyCode.setVisibility(View.INVISIBLE);
                tvVoiceVerifyCode.setEnabled(false);
                tvGetVerifyCode.setEnabled(false);
                // Shows whole seconds left. For example, millisUntilFinished 42500 is shown as 42.
                tvGetVerifyCode.setText(getString(R.string.reget_verify_code) + "（" + millisUntilFinished / 1000 + "秒）");
            }

            @Override
            public void onFinish() {
                tvGetVerifyCode.setTextColor(getResources().getColor(R.color.colorMainBlue));
                tvGetVerifyCode.setEnabled(true);
                tvGetVerifyCode.setText(getString(R.string.reget_verify_code));
                llVoiceVerifyCode.setVisibility(View.VISIBLE);
                tvVoiceVerifyCode.setEnabled(true);
                // Clearing these keys makes the next visit request a new code, because
                // is_time_finish then defaults to true.
                Sputils.remove("start_time");
                Sputils.remove("total_time");
                Sputils.remove("is_time_finish");
            }
        }.start();
    }

    /**
     * 获取验证码
     *
     * @param phoneNumber
     * @param areaId
     * @param funcType
     */
    private void getVerifyCode(String phoneNumber, String areaId, int funcType) {
        showLoadingDialog("");
        // Saved before the response arrives, so initData compares against the number last
        // requested even if that request fails.
        Sputils.saveString("net_phone_number", phoneNumber);
        callEnqueue(getPelvavexApi().getVerifyCode(phoneNumber, areaId, funcType), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String resposeData) {
                dismissLoadingDialog();
                // Code 0 starts the countdown with the current totalTime. -1 shows the message and
                // greys out the resend button; any other code only shows the message.
                if (responseCode == 0) {
                    startTime(totalTime);
                } else if (-1 == responseCode) {
                    ToastUtils.showLovelyToast(mActivity, message);
                    tvGetVerifyCode.setEnabled(false);
                    tvGetVerifyCode.setTextColor(getResources().getColor(R.color.ce6e6e6));
                } else {
                    ToastUtils.showLovelyToast(mActivity, message);
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                super.onFailed(errorCode, message);
                dismissLoadingDialog();
            }
        });
    }

    @Override
    protected void initListener() {
        llVerifyCode.setVisibility(View.VISIBLE);
        rlGetVerifyCode.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
        // The tag decides the title and bottom line. Only the "忘记密码" tag, the phone-check tag and
        // the new-phone tag show both. The activation tag sets title text without changing
        // visibility, and "register" sets neither; any other tag leaves the header as laid out.
        if ("忘记密码".equals(tag)) {
            vBottomLine.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(getString(R.string.reset_password));
            settingTvContent();
        } else if ("register".equals(tag)) {
            settingTvContent();
        } else if ("check_phoneNumber_send_verifyCode_tag".equals(tag)) {
            vBottomLine.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(getString(R.string.input_verify_code_txt));
            settingTvContent();
        }else if ("vctivation_phone_tag".equals(tag)) {
            tvTitle.setText(getString(R.string.input_verify_code_txt));
            settingTvContent();
        } else if ("setting_new_phone_tag".equals(tag)) {
            vBottomLine.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(getString(R.string.input_verify_code_txt));
            settingTvContent();
        }
        ivBack.setOnClickListener(v -> onBackPressedSupport());
        tvGetVerifyCode.setOnClickListener(v -> {
            getVerifyCode(phoneNumber, getString(R.string.phone_area), MSG_TYPE);
            // Resets to a full minute so the countdown started by the success callback does not
            // reuse a shortened remainder restored in initData.
            totalTime = 60000;
            Sputils.saveLong("start_time", System.currentTimeMillis());
        });

        //语音提示
        tvVoiceVerifyCode.setOnClickListener(v -> {
            // The dialog is shown while the voice request is sent, and the request's countdown
            // then hides the voice option until it finishes.
            showVoiceTipDialog();
            getVerifyCode(phoneNumber, getString(R.string.phone_area), VOICE_TYPE);
            totalTime = 60000;
            Sputils.saveLong("start_time", System.currentTimeMillis());
        });
        vcvCode.etTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String verifyCode = s.toString().trim();
                // Submits automatically once the trimmed input reaches exactly four characters;
                // shorter or longer input sends nothing.
                if (4 == verifyCode.length()) {
                    if ("vctivation_phone_tag".equals(tag)) {
                        // The activation flow carries the user as JSON in the intent, and the user
                        // id is read from its nested user info object.
                        String userInfo = getIntent().getStringExtra("userInfo");
                        String loginType = getIntent().getStringExtra("loginType");
                        UserInfoBeans userInfoBeans = JsonTool.Gson2Bean(userInfo, UserInfoBeans.class);
                        UserInfoBean userInfoBean = userInfoBeans.getUserinfo();
                        userId = userInfoBean.getUser_id();
                        activationPhone(verifyCode, userId, loginType);
                    } else {
                        checkVerifyCode(phoneNumber, verifyCode);
                    }
                }
            }
        });
    }

    /**
     * 设置内容
     */
    private void settingTvContent() {
        tvRegister.setText(getString(R.string.fill_out_verify_code));
        tvRegister.getPaint().setFakeBoldText(true);
        // Appends the raw phone number extra to the hint text.
        tvDes.setText(getString(R.string.verify_code_send_tag) + phoneNumber);
    }

    /**
     * 显示语音提示 Dialog
     */
    private void showVoiceTipDialog() {
        // Not cancelable, so it closes only through the rl_btn click handler set below.
        CommonDialog voiceDialog = new CommonDialog.Builder(mActivity)
                .view(R.layout.dialog_voice_tip)
                .setCancelable(false)
                .style(R.style.Dialog)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .gravityType(Gravity.CENTER)
                .setMsg(R.id.tv_dialog_msg, getString(R.string.voice_verify_code_des_msg))
                .build();
        voiceDialog.getTextView(R.id.tv_ok).setText(R.string.tv_guide_know);
        RelativeLayout rlBtn = (RelativeLayout) voiceDialog.findDialogViewById(R.id.rl_btn);
        rlBtn.setOnClickListener(v -> voiceDialog.dismiss());
        voiceDialog.show();
    }

    /**
     * 校验验证码
     *
     * @param phoneNumber
     * @param verifyCode
     */

    private void checkVerifyCode(String phoneNumber, String verifyCode) {
        callEnqueue(getPelvavexApi().checkVerifyCode(phoneNumber, verifyCode), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String resposeData) {
                // On success, routing depends on the tag: the "忘记密码" and "register" tags open
                // SettingPasswordActivity with the number and tag, the phone-check tag opens
                // SettingNewPhoneNumberActivity, and the new-phone tag updates the account number.
                // A failing code only shows the message.
                if (responseCode == 0) {
                    if ("忘记密码".equals(tag)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("phone_number", phoneNumber);
                        bundle.putString("from_tag", tag);
                        toNextActivity(mActivity, SettingPasswordActivity.class, bundle);
                    } else if ("check_phoneNumber_send_verifyCode_tag".equals(tag)) {
                        toNextActivity(mActivity, SettingNewPhoneNumberActivity.class);
                    } else if ("register".equals(tag)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("phone_number", phoneNumber);
                        bundle.putString("from_tag", tag);
                        toNextActivity(mActivity, SettingPasswordActivity.class, bundle);
                    } else if ("setting_new_phone_tag".equals(tag)) {
                        settingNewPhoneNumber(phoneNumber);
                    }
                } else {
                    ToastUtils.showLovelyToast(mActivity, message);
                }
            }
        });
    }

    /**
     * 设置新的手机号码
     *
     * @param phoneNumber
     */
    private void settingNewPhoneNumber(String phoneNumber) {
        // Binds the verified number to the logged-in user's id; on success the raw response, tag
        // and number are handed to UpdatePhoneAndPasswordSuccessActivity.
        callEnqueue(getPelvavexApi().updatePhoneNumber(phoneNumber, LoginUtils.getLoginUserId()), new
                SimpleCallBackA() {
                    @Override
                    public void onSuccess(Call<String> call, int responseCode, String message, String resposeData) {
                        LogUtils.e(resposeData);
                        if (responseCode == 0) {
                            Bundle bundle = new Bundle();
                            bundle.putString("resposeData", resposeData);
                            bundle.putString("from_tag", "setting_new_phone_tag");
                            bundle.putString("phone_number", phoneNumber);
                            toNextActivity(mActivity, UpdatePhoneAndPasswordSuccessActivity.class, bundle);
                        } else {
                            ToastUtils.showLovelyToast(mActivity, message);
                        }
                    }
                });
    }

    private void activationPhone(String verifyCode, String id, String loginType) {
        callEnqueue(getPelvavexApi().activationPhone(id, phoneNumber, verifyCode, loginType), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String resposeData) {
                LogUtils.e(resposeData);
                // Needs both code 0 and a non-empty body, since the body is parsed as the user's
                // info and saved as the login user.
                if (responseCode == 0 && !TextUtils.isEmpty(resposeData)) {
                    UserInfoBean userInfoEntity = JsonTool.Gson2Bean(resposeData, UserInfoBean.class);
                    LoginUtils.saveLoginUserInfo(userInfoEntity);
                    // "1": the user exists, so they are marked logged in and sent to exam setup
                    // when no exam id is set, or to MainActivity otherwise; then all activities
                    // are finished. "0": they go on to set a password. Other values do nothing
                    // further.
                    if ("1".equals(userInfoEntity.getUser_exist())) {
                        String exam_id = userInfoEntity.getExam_id();
                        LoginUtils.saveLoginState(1);
                        if (TextUtils.isEmpty(exam_id)) {
                            AddExamArgument addExamArgument = new AddExamArgument();
                            addExamArgument.setHaveSetDefaultExam(false);
                            addExamArgument.setMainActivityCreated(false);
                            ActionUtil.addExam(mActivity,addExamArgument);
                        } else {
                            toNextActivity(mActivity, MainActivity.class);
                        }
                        KeyboardUtils.hideSoftInput(mActivity);
                        ActivityTools.finishAllActivity();
                    } else if ("0".equals(userInfoEntity.getUser_exist())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("phone_number", phoneNumber);
                        bundle.putString("from_tag", "vctivation_phone_tag");
                        toNextActivity(mActivity, SettingPasswordActivity.class, bundle);
                    }
                } else {
                    ToastUtils.showLovelyToast(mActivity, message);
                }
            }
        });
    }

    /**
     * 完成密码修改，关闭当前界面
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishActivity(String msg) {
        // Only the "set_update_password_finish" message closes this screen; other String events
        // posted on the bus are ignored.
        if (msg.equals("set_update_password_finish")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling stops ticks from updating views after the activity is destroyed; the timer is
        // null when no countdown was ever started.
        if (countDownTimer!=null){
            countDownTimer.cancel();
        }
    }
}
