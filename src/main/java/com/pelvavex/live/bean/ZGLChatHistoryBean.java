/*
 * One stored chat record of a room, whose content wraps a path and an embedded MQTT chat message.
 */
package com.pelvavex.live.bean;

public class ZGLChatHistoryBean {
    public int id;
    public String room_num;
    public String username;
    public ContentBeanX content;
    public String send_time;
    public String create_time;

    /**
     * type 0 -> 聊天 1->图片 2 -> 其他
     */
    public int type;

    /**
     * Holds the record body: a path string and a ZGLMqttChatBean with the message itself.
     */
    public static class ContentBeanX{
        public String path;
        public ZGLMqttChatBean data;
    }

    public ZGLChatHistoryBean(int id, String room_num, String username, ContentBeanX content, String send_time, String create_time, int type) {
        this.id = id;
        this.room_num = room_num;
        this.username = username;
        this.content = content;
        this.send_time = send_time;
        this.create_time = create_time;
        this.type = type;
    }
}
