/*
 * Collects a phone number to activate an account and passes it to SMS verification. The userInfo
 * and loginType extras received from the caller are forwarded unchanged, with the number and a
 * from_tag that marks this screen as the source. The progress bar, filled to 100, serves as the
 * "next" button. It checks the input first for empty and then for format before leaving the
 * screen.
 */
package com.dalrotia.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.dalrotia.questions.R;
import com.dalrotia.utils.PhoneNumberUtils;

public class ActivationPhoneActivity extends BaseActivity {


    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.v_bottom_line)
    View vBottomLine;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_iv_back)
    ImageView titleIvBack;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.ll_main_phone)
    LinearLayout llMainPhone;
    @BindView(R.id.tv_login_or_register)
    TextView tvLoginOrRegister;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.rl_main_phone)
    RelativeLayout rlMainPhone;


    private String userInfo;
    /**
     * The "" default is replaced in initData by getStringExtra, which gives null when the caller
     * sent no loginType.
     */
    private String loginType="";

    @Override
    protected int getLayout() {
        return R.layout.activity_activation_phone;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        userInfo = intent.getStringExtra("userInfo");
        loginType = intent.getStringExtra("loginType");
    }

    @Override
    protected void initListener() {
        // These shared layout parts are hidden by default in the layout, so this screen turns on
        // the phone entry, title, back arrow and bottom line it needs.
        llPhone.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        titleIvBack.setVisibility(View.VISIBLE);
        vBottomLine.setVisibility(View.VISIBLE);

        titleIvBack.setOnClickListener(v -> {
            finish();
        });
        tvTitle.setText(getString(R.string.activstin_text));


        tvRegister.getPaint().setFakeBoldText(true);
        tvRegister.setText(getString(R.string.activstin_phone_text));
        tvDes.setText(getString(R.string.activstin_phone_des_text));
        // At 100 the bar is fully drawn, so with the custom drawable it looks like a solid button
        // instead of showing progress.
        pbProgress.setProgress(100);
        pbProgress.setProgressDrawable(getResources().getDrawable(R.drawable.btn_progress));
        tvText.setText(getString(R.string.login_right_btn_next));
        ivDelete.setOnClickListener(v -> {
            etPhone.setText("");
        });

        pbProgress.setOnClickListener(v-> {

                // The number is trimmed before the checks, so input of only spaces counts as empty
                // and gets the empty-number toast, not the format one.
                String phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showLovelyToast(mActivity, getString(R.string.phone_number_not_null));
                    return;
                }
                if (!PhoneNumberUtils.checkPhoneNumber(phone)) {
                    ToastUtils.showLovelyToast(mActivity,getString(R.string.inpute_famter_phone_number));
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("phone_number", phone);
                // VerifyCodeActivity can use this tag to tell that it was opened for activation,
                // with the forwarded user info and login type.
                bundle.putString("from_tag", "vctivation_phone_tag");
                bundle.putString("userInfo", userInfo);
                bundle.putString("loginType", loginType);
                toNextActivity(mActivity, VerifyCodeActivity.class, bundle);
        });

    }
}
