/*
 * Chat message over MQTT, adding sender nickname, time, user type and uuid to the inherited id and
 * content.
 */
package com.pelvavex.live.bean;

import java.util.List;

public class ZGLMqttChatBean extends ZGLContentParentBean {

    /**
     * time : "2019-04-08 16:43:35"
     * user_type : trial_student
     * content : [{"type":"text","data":"公告"}]
     * id : (用户id)
     * uuid:发送消息的用户uuid
     */

    public String nickname;
    public String time;
    public String user_type;
    public String uuid;

    /**
     * This short form sets only nickname and user_type; time, uuid, id and content stay null.
     */
    public ZGLMqttChatBean(String nickname, String user_type) {
        this.nickname = nickname;
        this.user_type = user_type;
    }

    public ZGLMqttChatBean(String nickname, String time, String user_type, List<ZGLMqttContentDataBean> content, String id, String uuid) {
        this.nickname = nickname;
        this.time = time;
        this.user_type = user_type;
        this.content = content;
        this.id = id;
        this.uuid = uuid;
    }
}
