/*
 * Second step of changing the password: the user enters the new password twice and it is sent to
 * the server. Only the confirmation field drives the button; it becomes active once that field's
 * trimmed text reaches 6 characters. Leaving the first field with fewer than 6 characters only
 * shows a hint. Tapping the button requires both fields to be non-empty and equal. It then calls
 * resetCheckPasswd and, on resultCode 0, hands the response body to
 * UpdatePhoneAndPasswordSuccessActivity as "resposeData". The activity listens on EventBus for the
 * same finish tag as the first step and closes when it arrives.
 */
package com.dalrotia.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.utils.MD5Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 修改密码第二步
 */
public class UpdateUserPasswordSetActvity extends BaseActivity {
    @BindView(R.id.title_iv_back)
    ImageView titleIvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_repasswor)
    EditText etRepasswor;
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.rl_btn_bac)
    RelativeLayout rlBtnBac;

    @Override
    protected int getLayout() {
        return R.layout.activity_update_user_password_set;
    }

    @Override
    protected void initView() {
        // EventBus rejects a second registration of the same subscriber, so the check guards
        // against initView running again.
        if (!EventBus.getDefault().isRegistered(this)){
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
        tvTitle.setText(getString(R.string.update_password));
        titleIvBack.setOnClickListener((View v) -> {
            finish();
        });
        // Both fields block spaces and are cut at 20 characters.
        EditTextUtils.setEditTextInhibitInputSpace(etPassword);
        EditTextUtils.setEditTextInhibitInputSpace(etRepasswor);
        etPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        etRepasswor.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        // The button stays disabled until the confirmation watcher enables it.
        pbProgress.setEnabled(false);
        tvText.setText(getString(R.string.login_right_btn_next));
        etPassword.setOnFocusChangeListener((View v, boolean hasFocus) -> {
            // The check runs only when focus leaves the first field. It warns without blocking, so
            // a short first password can still reach the click handler.
            if (!hasFocus){
                //失去焦点的时候进行判断
                String firstPassword = etPassword.getText().toString().trim();
                if (firstPassword.length() < 6){
                    ToastUtils.showLovelyToast(mActivity, "密码为6-20位字母或数字组合");
                }
            }
        });
        // The first field's length plays no part here. For example, first "abc" and confirm
        // "abcdef" enable the button, and the equality check in the click handler then rejects the
        // pair.
        etRepasswor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                //密码长度不少于6位说明满足要求
                String repasswor = s.toString().trim();
                if (!TextUtils.isEmpty(repasswor) && repasswor.length() >= 6) {
                    pbProgress.setProgressDrawable(getResources().getDrawable(R.drawable.btn_progress));
                    pbProgress.setProgress(100);
                    pbProgress.setEnabled(true);
                } else {
                    pbProgress.setProgressDrawable(getResources().getDrawable(R.drawable.btn_gray_progress));
                    pbProgress.setProgress(0);
                    pbProgress.setEnabled(false);
                }
            }
        });
        pbProgress.setOnClickListener((View v) -> {
            String firstPassword = etPassword.getText().toString().trim();
            String lastPassword = etRepasswor.getText().toString().trim();
            if (TextUtils.isEmpty(firstPassword)) {
                ToastUtils.showLovelyToast(mActivity, getString(R.string.password_not_null));
                return;
            }
            if (TextUtils.isEmpty(lastPassword)) {
                ToastUtils.showLovelyToast(mActivity, getString(R.string.password_not_null));
                return;
            }
            // Both values are trimmed, so "abcdef " and "abcdef" count as equal and the trimmed
            // value is the one sent.
            if (firstPassword.equals(lastPassword)){
                showLoadingDialog("");
                updatePassword(firstPassword);
            } else {
                ToastUtils.showLovelyToast(mActivity, getString(R.string.input_password_inconformity));
            }
        });
    }

    private void updatePassword(String password){
        // Sends the stored user's phone, the MD5 hash, the version and device details, and the new
        // password as given as the last argument.
        callEnqueue(getPelvavexApi().resetCheckPasswd(LoginUtils.getLoginUser().getPhone(), MD5Utils.getStringMD5(password),
                AppUtils.getSystemVersionCode(), "Android", AppUtils.getAppVersion(), AppUtils.getDeviseId(), password), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int resultCode, String resultMsg, String responseBody) {
                dismissLoadingDialog();
                // The raw response body goes under "resposeData", the key that backFinish on the
                // success screen parses. No "from_tag" is set, so that screen shows the password
                // texts.
                if (resultCode == 0){
                    dismissLoadingDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("resposeData", responseBody);
                    toNextActivity(mActivity, UpdatePhoneAndPasswordSuccessActivity.class, bundle);
                } else {
                    ToastUtils.showLovelyToast(mActivity, resultMsg);
                }
            }
            @Override
            public void onFailed(int errorNo, String strMsg) {
                super.onFailed(errorNo, strMsg);
                dismissLoadingDialog();
                ToastUtils.showLovelyToast(mActivity, strMsg);
            }
        });
    }

    /**
     * Closes this step when the success screen posts its finish tag. Any other posted String is
     * ignored.
     */
    @Subscribe(threadMode=ThreadMode.MAIN)
    public void finishActivity(String tag){
        if (tag.equals("set_update_password_finish")){
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }
}
