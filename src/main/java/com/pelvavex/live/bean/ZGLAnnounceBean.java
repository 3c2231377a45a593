/*
 * Announcement model built either from explicit fields or from an MQTT announcement, where the
 * MQTT time becomes create_time.
 */
package com.pelvavex.live.bean;

import java.util.List;

public class ZGLAnnounceBean extends ZGLContentParentBean {

    public ZGLAnnounceBean(String id, List<ZGLMqttContentDataBean> content, String create_time, String uuid, String nickname) {
        this.id = id;
        this.content = content;
        this.create_time = create_time;
        this.uuid = uuid;
        this.nickname = nickname;
    }

    public String create_time;
    public String uuid;

    public String nickname;

    public ZGLAnnounceBean(ZGLMqttAnnounceBean zglMqttAnnounceBean) {
        // String.valueOf keeps the id text as it is; a null id becomes the string "null".
        this.id = String.valueOf(zglMqttAnnounceBean.id);
        this.content = zglMqttAnnounceBean.content;
        this.create_time = zglMqttAnnounceBean.time;
        this.uuid = zglMqttAnnounceBean.uuid;
        this.nickname = zglMqttAnnounceBean.nickname;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality depends only on id; the argument must be a ZGLAnnounceBean because it is cast
        // directly.
        return id.equals(((ZGLAnnounceBean)obj).id);
    }
}
