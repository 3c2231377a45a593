/*
 * Plain holder that groups a list of MockBean records with position fields: a flag, a user
 * position id, an item name and a position name. It has no persistence annotation and no logic.
 * setMock keeps the caller's list reference itself, so later changes to that list show through
 * getMock.
 */
package com.dalrotia.beans.datareportlist;

import java.util.List;

public class MockInfoBean {

    private List<MockBean> mock;
    private int is_position;
    private int user_position_id;
    private String item_name;
    private String position_name;

    public List<MockBean> getMock() {
        return mock;
    }

    public void setMock(List<MockBean> mock) {
        this.mock = mock;
    }

    public int getIs_position() {
        return is_position;
    }

    public void setIs_position(int is_position) {
        this.is_position = is_position;
    }

    public int getUser_position_id() {
        return user_position_id;
    }

    public void setUser_position_id(int user_position_id) {
        this.user_position_id = user_position_id;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getPosition_name() {
        return position_name;
    }

    public void setPosition_name(String position_name) {
        this.position_name = position_name;
    }
}
