/*
 * Final step of the password flows. It reads a phone number and a "from_tag" mode from the
 * launching intent, lets the user type a password of 6 to 20 characters, and submits it together
 * with its MD5Utils digest. The tag picks both the screen text and the submit path. "忘记密码" shows a
 * reset layout and submits through the pbProgress click into resetPassword, which opens
 * SuccessActivity. "register" and "vctivation_phone_tag" submit through abBtn into settingPassword
 * or resetPassword; those store the returned user in userInfoBean and start abBtn, whose
 * animationFinish records login state and moves on to exam selection or MainActivity.
 */
package com.dalrotia.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.architecture.utils.ActivityTools;
import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.beans.UserInfoBeans;
import com.dalrotia.beans.chooseexam.AddExamArgument;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.questions.R;
import com.dalrotia.userinfo.UserInfoBean;
import com.dalrotia.utils.ActionUtil;
import com.dalrotia.utils.AppUtils;
import com.dalrotia.utils.EditTextUtils;
import com.dalrotia.utils.KeyboardUtils;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.utils.MD5Utils;
import com.dalrotia.view.widget.AnimationButton;

import retrofit2.Call;

public class SettingPasswordActivity extends BaseActivity {
    @BindView(R.id.title_iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_login_and_regist_root)
    RelativeLayout rlLoginAndRegistRoot;
    @BindView(R.id.v_bottom_line)
    View vBottomLine;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.ll_setting_password)
    LinearLayout llSettingPassword;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_show_hide)
    ImageView ivShowHide;
    /**
     * Starts false with the text masked, and the ivShowHide click flips it after swapping the
     * transformation method.
     */
    private boolean isShow = false;//密码是否显示
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;
    /**
     * Mode from the "from_tag" extra. When it is null, the registration layout is applied, but
     * neither submit path calls the server.
     */
    private String tag;
    private String phoneNumber;
    private String password;
    @BindView(R.id.ab_btn)
    AnimationButton abBtn;
    /**
     * Filled from the server response in settingPassword or resetPassword and read later in
     * animationFinish. userInfoBean also carries the token copied from userInfoBeans.
     */
    private UserInfoBeans userInfoBeans;
    private UserInfoBean userInfoBean;
    @BindView(R.id.iv_password_delete)
    ImageView ivPasswordDelete;

    @Override
    protected int getLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Reads the same "phone_number" and "from_tag" keys that UpdatePasswordActivity puts into
        // the bundle it sends to VerifyCodeActivity.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                phoneNumber = bundle.getString("phone_number");
                tag = bundle.getString("from_tag");
            }
        }
    }

    @Override
    protected void initListener() {
        rlLoginAndRegistRoot.setBackgroundColor(Color.WHITE);
        llSettingPassword.setVisibility(View.VISIBLE);


        //warning 提示用户不要粘贴带空格的内容
        pbProgress.setProgressDrawable(getResources().getDrawable(R.drawable.btn_progress));
        EditTextUtils.setEditTextInhibitInputSpace(etPassword);


        if ("忘记密码".equals(tag)) {
            //修改密码
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvRegister.getLayoutParams();
            // Margins are in pixels (left 80, top 154, right 0, bottom 52) and are written into
            // tvRegister's existing params object.
            layoutParams.setMargins(80, 154, 0, 52);
            TextPaint textPaint = tvRegister.getPaint();
            textPaint.setFakeBoldText(true);
            tvTitle.setVisibility(View.VISIBLE);
            vBottomLine.setVisibility(View.VISIBLE);
            tvTitle.setText(getString(R.string.reset_password));
            tvRegister.setText(getString(R.string.setting_new_password));
            tvDes.setText(getString(R.string.update_password_des));
            // The bar is full here against 75 for registration. In this mode pbProgress is also
            // the submit control, as its click listener below shows.
            pbProgress.setProgress(100);

        } else {
            //注册
            TextPaint textPaint = tvRegister.getPaint();
            textPaint.setFakeBoldText(true);
            tvRegister.setText(getString(R.string.end_setting_password));
            tvDes.setText(getString(R.string.setting_password_des));
            pbProgress.setProgress(75);
        }

        ivBack.setVisibility(View.VISIBLE);
        vLine.setVisibility(View.VISIBLE);
        tvText.setText(getString(R.string.login_right_btn_finish));


        ivBack.setOnClickListener(v -> {
            finish();
        });

        ivShowHide.setOnClickListener(v -> {
            // isShow true means the text is currently visible, so this branch masks it again. For
            // example, the first tap shows the text and sets isShow to true.
            if (isShow) {
                etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
                ivShowHide.setImageResource(R.mipmap.hide);
            } else {
                etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码
                ivShowHide.setImageResource(R.mipmap.show);
            }
            isShow = !isShow;
            etPassword.postInvalidate();
        });



        // Caps input at 20 characters. afterTextChanged warns when the trimmed text reaches
        // exactly 20.
        etPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        SpannableString ss = new SpannableString(getString(R.string.password_hint_text));
        // The hint is drawn at 11 dp (the true flag means density-independent units) across the
        // whole string.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(11, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        etPassword.setHint(new SpannedString(ss));
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // All lengths below are measured on trimmed text, so leading or trailing spaces do
                // not count.
                String string = s.toString().trim();

                if (string.length() >= 1) {
                    ivPasswordDelete.setVisibility(View.VISIBLE);
                } else {
                    ivPasswordDelete.setVisibility(View.GONE);
                }

                // This check comes before the >= 6 branch, so at exactly 20 characters only the
                // toast shows and button visibility stays as it was.
                if (string.length() == 20) {
                    ToastUtils.showLovelyToast(mActivity, getString(R.string.input_password_famort));
                } else if (string.length() >= 6) {
                    // This branch never shows abBtn in the "忘记密码" mode, which keeps pbProgress as
                    // the submit control. In other modes "abc123" (6 chars) hides pbProgress and
                    // shows abBtn, while "abc12" (5 chars) falls to the else branch and swaps them
                    // back.
                    if (!"忘记密码".equals(tag)) {
                        pbProgress.setVisibility(View.GONE);
                        abBtn.setVisibility(View.VISIBLE);
                    }
                } else {
                    pbProgress.setVisibility(View.VISIBLE);
                    abBtn.setVisibility(View.GONE);
                }
            }
        });

        ivPasswordDelete.setOnClickListener(v -> etPassword.setText(""));

        abBtn.setAnimationButtonListener(new AnimationButton.AnimationButtonListener() {
            @Override
            public void onClickListener() {
                // The digest is computed before the length check. Both the digest and the plain
                // trimmed text are passed on to the request.
                String stringUSP = etPassword.getText().toString().trim();
                String stringEncryption = MD5Utils.getStringMD5(stringUSP);
                if (stringUSP.length() < 6) {
                    ToastUtils.showLovelyToast(mActivity, getString(R.string.input_password_famort));
                } else {
                    // Only "register" and "vctivation_phone_tag" submit here. With any other tag,
                    // including "忘记密码", a click with 6 or more characters does nothing.
                    if ("register".equals(tag)) {//注册设置密码
                        settingPassword(phoneNumber, stringEncryption, stringUSP);
                    } else if ("vctivation_phone_tag".equals(tag)) {//激活设置密码
                        resetPassword(phoneNumber, stringEncryption, stringUSP);
                    }
                }
            }

            @Override
            public void animationonStart() {

            }

            @Override
            public void animationFinish() {
                // The button is started only from the success branches of settingPassword and
                // resetPassword. Disabling it here blocks another submit while navigation
                // proceeds.
                abBtn.setEnabled(false);
                umengEvent(getString(R.string.setting_pager_password_success));
                if (userInfoBean != null) {
                    LoginUtils.saveLoginState(1);
                    //判断用户是否选择过考试  是否为用户的第一次登录
                    String exam_id = userInfoBean.getExam_id();

                    if (TextUtils.isEmpty(exam_id)) {
                        //如果用户是第一次登录,则让用户选择考试
                        AddExamArgument addExamArgument = new AddExamArgument();
                        addExamArgument.setHaveSetDefaultExam(false);
                        addExamArgument.setMainActivityCreated(false);
                        ActionUtil.addExam(mActivity, addExamArgument);
                    } else {
                        //如果用户已经是登录过,并且已经存了默认的考试 则进入首页
                        toNextActivity(mActivity, MainActivity.class);
                    }
                }
                // This runs whether or not userInfoBean is set. If registration returned empty
                // data, userInfoBean stays null and only the keyboard hide and finishAllActivity
                // happen.
                KeyboardUtils.hideSoftInput(mActivity);
                ActivityTools.finishAllActivity();
            }
        });

        pbProgress.setOnClickListener(v -> {
            // The event is logged on every click, before any validation.
            umengEvent(getString(R.string.forget_password_success));
            password = etPassword.getText().toString().trim();
            // Empty text shows password_not_null and 1 to 5 characters show the format toast. Only
            // 6 or more characters in the "忘记密码" mode reach resetPassword.
            if (!TextUtils.isEmpty(password)) {
                if (password.length() < 6) {
                    ToastUtils.showLovelyToast(mActivity, getString(R.string.input_password_famort));
                } else {
                    String stringEncryption = MD5Utils.getStringMD5(password);
                    if ("忘记密码".equals(tag)) { //忘记密码进来的 统一的
                        resetPassword(phoneNumber, stringEncryption, password);
                    }
                }
            } else {
                ToastUtils.showLovelyToast(mActivity, getString(R.string.password_not_null));
            }
        });

    }


    /**
     * Registers the phone number with the new password and device details. On code 0 it clears any
     * stored login, saves the returned user with its token and starts abBtn. A non-zero code or a
     * transport failure only shows the message and leaves the screen open for another try.
     */
    private void settingPassword(String phone_number, String stringEncryption, String stringUSP) {
        showLoadingDialog("");
        Call<String> call = getPelvavexApi().register(phone_number, stringEncryption,
                AppUtils.getSystemVersionCode(), "Android", AppUtils.getAppVersion(), AppUtils.getDeviseId(),
                stringUSP);
        callEnqueue(call, new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int code, String message, String resposeData) {
                dismissLoadingDialog();
                if (code == 0) {
                    // Clearing first means nothing from an earlier login stays saved even when
                    // resposeData is empty.
                    LoginUtils.clearLoginUserInfo();
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtils.showLovelyToast(mActivity, message);
                    }
                    if (!TextUtils.isEmpty(resposeData)) {
                        userInfoBeans = JsonTool.getGson().fromJson(resposeData, UserInfoBeans.class);
                        String mToken = userInfoBeans.getToken();
                        userInfoBean = userInfoBeans.getUserinfo();
                        // The token arrives beside the user object, not inside it, so it is copied
                        // onto userInfoBean before saving.
                        userInfoBean.setToken(mToken);
                        //保存用户信息
                        LoginUtils.saveLoginUserInfo(userInfoBean);
                    }
                    abBtn.start();
                } else {
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtils.showLovelyToast(mActivity, message);
                    }
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                super.onFailed(errorCode, errorMsg);
                dismissLoadingDialog();
                ToastUtils.showLovelyToast(mActivity, errorMsg);
            }
        });

    }

    /**
     * Serves both the "忘记密码" and "vctivation_phone_tag" modes, and unlike settingPassword parses
     * resposeData without an emptiness check. Activation saves the user and starts abBtn to finish
     * login. A forgotten-password reset saves only the token, when it is non-empty, and opens
     * SuccessActivity.
     */
    private void resetPassword(String phone_number, String stringEncryption, String password) {
        showLoadingDialog("");
        Call<String> call = getPelvavexApi().resetPasswd(phone_number, stringEncryption, AppUtils.getSystemVersionCode(), "Android",
                AppUtils.getAppVersion(), AppUtils.getDeviseId(), password);
        callEnqueue(call, new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int code, String message, String resposeData) {
                dismissLoadingDialog();
                if (code == 0) {
                    userInfoBeans = JsonTool.Gson2Bean(resposeData, UserInfoBeans.class);
                    String mToken = userInfoBeans.getToken();
                    userInfoBean = userInfoBeans.getUserinfo();
                    userInfoBean.setToken(mToken);
                    // Forwards from_tag so SuccessActivity can choose its reset-success text.
                    Bundle bundle = new Bundle();
                    bundle.putString("from_tag", tag);
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtils.showLovelyToast(mActivity, message);
                    }
                    if ("vctivation_phone_tag".equals(tag)) {
                        //保存用户信息
                        LoginUtils.saveLoginUserInfo(userInfoBean);
                        abBtn.start();
                    } else {
                        if (!TextUtils.isEmpty(mToken)) {
                            LoginUtils.saveAppToken(mToken);
                        }
                        //跳转页面
                        toNextActivity(mActivity, SuccessActivity.class, bundle);
                    }

                } else {
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtils.showLovelyToast(mActivity, message);
                    }
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                super.onFailed(errorCode, errorMsg);
                dismissLoadingDialog();
                ToastUtils.showLovelyToast(mActivity, errorMsg);
            }
        });
    }
}
