package com.dalrotia;

import android.os.Looper;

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
        if (System.getProperty("http.proxyPort") == null) {
            System.setProperty("http.proxyPort", String.valueOf(Server.start(0)));
            System.setProperty("http.proxyHost", "127.0.0.1");
        }
    }

    /** Lets the main looper and its timers run until the condition holds or the time is up. */
    public static boolean runUntil(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return true;
    }
}
