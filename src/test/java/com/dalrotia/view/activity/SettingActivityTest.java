/*
 * Robolectric tests that walk the settings and account security screens as a user would. Each test
 * builds an activity, clicks a row, confirms the dialog that opens, and follows the chain of
 * screens: next from LoginActivityTest returns an intent, the test builds the following activity
 * from it, and screen gives that intent's class name. Within a test, state carries over through
 * the login stored by LoginUtils, toasts, dialogs, per-path server answers and the UMShareAPI
 * profile. setUp clears the stored login, and tearDown resets the profile and the app-info answer
 * so later tests see the defaults.
 */
package com.dalrotia.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrotia.AppTestSupport;
import com.dalrotia.questions.R;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.view.widget.VerifyCodeView;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.dalrotia.view.activity.LoginActivityTest.assertResetSent;
import static com.dalrotia.view.activity.LoginActivityTest.logIn;
import static com.dalrotia.view.activity.LoginActivityTest.next;
import static com.dalrotia.view.activity.LoginActivityTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Settings (push, cache, log-out) and account security (password and phone change). */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.proxyToStandIn();
        // Every test starts logged out; tests that need a user log in themselves.
        LoginUtils.clearLoginUserInfo();
    }

    @After
    public void tearDown() {
        // Clears the WeChat profile and the newer-version answer that some tests set, so they do
        // not leak into the next test.
        UMShareAPI.setProfileForTest(null);
        server.Server.answerForTest("apiv3/info/info/getAppInfo", null);
    }

    /**
     * Each test reads the latest dialog right after the click that opened it, so this is always
     * the dialog for that click.
     */
    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void pushSwitchAsksBeforeTurningOffAndTurnsOnAtOnce() throws Exception {
        AppTestSupport.logIn();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        com.dalrotia.view.widget.SwitchButton push = setting.findViewById(R.id.sb_push_btn);
        // The switch starts on. Turning it off takes a confirmation in a dialog (tv_ok), but
        // turning it back on takes effect at once.
        assertTrue(push.getIsOpen()); // the channel is on
        push.performClick();
        dialog().findViewById(R.id.tv_ok).performClick();
        assertFalse(push.getIsOpen());
        push.performClick();
        assertTrue(push.getIsOpen());
    }

    @Test
    public void clearingTheCacheShowsItEmpty() throws Exception {
        AppTestSupport.logIn();
        // Writes 2048 zero bytes under the cache directory, in img/, so there is something to
        // clear.
        java.io.File image = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "img/a.jpg");
        image.getParentFile().mkdirs();
        java.nio.file.Files.write(image.toPath(), new byte[2048]);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.rl_clean_memory).performClick();
        dialog().findViewById(R.id.tv_open).performClick();
        // After confirming with tv_open, the label shows the cache_empty string. A freshly built
        // SettingActivity measures the cache again and shows "0B", which proves the files were
        // really removed and not just relabelled.
        assertEquals(setting.getString(R.string.cache_empty), ((TextView) setting.findViewById(R.id.tv_cache_size)).getText().toString());
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("0B", ((TextView) again.findViewById(R.id.tv_cache_size)).getText().toString());
    }

    @Test
    public void logOutLeadsToLoginAndTheNextLaunchDoesToo() throws Exception {
        AppTestSupport.logIn();
        // Discards the intent the login left behind, so the next call returns the one started by
        // logging out.
        next();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.rl_exit).performClick();
        dialog().findViewById(R.id.tv_exit).performClick();
        assertEquals(LoginActivity.class.getName(), screen(next()));
        // Logging out empties the stored token and clears the logged-in flag.
        assertEquals("", LoginUtils.getToken());
        assertFalse(LoginUtils.isUserLogin());
        // A fresh launch through WelcomeActivity goes to GuideActivity, not to the main screen.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertEquals(GuideActivity.class.getName(), screen(next()));
    }

    @Test
    public void passwordChangeNeedsTheOldOneAndThenLogsInWithTheNew() throws Exception {
        logIn("13700000002", "old123");
        next();
        AccountAndSecurityActivity security = Robolectric.buildActivity(AccountAndSecurityActivity.class).setup().get();
        security.findViewById(R.id.rl_update_password).performClick();
        UpdatePasswordSetActivity check = Robolectric.buildActivity(UpdatePasswordSetActivity.class, next()).setup().get();
        // Clears earlier toasts so the poll below waits for the toast from this click alone.
        ShadowToast.reset();
        ((EditText) check.findViewById(R.id.et_password_set)).setText("bad123");
        check.findViewById(R.id.pb_progress).performClick();
        // The old password is checked by the server, so the toast comes asynchronously; the wait
        // is capped at 5000 ms.
        AppTestSupport.runUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());

        ((EditText) check.findViewById(R.id.et_password_set)).setText("old123");
        check.findViewById(R.id.pb_progress).performClick();
        // With the right old password, the next intent opens the screen for setting the new one.
        UpdateUserPasswordSetActvity set = Robolectric.buildActivity(UpdateUserPasswordSetActvity.class, next()).setup().get();
        ((EditText) set.findViewById(R.id.et_password)).setText("new456");
        ((EditText) set.findViewById(R.id.et_repasswor)).setText("new457");
        set.findViewById(R.id.pb_progress).performClick();
        // The mismatch between "new456" and "new457" is caught on the page: the toast is already
        // there with no wait.
        assertEquals(set.getString(R.string.input_password_inconformity), ShadowToast.getTextOfLatestToast());
        ((EditText) set.findViewById(R.id.et_repasswor)).setText("new456");
        set.findViewById(R.id.pb_progress).performClick();
        Intent done = next();
        assertEquals(UpdatePhoneAndPasswordSuccessActivity.class.getName(), screen(done));
        // assertResetSent checks that the request to resetPasswd carried "new456".
        assertResetSent("apiv3/user/profile/resetPasswd", "new456");
        Robolectric.buildActivity(UpdatePhoneAndPasswordSuccessActivity.class, done).setup().get()
                .findViewById(R.id.tv_login_or_register).performClick();
        assertEquals(AccountAndSecurityActivity.class.getName(), screen(next()));

        // Logs out and logs in again: the old password must now fail and the new one must succeed.
        LoginUtils.clearLoginUserInfo();
        logIn("13700000002", "old123");
        assertFalse(LoginUtils.isUserLogin());
        logIn("13700000002", "new456");
        assertTrue(LoginUtils.isUserLogin());
    }

    @Test
    public void phoneChangeChecksThePasswordAndTheCodeForTheNewPhone() throws Exception {
        logIn("13700000003", "pass123");
        next();
        AccountAndSecurityActivity security = Robolectric.buildActivity(AccountAndSecurityActivity.class).setup().get();
        security.findViewById(R.id.rl_phone_number).performClick();
        CheckPasswordActivity check = Robolectric.buildActivity(CheckPasswordActivity.class, next()).setup().get();
        ((EditText) check.findViewById(R.id.et_password)).setText("pass123");
        check.findViewById(R.id.pb_progress).performClick();
        SettingNewPhoneNumberActivity phone = Robolectric.buildActivity(SettingNewPhoneNumberActivity.class, next()).setup().get();
        ((EditText) phone.findViewById(R.id.et_new_phone_number)).setText("13700000004");
        phone.findViewById(R.id.pb_progress).performClick();
        Intent verifyIntent = next();
        VerifyCodeActivity verify = Robolectric.buildActivity(VerifyCodeActivity.class, verifyIntent).setup().get();
        // A condition that is never true makes runUntil a plain 500 ms wait, giving the verify
        // page time to settle before the code is typed.
        AppTestSupport.runUntil(() -> false, 500);
        ((VerifyCodeView) verify.findViewById(R.id.vcv_code)).etTextView.setText("1234");
        Intent done = next();
        assertEquals(UpdatePhoneAndPasswordSuccessActivity.class.getName(), screen(done));
        UpdatePhoneAndPasswordSuccessActivity success = Robolectric.buildActivity(UpdatePhoneAndPasswordSuccessActivity.class, done).setup().get();
        // The new number is shown masked, with its first three and last four digits kept:
        // "13700000004" becomes "137****0004".
        assertTrue(((TextView) success.findViewById(R.id.tv_describe)).getText().toString().contains("137****0004"));
        success.findViewById(R.id.tv_login_or_register).performClick();
        security = Robolectric.buildActivity(AccountAndSecurityActivity.class, next()).setup().get();
        // Back on the security screen, the phone row shows the new masked number.
        assertEquals("137****0004", ((TextView) security.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals(1, LoginUtils.getLoginState());
    }

    /** Logs in and opens 设置 -> 关于. */
    private static AboutMeActivity openAbout() throws Exception {
        AppTestSupport.logIn();
        // Discards the intent the login left behind, so the intent read after the about click is
        // the one that opens AboutMeActivity.
        next();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.rl_about_me).performClick();
        return Robolectric.buildActivity(AboutMeActivity.class, next()).setup().get();
    }

    @Test
    public void aboutShowsTheVersionAndThatItIsTheLatestAndOpensTheIntroduction() throws Exception {
        AboutMeActivity about = openAbout();
        TextView update = about.findViewById(R.id.tv_update_message);
        about.findViewById(R.id.rl_check_update).performClick();
        // A fixed 1000 ms wait lets the update check finish. With the default app-info answer, the
        // page reports that the app is already up to date.
        AppTestSupport.runUntil(() -> false, 1000);
        assertEquals("已经是最新版本", update.getText().toString());
        assertTrue(((TextView) about.findViewById(R.id.tv_app_version)).getText().toString().startsWith("v3."));
        about.findViewById(R.id.rl_presentation).performClick();
        PelvavexPresentationActivity page = Robolectric.buildActivity(PelvavexPresentationActivity.class, next()).setup().get();
        // The shadow WebView records the last URL loaded; the introduction page must load
        // introduce.html.
        assertTrue(org.robolectric.Shadows.shadowOf((android.webkit.WebView) page.findViewById(R.id.wv_webview_loading)).getLastLoadedUrl().contains("web/app/introduce.html"));
    }

    @Test
    public void aNewerVersionIsOfferedOnAboutAndUpdatingOpensItsDownload() throws Exception {
        // Serves app info with version 9.0.0 and status 1, which the about page treats as newer.
        // It shows "有新的版本" on its own when it opens, and also opens a dialog, which is dismissed
        // below.
        server.Server.answerForTest("apiv3/info/info/getAppInfo", "{\"retcode\":0,\"message\":\"\",\"data\":{\"info\":"
                + "{\"url\":\"http://tiku.t.quizapp.example/app/new.apk\",\"version\":\"9.0.0\",\"status\":1,\"desc\":\"修复问题\"}}}");
        AboutMeActivity about = openAbout();
        TextView update = about.findViewById(R.id.tv_update_message);
        assertTrue(AppTestSupport.runUntil(() -> "有新的版本".equals(update.getText().toString()), 10000));
        dialog().dismiss(); // shown once for this version; checking again offers it anew
        about.findViewById(R.id.rl_check_update).performClick();
        Dialog[] offer = new Dialog[1];
        // Filters the shown dialogs for a CustomDialog that is still showing, because the latest
        // dialog may not be the update offer. Its message is the desc field, and tv_ok starts
        // ACTION_VIEW on the apk URL.
        assertTrue(AppTestSupport.runUntil(() -> (offer[0] = ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()
                && d instanceof com.dalrotia.view.widget.CustomDialog).findFirst().orElse(null)) != null, 10000));
        assertEquals("修复问题", ((TextView) offer[0].findViewById(R.id.tv_msg)).getText().toString());
        offer[0].findViewById(R.id.tv_ok).performClick();
        Intent download = next();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://tiku.t.quizapp.example/app/new.apk", download.getDataString());
    }

    @Test
    public void bindingQqWithoutTheAppAsksToInstallIt() throws Exception {
        AppTestSupport.logIn();
        AccountAndSecurityActivity security = Robolectric.buildActivity(AccountAndSecurityActivity.class).setup().get();
        // The logged-in test user's phone is shown masked on the security screen.
        assertEquals("138****8000", ((TextView) security.findViewById(R.id.tv_phone)).getText().toString());
        security.findViewById(R.id.rl_qq_banding).performClick();
        // QQ is not installed under Robolectric, so binding only shows the install_qq toast.
        assertEquals(security.getString(R.string.install_qq), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bindingWeChatShowsItsNicknameOnItsRowOnly() throws Exception {
        AppTestSupport.logIn();
        next();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.rl_Account_And_Security).performClick();
        AccountAndSecurityActivity security = Robolectric.buildActivity(AccountAndSecurityActivity.class, next()).setup().get();
        TextView qq = security.findViewById(R.id.tv_q_banding);
        String unbound = qq.getText().toString();
        // The profile makes a WeChat login return this uid and name; tearDown clears it.
        UMShareAPI.setProfileForTest(java.util.Map.of("uid", "wx-55", "name", "微信小友"));
        security.findViewById(R.id.rl_weixin_banding).performClick();
        TextView weixin = security.findViewById(R.id.tv_w_banding);
        AppTestSupport.runUntil(() -> "微信小友".equals(weixin.getText().toString()), 5000);
        assertEquals("微信小友", weixin.getText().toString());
        // Only the WeChat row takes the nickname: the QQ row keeps its unbound text, and the
        // nickname is also stored on the logged-in user.
        assertEquals(unbound, qq.getText().toString());
        assertEquals("微信小友", LoginUtils.getLoginUser().getWeixin_nickname());
    }
}
