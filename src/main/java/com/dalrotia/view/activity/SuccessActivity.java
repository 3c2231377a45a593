/*
 * Confirmation screen shown after a password reset or registration. The "from_tag" extra picks the
 * texts: "忘记密码" shows the reset title and message, "register" shows the registration message, and
 * any other value leaves the layout text as it is. Tapping the full progress bar sends the user to
 * LoginActivity and closes the other activities.
 */
package com.dalrotia.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrotia.architecture.utils.ActivityTools;
import com.dalrotia.base.BaseActivity;
import com.dalrotia.questions.R;

//修改密码或注册成功的页面
public class SuccessActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.v_bottom_line)
    View vBottomLine;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;
    @BindView(R.id.tv_success)
    TextView tvSuccess;
    @BindView(R.id.tv_describe)
    TextView tvDescribe;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    private String tag;

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_success;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Without extras, tag stays null and neither text branch applies.
        if (bundle != null) {
            tag = bundle.getString("from_tag");
        }
    }

    @Override
    protected void initListener() {
        tvText.setText(getString(R.string.login_btn_string));
        pbProgress.setProgressDrawable(getResources().getDrawable(R.drawable.btn_progress));
        pbProgress.setProgress(100);
        if ("忘记密码".equals(tag)) {
            tvTitle.setVisibility(View.VISIBLE);
            vBottomLine.setVisibility(View.VISIBLE);
            tvTitle.setText(getString(R.string.reset_password_success));
            tvSuccess.setText(getString(R.string.password_reset));
            tvDescribe.setText(getString(R.string.use_new_password_login));//修改密码成功 ,请使用新密码登录

        } else if ("register".equals(tag)) {
            tvSuccess.setText(getString(R.string.register_btn_string));
            tvDesc.setText(getString(R.string.success));
        }
        // The progress bar is this screen's only action. It is set to 100 above so that it always
        // appears complete.
        pbProgress.setOnClickListener(v -> {
            ActivityTools.skipActivityAndFinishAll(mActivity, LoginActivity.class);
            ActivityTools.finishAllActivity();
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
