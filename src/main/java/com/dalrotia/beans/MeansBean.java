/*
 * Holds a name and a score as plain text. Neither value is parsed or checked, and both stay null
 * until set.
 */
package com.dalrotia.beans;

public class MeansBean {
    private String name; // 测评模型
    private String pre_score;// 成绩，如 8/10

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPre_score() {
        return pre_score;
    }

    public void setPre_score(String pre_score) {
        this.pre_score = pre_score;
    }
}
