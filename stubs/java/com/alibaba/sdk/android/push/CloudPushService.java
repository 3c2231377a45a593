// Stand-in for Alibaba push's CloudPushService (com.alibaba.sdk.android.push): no push channel here; it keeps the on/off switch and the bound tags.
package com.alibaba.sdk.android.push;

public interface CloudPushService {
    int DEVICE_TARGET = 1;

    /** Empty: this device never registered with a push server. */
    String getDeviceId();

    /** Answers "on" or "off". */
    void checkPushChannelStatus(CommonCallback callback);

    void turnOnPushChannel(CommonCallback callback);

    void turnOffPushChannel(CommonCallback callback);

    void bindTag(int target, String[] tags, String alias, CommonCallback callback);

    /** Answers the tags bound so far, joined by commas. */
    void listTags(int target, CommonCallback callback);
}
