/*
 * Shared helpers for the Robolectric tests and the start runner. They route the app's HTTP through
 * a server started in this JVM, poll a condition while advancing the main looper, re-arm
 * ButterKnife clicks, wait out OkHttp calls still in flight, and log in through the real login
 * screen. proxyToStandIn must run before the requests it should catch. logIn calls it itself, then
 * relies on runUntil to pump the main looper where the callbacks arrive.
 */
package com.dalrotia;

import android.os.Looper;
import android.widget.EditText;

import com.dalrotia.questions.R;
import com.dalrotia.utils.LoginUtils;
import com.dalrotia.view.activity.LoginActivity;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.Server;

import static org.robolectric.Shadows.shadowOf;

/** What the tests and the start share: the backend stand-in, and waiting while the main looper runs. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Points the JVM's HTTP proxy at a backend stand-in started in this JVM. */
    public static void proxyToStandIn() throws Exception {
        System.setProperty("java.vm.name", "Dalvik"); // as on a device: Retrofit calls back on the main thread
        // The port check means the server starts at most once per JVM, so later tests reuse it and
        // its recorded requests.
        if (System.getProperty("http.proxyPort") == null) {
            // Port 0 takes any free port, and the number Server.start hands back becomes the proxy
            // port.
            System.setProperty("http.proxyPort", String.valueOf(Server.start(0)));
            System.setProperty("http.proxyHost", "127.0.0.1");
        }
    }

    /** Lets the main looper and its timers run until the condition holds or the time is up. */
    public static boolean runUntil(BooleanSupplier done, long millis) throws InterruptedException {
        // The deadline is wall-clock time, not looper time.
        long end = System.currentTimeMillis() + millis;
        // The condition is checked before any pause, so one that already holds returns true at
        // once without advancing the looper.
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            // Each round sleeps 20 ms for real and advances the looper 100 ms. A 10000 ms budget
            // therefore allows about 500 rounds and up to some 50 s of looper time.
            Thread.sleep(20);
            // The real sleep gives background threads time to post their results, and the idle
            // then runs those posts and any timers due in the next 100 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return true;
    }

    /**
     * Re-arms ButterKnife's click debounce: it takes one click a frame (a static flag, set again by a
     * posted runnable that a test ending right after a click drops).
     */
    public static void armClicks() throws ReflectiveOperationException {
        // The field is private and static, so it is reached by reflection and set with a null
        // receiver.
        java.lang.reflect.Field armed = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        armed.setAccessible(true);
        armed.setBoolean(null, true);
    }

    /** Lets the requests still running end and their callbacks run, so that none lands in the next test. */
    public static void settle() throws InterruptedException {
        // Waits up to 10 s for every thread whose name starts with "OkHttp http" to end. A timeout
        // is ignored here.
        runUntil(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("OkHttp http")), 10000);
        // Drains the main looper so callbacks posted by the finished requests run now, inside this
        // test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through the real LoginActivity against the stand-in (data apiv3/user/register/login.json). */
    public static void logIn() throws Exception {
        proxyToStandIn();
        // Clearing the stored login first makes the wait below succeed only on this login, not on
        // one left from an earlier test.
        LoginUtils.clearLoginUserInfo();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user_name)).setText("13800138000");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("abc123");
        // The click goes to pb_progress, the view that sends the form on this screen.
        login.findViewById(R.id.pb_progress).performClick();
        // Both the login flag and a non-empty exam id must be set. An empty or null exam id alone
        // keeps waiting and ends in the AssertionError.
        if (!runUntil(() -> LoginUtils.isUserLogin() && LoginUtils.getUserExamId() != null
                && !LoginUtils.getUserExamId().isEmpty(), 10000)) {
            throw new AssertionError("login did not finish");
        }
    }
}
