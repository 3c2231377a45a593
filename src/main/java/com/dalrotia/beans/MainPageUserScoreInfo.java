/*
 * ObjectBox entity caching the home page's user score block: encouragement text, today's and total
 * counts, study days and the has_ai_practice flag. The counts are stored as strings and must be
 * parsed before any arithmetic. user_id ties a row to a user, but nothing here stops two rows from
 * sharing it.
 */
package com.dalrotia.beans;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * 首页用户积分信息缓存（鼓励语、今日/累计做题、学习天数）
 */
@Entity
public class MainPageUserScoreInfo {
    /**
     * 0 marks a bean that is not yet stored; ObjectBox assigns a key on put, and reusing a stored
     * key replaces that row.
     */
    @Id
    private long userScoreId;
    private String encourage;
    private String today;
    private String total;
    private String user_id;
    private String study_days;
    /**
     * An int flag whose default is 0 when it is never set.
     */
    private int has_ai_practice;

    public long getUserScoreId() {
        return userScoreId;
    }

    public void setUserScoreId(long userScoreId) {
        this.userScoreId = userScoreId;
    }

    public String getEncourage() {
        return encourage;
    }

    public void setEncourage(String encourage) {
        this.encourage = encourage;
    }

    public String getToday() {
        return today;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getStudy_days() {
        return study_days;
    }

    public void setStudy_days(String study_days) {
        this.study_days = study_days;
    }

    public int getHas_ai_practice() {
        return has_ai_practice;
    }

    public void setHas_ai_practice(int has_ai_practice) {
        this.has_ai_practice = has_ai_practice;
    }
}
