/*
 * One practice record from the record list call, with read-only getters filled from the response.
 */
package com.dalrotia.practice.bean;

/**
 * 练习记录接口返回的一条记录.
 */
public class ResponseItem {
    private String title;
    /**
     * Seconds, not milliseconds.
     */
    private long create_time; //秒
    private String level1;
    private String level2;
    /**
     * correct and total are strings, so they must be parsed before any score arithmetic.
     */
    private String correct;
    private String total;
    private String record_id;
    private String practice_id;
    private int cate_id;
    /**
     * Holds several question ids in one string, separated by commas.
     */
    private String question_id; //逗号分隔
    private String difficulty;
    /**
     * Spelled orgin here and in its getter, which must stay in step with the response key.
     */
    private int orgin; //0-刷题 1-智能刷

    public String getTitle() {
        return title;
    }

    public long getCreate_time() {
        return create_time;
    }

    public String getLevel1() {
        return level1;
    }

    public String getLevel2() {
        return level2;
    }

    public String getCorrect() {
        return correct;
    }

    public String getTotal() {
        return total;
    }

    public String getRecord_id() {
        return record_id;
    }

    public String getPractice_id() {
        return practice_id;
    }

    public int getCate_id() {
        return cate_id;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public int getOrgin() {
        return orgin;
    }
}
