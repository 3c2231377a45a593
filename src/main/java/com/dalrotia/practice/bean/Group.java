/*
 * Groups practice records under a name and a header, with the records of that group in a list.
 */
package com.dalrotia.practice.bean;

import java.util.ArrayList;

/**
 * 练习记录的一个分组: 组名、组头和该组下的记录.
 */
public class Group {
    private String groupName;
    private GroupHeader groupHeader;
    /**
     * Stays null until setGroupItems is called, so readers must allow for a null list as well as
     * an empty one.
     */
    private ArrayList<GroupItem> groupItems;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public GroupHeader getGroupHeader() {
        return groupHeader;
    }

    public void setGroupHeader(GroupHeader groupHeader) {
        this.groupHeader = groupHeader;
    }

    public ArrayList<GroupItem> getGroupItems() {
        return groupItems;
    }

    public void setGroupItems(ArrayList<GroupItem> groupItems) {
        this.groupItems = groupItems;
    }
}
