/*
 * Answers whether the device has a connected network by asking the system connectivity service.
 * The static netAvailable flag is separate, and neither method reads or writes it.
 */
package com.dalrotia.architecture.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetUtils {

    /**
     * 由网络状态广播(NetworkChangeReceiver)更新
     */
    public static boolean netAvailable = true;

    /**
     * 当前是否有可用的网络连接
     */
    public static boolean hasNetwork(Context context) {
        // A null context reports no network instead of throwing.
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        // getActiveNetworkInfo gives null when no network is active, which also yields false.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 是否能传数据(网络已连上)
     */
    public static boolean hasDataConnection(Context context) {
        return hasNetwork(context);
    }
}
