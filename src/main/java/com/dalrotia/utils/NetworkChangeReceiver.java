/*
 * Handles connectivity broadcasts by reading the currently active network and updating the shared
 * NetUtils.netAvailable flag on every call. It posts a NetWorkChangeEvent on the default EventBus
 * only when the network category changes. The last category is kept per receiver instance, so
 * repeats are suppressed only while the same instance receives the broadcasts.
 */
package com.dalrotia.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dalrotia.architecture.utils.LogUtils;
import com.dalrotia.architecture.utils.NetUtils;
import com.dalrotia.events.NetWorkChangeEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络状态改变的广播接收器
 */

public class NetworkChangeReceiver extends BroadcastReceiver {
    /**
     * 网络类型， 1 wifi， 2表示移动网络， 0表示无网络
     */
    private int netWorkType;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A network that exists but is not available is treated the same as having none.
        if (networkInfo != null && networkInfo.isAvailable()) {

            // Types other than wifi and mobile post nothing and leave the last category as it was,
            // yet still mark the network available.
            switch (networkInfo.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    if (netWorkType != 1) {
                        netWorkType = 1;
                        NetWorkChangeEvent event = new NetWorkChangeEvent();
                        event.setNetWorkType(netWorkType);
                        EventBus.getDefault().post(event);
                        LogUtils.d("正在使用wifi上网");
                    }
                    break;

                case ConnectivityManager.TYPE_MOBILE:
                    if (netWorkType != 2) {
                        netWorkType = 2;
                        NetWorkChangeEvent event = new NetWorkChangeEvent();
                        event.setNetWorkType(netWorkType);
                        EventBus.getDefault().post(event);
                        LogUtils.d("正在使用2G/3G/4G网络");
                    }
                    break;
            }
            NetUtils.netAvailable = true;
        } else {
            NetUtils.netAvailable = false;
            // netWorkType starts at 0, so a first broadcast with no network posts nothing, while
            // going from wifi (1) to none posts one event carrying 0.
            if (netWorkType != 0) {
                netWorkType = 0;
                NetWorkChangeEvent event = new NetWorkChangeEvent();
                event.setNetWorkType(netWorkType);
                EventBus.getDefault().post(event);
                LogUtils.d("当前无网络");
            }

        }
    }
}
