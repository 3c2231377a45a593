/*
 * Checks the application setup and the network path. Robolectric must create BaseApplication from
 * the manifest with its store open. A Retrofit call from RetrofitServiceFactory must then reach
 * the in-JVM server through the proxy and be parsed by SimpleCallBackA.
 */
package com.dalrotia.base;

import android.app.Application;

import com.dalrotia.AppTestSupport;
import com.dalrotia.http.RetrofitServiceFactory;
import com.dalrotia.http.callback.SimpleCallBackA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    @Test
    public void startsFromTheManifestWithItsStoreOpen() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BaseApplication);
        assertFalse(((BaseApplication) app).getBoxStore().isClosed());
    }

    @Test
    public void requestReachesTheStandInAndAnswersThroughSimpleCallBackA() throws Exception {
        AppTestSupport.proxyToStandIn();
        // Slots 0 and 1 take the code and data from onSuccess, and slot 2 takes the code and
        // message from onFailed. An array is used because the anonymous class cannot assign
        // locals.
        String[] got = new String[3];
        RetrofitServiceFactory.getNormalApi().checkPhoneIsRegister("13800000001").enqueue(new SimpleCallBackA() {
            @Override
            public void onSuccess(Call<String> call, int code, String msg, String data) {
                got[0] = String.valueOf(code);
                got[1] = data;
            }

            @Override
            public void onFailed(int code, String msg) {
                got[2] = code + " " + msg;
            }
        });
        // A failure also ends the wait, and the next assertion then reports it as null against
        // "0".
        assertTrue(AppTestSupport.runUntil(() -> got[0] != null || got[2] != null, 10000));
        assertEquals("0", got[0]);
        // got[1] is the assertion message, so a failing check prints the data that was received.
        assertTrue(got[1], got[1].contains("13800000001"));
    }
}
