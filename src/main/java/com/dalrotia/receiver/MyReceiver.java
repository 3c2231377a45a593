/*
 * Broadcast receiver whose onReceive leaves every delivered intent without any handling.
 */
package com.dalrotia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
