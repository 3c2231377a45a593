/*
 * Reports whether the active network is Wi-Fi, mobile or neither, as one of three int codes.
 */
package com.dalrotia.architecture.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkManager {
    public final static int NETTYPE_NULL = 0x000;
    public final static int NETTYPE_WIFI = 0x001;
    public final static int NETTYPE_MOBILE = 0x002;

    public static int searchNetworkType(Context netContext) {
        int netType = NETTYPE_NULL;
        ConnectivityManager con = (ConnectivityManager) netContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network yields null, which leaves the result at NETTYPE_NULL.
        NetworkInfo networkInfo = con.getActiveNetworkInfo();

        if (networkInfo != null) {
            int nType = networkInfo.getType();
            // Any other connection type, such as Ethernet, also falls through to NETTYPE_NULL.
            if (nType == ConnectivityManager.TYPE_WIFI) {
                netType = NETTYPE_WIFI;
            } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                netType = NETTYPE_MOBILE;
            }
        }
        return netType;
    }
}
