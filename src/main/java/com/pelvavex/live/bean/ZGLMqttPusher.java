/*
 * hasPusher checks uuid with TextUtils.isEmpty, so both a null and an empty uuid count as no
 * pusher.
 */
package com.pelvavex.live.bean;

import android.text.TextUtils;

/**
 * 推流人变更
 * uuid : 推流老师uuid，为空表示没有推流
 * nickname : 老师昵称
 */
public class ZGLMqttPusher {
    public String uuid;
    public String nickname;

    public boolean hasPusher() {
        return !TextUtils.isEmpty(uuid);
    }
}
