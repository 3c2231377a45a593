package com.dalrotia.manager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reports the active connection type as one of three int constants.
 */
public class NetWorkManager {


    public static final int NETTYPE_NULL = 0;
    public static final int NETTYPE_WIFI = 1;
    public static final int NETTYPE_MOBILE = 2;

    public static  int searchNetworkType(Context context) {
        // Starts at NETTYPE_NULL; with no active network, or an active one that is neither Wi-Fi
        // nor mobile (for example Ethernet), it stays 0.
        int netWorkState = 0;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info != null) {
            int nType = info.getType();
            if (nType == ConnectivityManager.TYPE_WIFI) {
                netWorkState = NETTYPE_WIFI;
            } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                netWorkState = NETTYPE_MOBILE;
            }
        }
        return netWorkState;
    }

}
