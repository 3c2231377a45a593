/*
 * Plain holder for a growth report: a PreScoreBean, a list of DatainfoBean rows and
 * position-related fields, with no logic beyond getters and setters; the list is stored and
 * returned as the same reference, so every caller shares it.
 */
package com.dalrotia.beans.datareportlist;

import java.util.List;

public class GrowthInfoBean {



    private PreScoreBean pre_score;
    /**
     * Stays null until setDatainfo is called.
     */
    private List<DatainfoBean> datainfo;
    public PreScoreBean getPre_score() {
        return pre_score;
    }

    public void setPre_score(PreScoreBean pre_score) {
        this.pre_score = pre_score;
    }

    public List<DatainfoBean> getDatainfo() {
        return datainfo;
    }

    public void setDatainfo(List<DatainfoBean> datainfo) {
        this.datainfo = datainfo;
    }

    /**
     * Int fields default to 0 and strings to null when no setter has run.
     */
    private int is_position;
    private int user_position_id;

    private String item_name;

    private String position_name;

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
