/*
 * MQTT notice that a user left or entered the room. isSelf compares its uuid with the logged-in
 * user's uuid from AccountManager, and returns false for an empty or null uuid without consulting
 * the account.
 */
package com.pelvavex.live.bean;

import android.content.Context;
import android.text.TextUtils;

import com.pelvavex.live.util.AccountManager;

public class ZGLMqttOutBean {

    /**
     * status : 0 离开教室 1 进入教室
     * id : 8 用户id
     * uuid : 62822c18-59fe-456f-bd24-2f092b765eb1 用户id
     */

    public int id;
    public int status;
    public String uuid;

    public boolean isSelf(Context context) {
        if (!TextUtils.isEmpty(uuid)) {
            return uuid.equals(AccountManager.getInstance(context).getUser().uuid);
        }
        return false;
    }
}
