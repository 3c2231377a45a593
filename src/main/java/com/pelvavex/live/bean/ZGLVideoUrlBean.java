/*
 * Stream addresses named hls, hdl and rtmp, plus an RTMP format string from which getHost extracts
 * the vhost value.
 */
package com.pelvavex.live.bean;

import android.text.TextUtils;

public class ZGLVideoUrlBean {
    public String hls;

    public String hdl;

    public String rtmp;

    public String rtmp_format;

    public String getHost() {
        if (TextUtils.isEmpty(rtmp_format)){
            return "";
        }
        String host ="";
        try {
            // Takes the text from "vhost=" up to "&user" and strips the prefix, so
            // "a?vhost=v1&user=u" gives "v1"; if either marker is missing or out of order,
            // substring throws and host stays "".
            host = rtmp_format.substring(rtmp_format.indexOf("vhost="), rtmp_format.indexOf("&user")).replace("vhost=","");
        } catch (Exception e) {
        }
        return host;
    }

    public String getFormat() {
        return rtmp_format;
    }
}
