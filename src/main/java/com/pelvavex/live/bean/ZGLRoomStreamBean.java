/*
 * Stream status of a room, with host, address and stream identifiers kept as strings.
 */
package com.pelvavex.live.bean;

public class ZGLRoomStreamBean {

    /**
     * vhost : vhost=1000014.zego.com
     * pageUrl :
     * swfUrl :
     * tcUrl : rtmp://rtmp.zego.com/live
     * ip : 203.0.113.10
     * alive : 5604
     * stream : 158574256313
     * type : 2
     * publish : {"url":"","redirect":"","status":{"code":"NetStream.Publish.Start","level":"status","description":""},"active":true}
     * id : DT75351727::1000014-158574256313
     */

    public String vhost;
    public String pageUrl;
    public String swfUrl;
    public String tcUrl;
    public String ip;
    public String alive;
    public String stream;
    public String type;
    public ZGLRoomStreamPublishBean publish;
    public String id;
    public String url;

    /**
     * A stream counts as live only when publish is present and its active flag is true; a missing
     * publish object reads as no stream.
     */
    public boolean hasStream() {
        if (publish == null) {
            return false;
        }
        return publish.active;
    }

    class ZGLRoomStreamPublishBean {
        public boolean active;
    }
}
