/*
 * Keeps a name and a score string exactly as set. Nothing is parsed or validated, and both start
 * out null.
 */
package com.dalrotia.beans;

public class SpeaksBean {
    private String name;// 测评模型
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
