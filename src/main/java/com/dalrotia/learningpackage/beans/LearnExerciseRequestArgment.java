/*
 * Serializable holder for a practice title, practice id, subtype id, channel and package id, with
 * plain accessors and no validation.
 */
package com.dalrotia.learningpackage.beans;

import java.io.Serializable;

/**
 * Description :  跳转到练习本 跳转 去做答的时候 传递的参数
 *
 */

public class LearnExerciseRequestArgment implements Serializable {

    private String practiceTitle;
    private String practice_id;
    private String subtype_id;
    /**
     * The only int field; every id here is a String and null until set.
     */
    private int channel;
    private String package_id;

    public String getPracticeTitle() {
        return practiceTitle;
    }

    public void setPracticeTitle(String practiceTitle) {
        this.practiceTitle = practiceTitle;
    }

    public String getPractice_id() {
        return practice_id;
    }

    public void setPractice_id(String practice_id) {
        this.practice_id = practice_id;
    }

    public String getSubtype_id() {
        return subtype_id;
    }

    public void setSubtype_id(String subtype_id) {
        this.subtype_id = subtype_id;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getPackage_id() {
        return package_id;
    }

    public void setPackage_id(String package_id) {
        this.package_id = package_id;
    }


}
