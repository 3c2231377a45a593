/*
 * First step of changing the account password: the user types the current password, and the step
 * only moves on once the server accepts it. A text watcher turns the progress-bar button from gray
 * and disabled to active when the trimmed input reaches 6 characters. Tapping it sends the MD5 of
 * the password, the stored user's phone and device details through checkPwd. A resultCode of 0
 * opens UpdateUserPasswordSetActvity. The activity stays on the EventBus from initView to
 * onDestroy so that the "set_update_password_finish" string posted by the success screen also
 * closes it.
 */
package com.dalrotia.view.activity;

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
import com.dalrotia.utils.KeyboardUtils;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.utils.MD5Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 修改密码第一步
 */
public class UpdatePasswordSetActivity extends BaseActivity{
    @BindView(R.id.title_iv_back)
    ImageView titleIvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_password_set)
    EditText etPasswordSet;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.rl_btn_bac)
    RelativeLayout rlBtnBac;

    @Override
    protected int getLayout() {
        return R.layout.activity_password_set;
    }

    @Override
    protected void initView() {
        // EventBus rejects a second registration of the same subscriber, so the check keeps a
        // repeated initView from failing.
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
        tvTitle.setText(getString(R.string.update_account_password));
        etPasswordSet.setHint(getString(R.string.input_last_password));
        // Spaces are blocked and input is cut at 20 characters, which gives the 6 to 20 range
        // together with the watcher's lower bound.
        EditTextUtils.setEditTextInhibitInputSpace(etPasswordSet);
        etPasswordSet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        etPasswordSet.setHintTextColor(getResources().getColor(R.color.c7d829a));
        titleIvBack.setOnClickListener((View v) -> {
            KeyboardUtils.hideSoftInput(mActivity);
            finish();//返回上一页
        });
        ivDelete.setOnClickListener((View v) -> {
            etPasswordSet.setText("");
        });
        pbProgress.setProgressDrawable(getResources().getDrawable(R.drawable.btn_gray_progress));
        // The button starts gray and disabled; only the watcher below can enable it.
        pbProgress.setEnabled(false);
        tvText.setText(getString(R.string.login_right_btn_next));
        etPasswordSet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //密码长度不少于6位说明满足要求
                String password = s.toString().trim();
                // The input is trimmed first, so "  abcde " counts as 5 and keeps the button gray,
                // while "abcdef" fills it to 100 and enables it.
                if (!TextUtils.isEmpty(password) && password.length() >= 6) {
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
        // Length is not checked again here; the enabled state set by the watcher is what holds
        // back short input, so only the empty case is rejected.
        pbProgress.setOnClickListener((View v) -> {
            String password = etPasswordSet.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                ToastUtils.showLovelyToast(mActivity, getString(R.string.password_not_null));
                return;
            }
            showLoadingDialog("正在验证...");
            checkLogin(password);
        });
    }

    /**
     * Sends the phone of the stored login user, the MD5 hash of the password, the system version
     * code, the platform string "Android", the app version and the device id.
     */
    private void checkLogin(String password){
        showLoadingDialog("");
        callEnqueue(getPelvavexApi().checkPwd(LoginUtils.getLoginUser().getPhone(), MD5Utils.getStringMD5(password),
                AppUtils.getSystemVersionCode(), "Android", AppUtils.getAppVersion(), AppUtils.getDeviseId()), new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int resultCode, String resultMsg, String responseBody) {
                dismissLoadingDialog();
                // A resultCode of 0 means the current password was accepted. This screen stays
                // open beneath the next step until the finish tag arrives.
                if (resultCode == 0){
                    dismissLoadingDialog();
                    toNextActivity(mActivity, UpdateUserPasswordSetActvity.class);
                }else {
                    ToastUtils.showLovelyToast(mActivity, resultMsg);
                }
            }

            @Override
            public void onFailed(int errorNo, String strMsg) {
                super.onFailed(errorNo, strMsg);
                dismissLoadingDialog();
                // Transport or server failures are shown to the user with the message from the
                // callback.
                ToastUtils.showLovelyToast(mActivity, strMsg);
            }
        });
    }

    /**
     * Runs on the main thread for any String posted on the default bus; only the exact tag closes
     * the screen.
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
        // Pairs with the registration in initView so a destroyed activity gets no more events.
        EventBus.getDefault().unregister(this);
    }
}
