/*
 * First step of the reset flow. The user enters a phone number, which must pass
 * PhoneNumberUtils.checkPhoneNumber once spaces are removed, and the server is asked whether that
 * number is registered. Only a registered number moves on to VerifyCodeActivity, carrying the
 * phone number and the incoming from_tag so later screens keep the same mode. The progress bar
 * acts as the next button, enabled or disabled by the field's length listener.
 */
package com.dalrotia.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.http.callback.SimpleCallBackA;
import com.dalrotia.questions.R;
import com.dalrotia.utils.PhoneNumberUtils;
import com.dalrotia.view.widget.SpacePhoneEdittext;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

//修改密码  注册
public class UpdatePasswordActivity extends BaseActivity {

    @BindView(R.id.title_iv_back)
    ImageView titleIvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.v_bottom_line)
    View vBottomLine;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;
    @BindView(R.id.et_space_phone)
    SpacePhoneEdittext etSpacePhone;
    private String tag;

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_update_password;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            tag = bundle.getString("from_tag");
        }
    }

    @Override
    protected void initListener() {
        tvTitle.setVisibility(View.VISIBLE);
        titleIvBack.setVisibility(View.VISIBLE);
        vBottomLine.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.reset_password));
        tvText.setText(getString(R.string.login_right_btn_next));
        titleIvBack.setOnClickListener(v -> finish());


        etSpacePhone.setLeftImage(R.mipmap.phone);
        // A reported length of 11 or more enables the bar with the full drawable at 100. A length
        // of 10 or less disables it and switches to the gray drawable, so taps on a short number
        // do nothing.
        etSpacePhone.setOnLengthChangeListener(length -> {
            if (length > 10) {
                pbProgress.setEnabled(true);
                pbProgress.setProgressDrawable(getResources().getDrawable(R.drawable.btn_progress));
                pbProgress.setProgress(100);
            } else {
                pbProgress.setEnabled(false);
                pbProgress.setProgressDrawable(getResources().getDrawable(R.drawable.btn_gray_progress));
            }
        });
        pbProgress.setOnClickListener(v -> {
            String phone_number = etSpacePhone.getText();
            if (TextUtils.isEmpty(phone_number)) {
                ToastUtils.showLovelyToast(mActivity, getString(R.string.phone_number_not_null));
            } else {
                // Spaces are stripped before validation, so for example "123 4567 8901" becomes
                // "12345678901".
                phone_number = phone_number.toString().replace(" ", "").trim();
                boolean verifyPsd = PhoneNumberUtils.checkPhoneNumber(phone_number);
                if (!verifyPsd) {
                    ToastUtils.showLovelyToast(mActivity, getString(R.string.inpute_famter_phone_number));
                } else {
                    checkPhoneIsRegister(phone_number);
                }
            }
        });
    }

    /**
     * Asks the server whether the number exists. With code 0, the "if_exist" field of resposeData
     * decides: any non-zero value opens VerifyCodeActivity and 0 shows the_phone_no_register. A
     * non-zero code just closes the loading dialog with no message, and a JSON parse error only
     * prints its stack trace.
     */
    private void checkPhoneIsRegister(String phone_number) {
        showLoadingDialog("");
        Call<String> call = getPelvavexApi().checkPhoneIsRegister(phone_number);
        callEnqueue(call, new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int code, String message, String resposeData) {
                dismissLoadingDialog();
                if (code == 0) {
                    try {
                        //if_exist : 1表示存在；0表示不存在
                        JSONObject jsonObject = new JSONObject(resposeData);
                        int if_exist = (int) jsonObject.get("if_exist");
                        if (if_exist != 0) {
                            //跳转验证码页面
                            Bundle bundle = new Bundle();
                            bundle.putString("phone_number", phone_number);
                            bundle.putString("from_tag", tag);
                            toNextActivity(mActivity, VerifyCodeActivity.class, bundle);
                        } else {
                            ToastUtils.showLovelyToast(mActivity, getString(R.string.the_phone_no_register));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // Transport or server failures close the dialog and show errorMsg, and the user
                // stays on this screen to retry.
                super.onFailed(errorCode, errorMsg);
                dismissLoadingDialog();
                ToastUtils.showLovelyToast(mActivity, errorMsg);

            }
        });


    }


}
