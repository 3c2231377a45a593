/*
 * Runs the app headless as a walk from screen to screen, starting from the launcher intent. Each
 * activity is built and set up with the intent that started it. The looper is then pumped until
 * that screen starts another, and its visible texts are printed. The walk stops when a screen
 * starts nothing before the deadline or when the whole budget runs out.
 */
package com.dalrotia;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app as its host does. Robolectric launches the manifest's launcher activity
 * with the manifest's application, the backend stand-in answering through the proxy setting, lets
 * the timers run, and prints each screen that opens with the texts it shows.
 * mvn -q test -Dtest=StartApp [-Dstart.seconds=20]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppTestSupport.proxyToStandIn();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Integer.getInteger reads a system property, so -Dstart.seconds=20 puts the deadline
        // 20000 ms ahead; without it the default is 15 s.
        long end = System.currentTimeMillis() + 1000L * Integer.getInteger("start.seconds", 15);
        // A null intent means the last screen started nothing in time, or the package has no
        // launcher activity.
        while (intent != null && System.currentTimeMillis() < end) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // Passing the intent lets its extras reach the screen, as they would on a device.
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            Intent[] next = new Intent[1];
            // The time left is the timeout, so all screens share one budget. The lambda writes
            // into an array slot because it cannot assign a local.
            AppTestSupport.runUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, end - System.currentTimeMillis());
            intent = next[0];
            // Printing comes after the wait, so texts set by timers during the wait are shown.
            System.out.println("== " + screen.getName());
            print(activity.getWindow().getDecorView());
        }
    }

    private static void print(View view) {
        // isShown also needs every ancestor to be visible, so a hidden container skips its whole
        // subtree.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out. Buttons extend TextView, so their labels print too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
