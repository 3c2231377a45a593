/*
 * Announcement as received over MQTT, with the sender's nickname and uuid, a time string and
 * content parts.
 */
package com.pelvavex.live.bean;

import java.util.List;

public class ZGLMqttAnnounceBean {

    /**
     * id : 0
     * content : [{"type":"text","data":"公告"}]
     * uuid : 0fcd0523-8afd-4da7-96b7-731aff9275ea
     * time : "2019-04-08 16:40:35"
     */

    public String id;
    public List<ZGLMqttContentDataBean> content;
    public String nickname;
    public String uuid;
    public String time;

    public ZGLMqttAnnounceBean(int id, String nickname, String uuid, String time, List<ZGLMqttContentDataBean> content) {
        // The int id is stored as its decimal text, so 7 becomes "7", which ZGLAnnounceBean then
        // copies.
        this.id = String.valueOf(id);
        this.nickname = nickname;
        this.uuid = uuid;
        this.time = time;
        this.content = content;
    }

    @Override
    public boolean equals(Object obj) {
        // Equal only to another ZGLMqttAnnounceBean with the same id text.
        if (obj instanceof ZGLMqttAnnounceBean) {
            return ((ZGLMqttAnnounceBean)obj).id.equals(id);
        }
        return false;
    }
}
