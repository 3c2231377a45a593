/*
 * Stores a name and a score string as given. Nothing is parsed or validated, and unset fields
 * remain null.
 */
package com.dalrotia.beans;

public class NumBean {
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
