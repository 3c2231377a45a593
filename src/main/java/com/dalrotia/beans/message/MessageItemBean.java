/*
 * One row of the message list, with id, title and creation time, typed for the multi-type adapter.
 */
package com.dalrotia.beans.message;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalrotia.adapters.MessageAdapter;

/**
 * 消息列表的一条消息
 */
public class MessageItemBean implements MultiItemEntity {
    private int id;
    private String title;
    /**
     * Stored as a long; this class does not set its unit, so check the unit before formatting it.
     */
    private long create_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    @Override
    public int getItemType() {
        // Returns the adapter's own constant, so the row type follows whatever MessageAdapter
        // declares.
        return MessageAdapter.MESSAGE_ITEM_TYPE;
    }
}
