/*
 * Screen where a signed-in user enters a new phone number to bind. It checks the number locally,
 * asks the server whether the number is already registered, and opens VerifyCodeActivity with the
 * number only when it is not. The next button's look and enabled state follow the input length,
 * while the click handler does the real checks. The screen listens on the default EventBus from
 * initView until onDestroy, so a later step can close it by posting a string event.
 */
package com.dalrotia.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.questions.R;
import com.dalrotia.utils.KeyboardUtils;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.utils.PhoneNumberUtils;
import com.dalrotia.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * @Description : 设置新手机界面
 */

public class SettingNewPhoneNumberActivity extends BaseActivity {

    @BindView(R.id.title_iv_back)
    ImageView titleIvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_new_phone_number)
    EditText etNewPhoneNumber;
    @BindView(R.id.tv_new_phone_desc)
    TextView tvNewPhoneDesc;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;

    @Override
    protected int getLayout() {
        return R.layout.activity_setting_new_phone_number;
    }

    @Override
    protected void initView() {
        // Guarded so a repeated initView call does not register twice, which EventBus rejects.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        titleIvBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.input_new_phone_number));
        // The next button starts disabled until afterTextChanged sees enough characters.
        pbProgress.setEnabled(false);

        titleIvBack.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(mActivity);
            finish();
        });
        tvText.setText(getString(R.string.send_verify_code_string));
        // The hint includes the currently bound number, formatted by StringUtils.
        tvNewPhoneDesc.setText(getString(R.string.now_banding_phone) + StringUtils.famterPhoneNumber(LoginUtils.getLoginPhone()) + getString(R.string.input_now_banding_phone_number));

        etNewPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the trimmed length is checked here: 10 characters keep the gray, empty,
                // disabled button, while 11 or more, even invalid ones, fill and enable it; format
                // is checked on click.
                String phoneNumber = s.toString().trim();
                if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() < 11) {
                    pbProgress.setProgressDrawable(getResources().getDrawable(R.drawable.btn_gray_progress));
                    pbProgress.setProgress(0);
                    pbProgress.setEnabled(false);
                } else {
                    pbProgress.setProgressDrawable(getResources().getDrawable(R.drawable.btn_progress));
                    pbProgress.setProgress(100);
                    pbProgress.setEnabled(true);
                }
            }
        });

        pbProgress.setOnClickListener(v -> {
            // Checks run in order: empty, valid format, then same as the current login number. The
            // first failure shows a toast and stops before any network call.
            String newPhoneNumber = etNewPhoneNumber.getText().toString().trim();
            if(TextUtils.isEmpty(newPhoneNumber)) {
                ToastUtils.showLovelyToast(mActivity, getString(R.string.phone_number_not_null));
                return;
            }

            if(!PhoneNumberUtils.checkPhoneNumber(newPhoneNumber)) {
                ToastUtils.showLovelyToast(mActivity, getString(R.string.inpute_famter_phone_number));
                return;
            }

            if(newPhoneNumber.equals(LoginUtils.getLoginPhone())) {
                ToastUtils.showLovelyToast(mActivity, getString(R.string.phone_number_alike));
                return;
            }

            checkPhoneIsRegister(newPhoneNumber);
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishActivity(String msg) {
        if(msg.equals("set_update_password_finish")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 判断手机号是否被注册过
     */
    private void checkPhoneIsRegister(String newPhoneNumber) {
        // The loading dialog is dismissed first in both callbacks.
        showLoadingDialog("");
        callEnqueue(getPelvavexApi().checkPhoneIsRegister(newPhoneNumber), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int responseCode, String message, String resposeData) {
                dismissLoadingDialog();
                // A nonzero code only closes the loading dialog; a body that is not valid JSON, or
                // that lacks if_exist, is printed and ignored.
                if (responseCode == 0) {
                    try {
                        JSONObject obj = new JSONObject(resposeData);
                        int ifExist = (int) obj.get("if_exist");
                        // if_exist 0 means the number is not yet registered, so the user moves on
                        // to code verification with the number and a from_tag marker in the
                        // bundle.
                        if(ifExist == 0) {
                            Bundle bundle = new Bundle();
                            bundle.putString("phone_number", newPhoneNumber);
                            bundle.putString("from_tag", "setting_new_phone_tag");
                            toNextActivity(mActivity, VerifyCodeActivity.class, bundle);
                        } else {
                            ToastUtils.showLovelyToast(mActivity, getString(R.string.register_message));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                // The base handling runs first, then the loading dialog closes and the server
                // message is shown as a toast.
                super.onFailed(errorCode, message);
                dismissLoadingDialog();
                ToastUtils.showLovelyToast(mActivity, message);
            }
        });
    }
}
