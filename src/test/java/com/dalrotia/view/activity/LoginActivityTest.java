/*
 * Walks the account screens end to end under Robolectric. Each test builds one activity, fills its
 * fields, clicks, and uses next() to take the intent the app started, then builds the following
 * screen from that intent so its extras are the app's own. setUp routes requests through
 * AppTestSupport.proxyToStandIn and clears the saved user, so every test starts logged out. Login
 * results are read from LoginUtils, and sent request bodies from Server.requests. The helpers
 * next, screen and logIn are static so other screen tests can reuse them.
 */
package com.dalrotia.view.activity;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.dalrotia.AppTestSupport;
import com.dalrotia.architecture.utils.Sputils;
import com.dalrotia.questions.R;
import com.dalrotia.utils.AppUtils;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.view.activity.chooseexam.ChooseExamActivity;
import com.dalrotia.view.widget.SpacePhoneEdittext;
import com.dalrotia.view.widget.VerifyCodeView;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start, the guide, log-in, registration and password reset against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Used for resource strings and for the shadow that records every activity start in the app.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.proxyToStandIn();
        // Without this, a user saved by an earlier test would send WelcomeActivity and
        // LoginActivity down the logged-in path.
        LoginUtils.clearLoginUserInfo();
    }

    @After
    public void tearDown() {
        // Drops any profile a test fed to UMShareAPI so the next test's third-party sign-in starts
        // without one.
        UMShareAPI.setProfileForTest(null);
    }

    /** Runs the looper until some screen starts another one and returns the name of that one. */
    static Intent next() throws Exception {
        // getNextStartedActivity removes the intent it returns, so each call yields a later start.
        // If nothing starts within 10 seconds, the runUntil result is ignored and null comes back.
        Intent[] next = new Intent[1];
        AppTestSupport.runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 10000);
        return next[0];
    }

    /** The next start of that screen, past the starts of others. */
    static Intent next(Class<?> screen) throws Exception {
        // Skips starts of other screens until one's class name matches. Returns null once next()
        // times out. An intent with only an action never matches, because screen gives its action,
        // not a class name.
        for (Intent i; (i = next()) != null; ) {
            if (screen(i).equals(screen.getName())) {
                return i;
            }
        }
        return null;
    }

    static String screen(Intent intent) {
        // Null becomes "none", so an assertEquals on a missing start fails with a readable value.
        // An explicit intent gives its class name, and an implicit one its action.
        return intent == null ? "none" : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    /** The last password reset sent to the path passes the plain password as passcode, with the system and device id. */
    static void assertResetSent(String path, String password) {
        // Takes the most recent request recorded for the path. With none recorded, sent.get(-1)
        // throws before any assertion runs.
        List<Map<String, String>> sent = Server.requests(path);
        Map<String, String> reset = sent.get(sent.size() - 1);
        assertEquals(password, reset.get("passcode"));
        assertEquals(AppUtils.getSystemVersionCode(), reset.get("system"));
        assertEquals(AppUtils.getDeviseId(), reset.get("device_id"));
    }

    @Test
    public void firstLaunchShowsGuideWhoseLastPageLeadsToLogin() throws Exception {
        // With no saved user, the first launch goes to GuideActivity.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertEquals(GuideActivity.class.getName(), screen(next()));

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        View button = guide.findViewById(R.id.rl_btn_guide);
        ((ViewPager) guide.findViewById(R.id.viewPager)).setCurrentItem(3);
        assertTrue(button.isShown());
        button.performClick();
        assertEquals(LoginActivity.class.getName(), screen(next()));

        // Launching again after the guide has been shown goes straight to LoginActivity.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), screen(next()));
    }

    @Test
    public void launchWhenLoggedInGoesHomeOrToTheExamChoice() throws Exception {
        // This log-in starts MainActivity itself. The first next() consumes that start, so the
        // second one sees the start made by WelcomeActivity.
        AppTestSupport.logIn();
        assertEquals(MainActivity.class.getName(), screen(next()));
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertEquals(MainActivity.class.getName(), screen(next()));

        // An empty exam id makes a logged-in launch go to ChooseExamActivity instead of
        // MainActivity.
        LoginUtils.saveUserExamId("");
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertEquals(ChooseExamActivity.class.getName(), screen(next()));
    }

    @Test
    public void registerWithCodeThenLogInWithThatAccount() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_login_or_register).performClick();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next()).setup().get();
        ((SpacePhoneEdittext) register.findViewById(R.id.et_register_space_phone)).setText("13900001111");
        // pb_progress on the register screen submits the phone and leads to VerifyCodeActivity.
        register.findViewById(R.id.pb_progress).performClick();

        Intent verifyIntent = next();
        assertEquals(VerifyCodeActivity.class.getName(), screen(verifyIntent));
        VerifyCodeActivity verify = Robolectric.buildActivity(VerifyCodeActivity.class, verifyIntent).setup().get();
        // The condition never holds, so this just runs the looper for 500 ms, letting the code
        // screen settle before the code is typed.
        AppTestSupport.runUntil(() -> false, 500);
        ((VerifyCodeView) verify.findViewById(R.id.vcv_code)).etTextView.setText("1234");
        Intent passwordIntent = next();
        assertEquals(SettingPasswordActivity.class.getName(), screen(passwordIntent));
        SettingPasswordActivity password = Robolectric.buildActivity(SettingPasswordActivity.class, passwordIntent).setup().get();
        ((EditText) password.findViewById(R.id.et_password)).setText("secret88");
        password.findViewById(R.id.ab_btn).performClick();
        assertEquals(ChooseExamActivity.class.getName(), screen(next()));
        assertEquals("13900001111", LoginUtils.getLoginPhone());

        // Registration leaves the new user logged in. Clearing it lets the log-in attempts below
        // show their own effect on isUserLogin.
        LoginUtils.clearLoginUserInfo();
        logIn("13900001111", "wrong88");
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(LoginUtils.isUserLogin());
        logIn("13900001111", "secret88");
        assertEquals(ChooseExamActivity.class.getName(), screen(next()));
        // The account just registered logs in under user id "2001" as returned by the server.
        assertEquals("2001", LoginUtils.getLoginUserId());
    }

    @Test
    public void registeringAKnownPhoneIsRefused() throws Exception {
        AppTestSupport.logIn();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((SpacePhoneEdittext) register.findViewById(R.id.et_register_space_phone)).setText("13800138000");
        register.findViewById(R.id.pb_progress).performClick();
        // The refusal shows as a toast, and the test polls for it for up to 5 seconds.
        AppTestSupport.runUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        assertEquals(app.getString(R.string.register_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void userAgreementOpensFromRegistration() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.findViewById(R.id.tv_protocol).performClick();
        ProtocolActivity protocol = Robolectric.buildActivity(ProtocolActivity.class, next()).setup().get();
        // The WebView shadow records the last URL passed to it. Only the path ending is checked,
        // so the host may vary.
        assertTrue(shadowOf((android.webkit.WebView) protocol.findViewById(R.id.wv_webview_loading)).getLastLoadedUrl().endsWith("web/app/protocol.html"));
    }

    @Test
    public void forgottenPasswordIsResetThenTheNewOneLogsIn() throws Exception {
        // Checks the old password first; the log-in leaves a MainActivity start queued.
        logIn("13700000001", "abc123");
        LoginUtils.clearLoginUserInfo();
        // Drops the starts queued by that log-in so that next() reads the forgotten-password
        // screen's own start.
        shadowOf(app).clearNextStartedActivities();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forget_password).performClick();
        UpdatePasswordActivity phone = Robolectric.buildActivity(UpdatePasswordActivity.class, next()).setup().get();
        ((SpacePhoneEdittext) phone.findViewById(R.id.et_space_phone)).setText("13700000001");
        phone.findViewById(R.id.pb_progress).performClick();
        VerifyCodeActivity verify = Robolectric.buildActivity(VerifyCodeActivity.class, next()).setup().get();
        AppTestSupport.runUntil(() -> false, 500);
        ((VerifyCodeView) verify.findViewById(R.id.vcv_code)).etTextView.setText("5678");
        SettingPasswordActivity password = Robolectric.buildActivity(SettingPasswordActivity.class, next()).setup().get();
        ((EditText) password.findViewById(R.id.et_password)).setText("newpass1");
        // The reset screen submits through pb_progress, whereas registration uses ab_btn, and it
        // ends on SuccessActivity.
        password.findViewById(R.id.pb_progress).performClick();
        assertEquals(SuccessActivity.class.getName(), screen(next()));
        // The reset request must carry the new password as typed, plus system version and device
        // id.
        assertResetSent("apiv3/user/register/resetPasswd", "newpass1");

        logIn("13700000001", "abc123");
        // After the reset the old password is refused with the same toast as any wrong password.
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        logIn("13700000001", "newpass1");
        assertEquals(MainActivity.class.getName(), screen(next()));
    }

    @Test
    public void thirdPartySignInWithoutTheAppAsksToInstallIt() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.iv_qq).performClick();
        // tv_open in the dialog confirms the sign-in. With no profile fed to UMShareAPI, it ends
        // in the install_qq toast and no user is saved.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_open).performClick();
        assertEquals(app.getString(R.string.install_qq), ShadowToast.getTextOfLatestToast());
        assertFalse(LoginUtils.isUserLogin());
    }

    @Test
    public void qqSignInWithoutAPhoneBindsOneSetsAPasswordAndGoesToTheExamChoice() throws Exception {
        // The fed profile makes the sign-in succeed as an account with no phone yet.
        UMShareAPI.setProfileForTest(java.util.Map.of("uid", "qq-77", "name", "QQ小友", "profile_image_url", "http://img.example/77.png"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.iv_qq).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_open).performClick();
        Intent activationIntent = next();
        assertEquals(ActivationPhoneActivity.class.getName(), screen(activationIntent));
        assertEquals("qq", activationIntent.getStringExtra("loginType"));
        assertEquals("QQ小友", LoginUtils.getLoginNickName());
        // Login state is 0 while no phone is bound. It must be 1 once the phone is verified and a
        // password set.
        assertEquals(0, LoginUtils.getLoginState());

        ActivationPhoneActivity activation = Robolectric.buildActivity(ActivationPhoneActivity.class, activationIntent).setup().get();
        ((EditText) activation.findViewById(R.id.et_phone)).setText("13600000009");
        activation.findViewById(R.id.pb_progress).performClick();
        VerifyCodeActivity verify = Robolectric.buildActivity(VerifyCodeActivity.class, next()).setup().get();
        AppTestSupport.runUntil(() -> false, 500);
        ((VerifyCodeView) verify.findViewById(R.id.vcv_code)).etTextView.setText("4321");
        Intent passwordIntent = next();
        assertEquals(SettingPasswordActivity.class.getName(), screen(passwordIntent));
        SettingPasswordActivity password = Robolectric.buildActivity(SettingPasswordActivity.class, passwordIntent).setup().get();
        ((EditText) password.findViewById(R.id.et_password)).setText("qqpass1");
        password.findViewById(R.id.ab_btn).performClick();
        assertEquals(ChooseExamActivity.class.getName(), screen(next()));
        assertEquals(1, LoginUtils.getLoginState());
        assertEquals("3001", LoginUtils.getLoginUserId());
        assertEquals("13600000009", LoginUtils.getLoginPhone());
    }

    /**
     * Resets toasts first, so an earlier attempt's toast cannot end the wait. It waits up to 10
     * seconds for either a saved user or any toast, and callers tell the two apart afterwards. It
     * does not consume started intents.
     */
    static void logIn(String phone, String password) throws Exception {
        ShadowToast.reset();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user_name)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        login.findViewById(R.id.pb_progress).performClick();
        AppTestSupport.runUntil(() -> LoginUtils.isUserLogin() || ShadowToast.getTextOfLatestToast() != null, 10000);
    }
}
