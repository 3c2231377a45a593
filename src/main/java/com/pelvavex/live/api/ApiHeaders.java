/*
 * Builds the header map for each request from fixed client values, device details and, when a user
 * is logged in, a bearer token. The shared map is refilled on every call and then copied. Only the
 * copy gets the token, so the shared map itself never carries Authorization.
 */
package com.pelvavex.live.api;

import android.content.Context;
import android.os.Build;

import com.quanoto.base.util.DeviceUtils;
import com.pelvavex.live.util.AccountManager;
import com.pelvavex.live.util.UserSession;

import java.util.HashMap;

/**
 * <pre>
 *     请求头信息，配置token
 * </pre>
 */

class ApiHeaders {
    private static HashMap<String, String> headerMap = new HashMap<>();

    public static HashMap<String, String> buildHeaders(Context applicationConext) {
        headerMap.put("zgl-clienttype", "ZgLiveStudent");
        headerMap.put("zgl-clientversion", "1.3.0.1");
        headerMap.put("zgl-systemtype", "Android");
        headerMap.put("zgl-systemversion", String.valueOf(Build.VERSION.RELEASE));
        headerMap.put("zgl-phonekey", DeviceUtils.getUniqueId(applicationConext));
        headerMap.put("zgl-phonetype", DeviceUtils.getPhoneType());
        // Width and height are joined by an x; for example, 1080 and 1920 give 1080x1920.
        headerMap.put("zgl-resolution", DeviceUtils.getScreenWidth(applicationConext) + "x" + DeviceUtils.getScreenHeight(applicationConext));

        // Returning a copy means callers and later calls cannot change each other's maps.
        HashMap<String, String> headerMapByCopy = new HashMap<>(headerMap);
        if (UserSession.getInstance().isLoggedIn()) {
            // The token is read from AccountManager's current user each time headers are built, so
            // a new login takes effect on the next request.
            headerMapByCopy.put("Authorization", "Bearer " + AccountManager.getInstance(applicationConext).getUserBean().access_token);
        } else {
            headerMapByCopy.remove("Authorization");
        }
        return headerMapByCopy;
    }
}
