/*
 * Lets the user type a learning activation code and look it up on the server together with the
 * logged-in phone number. When the input view reports that entry is complete, the code is sent. A
 * valid code opens LearnPackageDetailActivity for the returned package and sets hasLearnPackage. A
 * rejected code shows the server message and shakes the input, which is then cleared and given the
 * keyboard again. Leaving through the title bar or the back key sets result HAD_GET_LEARN_CODE
 * only if hasLearnPackage is set.
 */
package com.dalrotia.learningpackage.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dalrotia.architecture.utils.JsonTool;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.learningpackage.NwnConfig;
import com.dalrotia.learningpackage.R;
import com.dalrotia.learningpackage.base.NwnBaseActivity;
import com.dalrotia.learningpackage.beans.LearnCodeInfo;
import com.dalrotia.learningpackage.net.NwnStringCallBack;
import com.dalrotia.learningpackage.utils.KeyboardUtils;
import com.dalrotia.learningpackage.widget.NwnTitleBar;
import com.dalrotia.learningpackage.widget.SimpleHorizontalEditTextView;

/**
 * 获取学习激活码
 */

public class GetLearnCodeActivity extends NwnBaseActivity {
    protected NwnTitleBar commonTitleBar;
    private SimpleHorizontalEditTextView simpleHorizontalEditTextView;
    /**
     * Result code handed to setResult when the screen closes after a package was found through a
     * code.
     */
    private final int HAD_GET_LEARN_CODE = 1004;
    /**
     * True only while the most recent lookup succeeded; it is reset before every new request and
     * read when the screen closes.
     */
    private boolean hasLearnPackage;

    @Override
    protected void initView() {
        commonTitleBar = (NwnTitleBar) findViewById(R.id.nwn_common_title);
        commonTitleBar.initTitleBar(NwnTitleBar.LeftType.ICON_TEXT, NwnTitleBar.MiddleType.TEXT, NwnTitleBar.RightType.NONE);
        commonTitleBar.setMiddleText(getString(R.string.get_learn_code));
        commonTitleBar.setleftTextSmall();
        simpleHorizontalEditTextView = (SimpleHorizontalEditTextView) findViewById(R.id.simple_horizontal_edit_text_view);
        // Opens the soft keyboard on the input as soon as the screen is built, so typing can start
        // at once.
        simpleHorizontalEditTextView.showSoftInputFromWindow(this);
    }


    /**
     * 控件抖动一次
     *
     * @param view
     */
    public void goShakeView(View view) {
        // After the shake ends, the listener below clears the typed code and reopens the keyboard
        // so a new code can be entered.
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.shake_edit);
        view.startAnimation(operatingAnim);
        operatingAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                simpleHorizontalEditTextView.cleanAll();
                simpleHorizontalEditTextView.showSoftInputFromWindow(GetLearnCodeActivity.this);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        simpleHorizontalEditTextView.setOnInputEndListener(new SimpleHorizontalEditTextView.OnInputEndListener() {
            @Override
            public void inputEnd() {
                // Cleared before each lookup so a failure after an earlier success does not still
                // report a found package.
                hasLearnPackage = false;
                getLearnCodeInfo(simpleHorizontalEditTextView.getValue().toString(), NwnConfig.getLoginPhone());
            }
        });
        commonTitleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches hide the keyboard before finishing; only the success branch sets
                // the result code.
                if (hasLearnPackage) {
                    KeyboardUtils.hideSoftInput(mActivity);
                    GetLearnCodeActivity.this.setResult(HAD_GET_LEARN_CODE);
                    GetLearnCodeActivity.this.finish();
                } else {
                    KeyboardUtils.hideSoftInput(mActivity);
                    finish();
                }

            }
        });
        simpleHorizontalEditTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the input view brings the keyboard back if it was dismissed.
                simpleHorizontalEditTextView.showSoftInputFromWindow();
            }
        });
    }

    private void getLearnCodeInfo(String learn_code, String phone) {
        callEnqueue(getLearnPackageInfoApi().getLearnCode(learn_code, phone), new NwnStringCallBack() {
            @Override
            public void onSuccess(int errorCode, String message, String responseData) {
                // A lookup counts as valid only with error code 0 and a non-empty body; anything
                // else is reported and shaken. The loading dialog is dismissed on every path.
                if (errorCode == 0 && !TextUtils.isEmpty(responseData)) {
                    dismissLoadingDialog();
                    LearnCodeInfo learnCodeInfo = JsonTool.Gson2Bean(responseData, LearnCodeInfo.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("learn_package_id", learnCodeInfo.getId());
                    bundle.putString("learn_package_name", learnCodeInfo.getPack_name());
                    toNextActivity(mActivity, LearnPackageDetailActivity.class, bundle);
                    // The input is cleared so returning from the detail screen starts with an
                    // empty code.
                    simpleHorizontalEditTextView.cleanAll();
                    hasLearnPackage = true;
                } else {
                    ToastUtils.showLovelyToast(message);
                    goShakeView(simpleHorizontalEditTextView);
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                // A transport failure only shakes the input; any message is left to the base
                // callback.
                super.onFailed(errorCode, message);
                dismissLoadingDialog();
                goShakeView(simpleHorizontalEditTextView);
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.learn_activity_get_learn_code;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only a found package changes the back-key path; in either case the key event still
            // goes on to the superclass.
            if (hasLearnPackage) {
                setResult(HAD_GET_LEARN_CODE);
                finish();
            }
        }
        return super.onKeyUp(keyCode, event);
    }
}
