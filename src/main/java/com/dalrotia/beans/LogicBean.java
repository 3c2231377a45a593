/*
 * Same shape as GeneralBean: a name and a pre_score string behind plain accessors, matching the
 * sample in the class comment.
 */
package com.dalrotia.beans;

public class LogicBean {

    /**
     * name : 政治理论
     * pre_score : -18.11
     */

    private String name;
    /**
     * Text, not a number: "-18.11" reads back exactly as stored, and numeric use needs parsing,
     * which throws on a non-numeric value.
     */
    private String pre_score;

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
