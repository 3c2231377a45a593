/*
 * Playback source with a server video address and a local file name.
 */
package com.pelvavex.live.bean;

import android.text.TextUtils;

public class ZGLPlaybackBean {

    /**
     * room_name : 回放
     * vod : //cdn.example/record/abc4213_20190312172406_2eXo.mp4
     * sqlite : null
     */

    public String vodName;

    public String vod;

    public String sqlite;

    public String room_name;

    public String getServerUrl() {
        if (TextUtils.isEmpty(vod)) {
            return "";
        }
        if (vod.startsWith("http:") || vod.startsWith("https:")) {
            return vod;
        } else {
            return "http:" + vod;
        }
    }

    public String getLocalUrl() {
        return vodName;
    }
}
