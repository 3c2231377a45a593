/*
 * Splash screen that waits one second and then routes the user by stored login state and
 * first-launch flag, opening login, the guide, exam setup or the main screen. It also starts
 * Sentry error reporting, and on destroy clears the verification countdown keys that
 * VerifyCodeActivity keeps in Sputils.
 */
package com.dalrotia.view.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.base.BaseStatusBarActivity;
import com.dalrotia.beans.chooseexam.AddExamArgument;
import com.dalrotia.questions.R;
import com.dalrotia.userinfo.UserInfoBean;
import com.dalrotia.utils.ActionUtil;
import com.dalrotia.utils.LoginUtils;
import com.gyf.barlibrary.ImmersionBar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.sentry.Sentry;
import io.sentry.android.AndroidSentryClientFactory;
import io.sentry.event.BreadcrumbBuilder;

import java.util.concurrent.TimeUnit;

public class WelcomeActivity extends BaseStatusBarActivity {
    private ImmersionBar mImmersionBar;
    private UserInfoBean userInfoDB;

    @Override
    protected void initView() {
        userInfoDB = LoginUtils.getLoginUser();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initData() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.transparentStatusBar()
                .statusBarDarkFont(true, 0.2f)//透明状态栏，不写默认透明色
                .init();

        // When the app is already running and the launcher icon starts this activity again in the
        // existing task, it finishes at once instead of showing a second splash and routing again.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                        && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        Intent intent = getIntent();
        if (intent != null) {
            intent.getExtras();
        }
        // Routing runs once, one second later, on the main thread, and the splash finishes after
        // starting the next screen.
        Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        // Login state 0 sends the user to LoginActivity when "isFirst" is stored
                        // as true, and to GuideActivity otherwise, including when the key is
                        // unset.
                        boolean isFirst = Sputils.getBoolean("isFirst", false);
                        int loginState = LoginUtils.getLoginState();
                        if (loginState == 0) {
                            if (isFirst) {
                                toNextActivity(mActivity, LoginActivity.class);
                            } else {
                                toNextActivity(mActivity, GuideActivity.class);
                            }
                            finish();
                        } else {
                            LoginUtils.saveLoginUserInfo(userInfoDB);
                            if (userInfoDB == null) {
                                userInfoDB = LoginUtils.getLoginUser();
                            }
                            // A logged-in user without an exam id is sent to the add-exam flow
                            // with both flags false; otherwise MainActivity opens.
                            if (TextUtils.isEmpty(LoginUtils.getUserExamId())) {
                                AddExamArgument addExamArgument = new AddExamArgument();
                                addExamArgument.setHaveSetDefaultExam(false);
                                addExamArgument.setMainActivityCreated(false);
                                ActionUtil.addExam(mActivity, addExamArgument);
                            } else {
                                toNextActivity(mActivity, MainActivity.class);
                            }
                            finish();
                        }
                    }
                });

        initSentry();
    }


    private void initSentry(){
        // Sets up the Sentry client with Android context and records one breadcrumb message.
        Sentry.init("https://YOUR_SENTRY_KEY@sentry.io/YOUR_PROJECT_ID", new AndroidSentryClientFactory(this));
        Sentry.record(new BreadcrumbBuilder().setMessage("this exception is debug status? true").build());
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        // Because this splash finishes right after routing, any countdown saved in an earlier run
        // is cleared, and VerifyCodeActivity falls back to requesting a new code.
        Sputils.remove("start_time");
        Sputils.remove("total_time");
        Sputils.remove("is_time_finish");
    }
}
