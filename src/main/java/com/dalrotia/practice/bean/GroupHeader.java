/*
 * Describes one group heading in a grouped list: its name and whether it belongs to the first or
 * the last group. The two flags are plain setters, so whoever builds the list must set them.
 */
package com.dalrotia.practice.bean;

public class GroupHeader {
    private String groupName;
    private boolean isInFirstGroup;
    private boolean isInLastGroup;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public boolean isInFirstGroup() {
        return isInFirstGroup;
    }

    public void setInFirstGroup(boolean inFirstGroup) {
        isInFirstGroup = inFirstGroup;
    }

    public boolean isInLastGroup() {
        return isInLastGroup;
    }

    public void setInLastGroup(boolean inLastGroup) {
        isInLastGroup = inLastGroup;
    }
}
