/*
 * ObjectBox entity saving received push messages locally: _id is the database key, id is the
 * message's own id and type 0 marks an unread message.
 */
package com.dalrotia.beans;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * 本地保存的推送消息 . id 是消息的id , type 为 0 时是未读的消息
 */
@Entity
public class PushMessageBean {
    /**
     * null or 0 on put makes ObjectBox insert a row and assign a key.
     */
    @Id
    private Long _id;
    private int id;
    /**
     * The default 0 means a freshly built bean counts as unread until type is changed.
     */
    private int type;
    private String url;

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
