/*
 * HTTP DNS lookup result for a host; getIP returns the first resolved address, or null when the
 * list is null or empty.
 */
package com.pelvavex.live.bean;

import java.util.List;

public class ZGLHttpDNS {

    public String host;
    public List<String> ips;

    public String getIP() {
        if (ips != null && ips.size() > 0) {
            return ips.get(0);
        }
        return null;
    }
}
