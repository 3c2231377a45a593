/*
 * Asks the logged-in user to re-enter their password before opening SettingNewPhoneNumberActivity.
 * The field takes at most 20 characters and no spaces, and the progress bar serves as the confirm
 * button, enabled once the trimmed input reaches 6 characters. A click sends the MD5 of the
 * password with device details, and response code 0 forwards the phone number from the intent to
 * the next screen. The activity stays registered on EventBus from initView until onDestroy, so a
 * "set_update_password_finish" message from a later screen closes it.
 */
package com.dalrotia.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.questions.R;
import com.dalrotia.utils.AppUtils;
import com.dalrotia.utils.EditTextUtils;
import com.dalrotia.utils.KeyboardUtils;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.utils.MD5Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class CheckPasswordActivity extends BaseActivity {
    @BindView(R.id.rl_btn_bac)
    RelativeLayout rlBtnBac;
    @BindView(R.id.title_iv_back)
    ImageView titleIvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.rl_setting_password)
    RelativeLayout rlSettingPassword;
    @BindView(R.id.v_bottom_line)
    View vBottomLine;
    @BindView(R.id.ll_setting_password)
    LinearLayout llSettingPassword;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;
    @BindView(R.id.iv_show_hide)
    ImageView ivShowHide;
    //点击是否显示明文
    private boolean isShow = false;
    //电话号码
    private String phoneNumber;


    @Override
    protected void initView() {
        // The guard keeps a repeated initView from registering twice; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(mActivity)) {
            EventBus.getDefault().register(mActivity);
        }
    }

    @Override
    protected void initData() {
        // This extra is only passed on to the next screen; checkUser verifies against the
        // logged-in user's phone.
        phoneNumber = getIntent().getStringExtra("phone_number");
    }

    @Override
    protected void initListener() {
        titleIvBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        vBottomLine.setVisibility(View.VISIBLE);
        llSettingPassword.setVisibility(View.VISIBLE);
        // The button starts disabled and is enabled only by the text watcher below.
        pbProgress.setEnabled(false);
        tvTitle.setText("密码验证");
        tvText.setText("确定");
        titleIvBack.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(mActivity);
            finish();
        });

        //密码最长20位
        etPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String password = s.toString().trim();

                // Measured after trimming: "abc12" (5) shows the gray drawable and disables the
                // button, while "abc123" (6) fills the bar to 100 and enables it.
                if (password.length() < 6) {
                    pbProgress.setProgressDrawable(getResources().getDrawable(R.drawable.btn_gray_progress));
                    pbProgress.setEnabled(false);
                } else {
                    pbProgress.setProgress(100);
                    pbProgress.setProgressDrawable(getResources().getDrawable(R.drawable.btn_progress));
                    pbProgress.setEnabled(true);
                }
            }
        });

        // A disabled view does not deliver clicks, so this listener runs only after the length
        // rule has passed.
        pbProgress.setOnClickListener(v -> {
            String password = etPassword.getText().toString().trim();
            showLoadingDialog("");
            checkUser(password);
        });


        //添加屏蔽空格
        EditTextUtils.setEditTextInhibitInputSpace(etPassword);
        ivShowHide.setOnClickListener(v -> {
            // isShow false means the text is currently masked, so the first tap reveals it, and
            // the flag is flipped after the change.
            if (isShow) {
                etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                ivShowHide.setImageResource(R.mipmap.hide);
            } else {
                etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                ivShowHide.setImageResource(R.mipmap.show);
            }
            isShow = !isShow;
            etPassword.postInvalidate();
        });
    }

    /**
     * Only the MD5 hash leaves the device, sent along with the system version code, the platform
     * string "Android", the app version and the device id.
     */
    private void checkUser( String password) {
        callEnqueue(
                getPelvavexApi().checkPwd(LoginUtils.getLoginUser().getPhone(),
                        MD5Utils.getStringMD5(password),
                        AppUtils.getSystemVersionCode(),
                        "Android",
                        AppUtils.getAppVersion(),
                        AppUtils.getDeviseId()),
                new SimpleCallBackA() {
                    @Override
                    public void onSuccess(Call<String> call, int responseCode, String message, String resposeData) {
                        dismissLoadingDialog();
                        // On success this activity is not finished; it waits for the finish event.
                        // A non-zero code toasts the server message and leaves the user on this
                        // screen to try again.
                        if (responseCode == 0) {
                            dismissLoadingDialog();
                            Bundle bundle = new Bundle();
                            bundle.putString("from_tag", "setting_new_phone_tag");
                            bundle.putString("phone_number", phoneNumber);
                            toNextActivity(mActivity, SettingNewPhoneNumberActivity.class, bundle);
                        } else {
                            ToastUtils.showLovelyToast(mActivity, message);
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String message) {
                        super.onFailed(errorCode, message);
                        // A failure only closes the dialog here, after super.onFailed has run.
                        dismissLoadingDialog();
                    }
                });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_check_password;
    }

    /**
     * Every String posted on the default bus arrives here on the main thread, and only this exact
     * text closes the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishActivity(String msg) {
        if (msg.equals("set_update_password_finish")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(mActivity);
    }
}
