/*
 * Describes one knowledge point attached to a search result as a three-level name path plus a
 * correct-rate text. It is filled through setters and serialized together with its
 * SearchResultBean.
 */
package com.dalrotia.beans.searchresult;

import java.io.Serializable;

/**
 * 拍照搜题结果的考点：一、二、三级知识点及掌握情况
 */
public class SubjectBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String first_name;
    private String second_name;
    private String third_name;
    /**
     * Kept as text, not a number, so any arithmetic on it needs parsing first.
     */
    private String stats; // 正确率

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getSecond_name() {
        return second_name;
    }

    public void setSecond_name(String second_name) {
        this.second_name = second_name;
    }

    public String getThird_name() {
        return third_name;
    }

    public void setThird_name(String third_name) {
        this.third_name = third_name;
    }

    public String getStats() {
        return stats;
    }

    public void setStats(String stats) {
        this.stats = stats;
    }
}
