// Stand-in for Alibaba push's PushServiceFactory (com.alibaba.sdk.android.push.noonesdk): hands out the one local CloudPushService.
package com.alibaba.sdk.android.push.noonesdk;

import android.text.TextUtils;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.LinkedHashSet;
import java.util.Set;

public class PushServiceFactory {
    /**
     * Unlike the Alibaba SDK, nothing here reaches a push server. The switch and the tags live
     * only in this process's memory, and each callback gets onSuccess at once on the calling
     * thread.
     */
    private static final CloudPushService SERVICE = new LocalPushService();

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }

    private static final class LocalPushService implements CloudPushService {
        private final Set<String> tags = new LinkedHashSet<>();
        private boolean channelOn = true;

        @Override
        public String getDeviceId() {
            return "";
        }

        @Override
        public synchronized void checkPushChannelStatus(CommonCallback callback) {
            if (callback != null) {
                callback.onSuccess(channelOn ? "on" : "off");
            }
        }

        @Override
        public synchronized void turnOnPushChannel(CommonCallback callback) {
            channelOn = true;
            if (callback != null) {
                callback.onSuccess("on");
            }
        }

        @Override
        public synchronized void turnOffPushChannel(CommonCallback callback) {
            channelOn = false;
            if (callback != null) {
                callback.onSuccess("off");
            }
        }

        @Override
        public synchronized void bindTag(int target, String[] newTags, String alias, CommonCallback callback) {
            if (newTags != null) {
                for (String tag : newTags) {
                    if (!TextUtils.isEmpty(tag)) {
                        tags.add(tag);
                    }
                }
            }
            if (callback != null) {
                callback.onSuccess("");
            }
        }

        @Override
        public synchronized void listTags(int target, CommonCallback callback) {
            if (callback != null) {
                callback.onSuccess(TextUtils.join(",", tags));
            }
        }
    }
}
