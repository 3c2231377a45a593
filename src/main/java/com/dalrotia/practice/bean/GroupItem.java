/*
 * Holds one row of a grouped practice-record list: two title strings, a display time and its
 * millisecond value, total and right as strings, difficulty, group name, the practice, question
 * and record ids, a category id and an origin code. The two trailing flags give the row's place in
 * its group and in the group list, but nothing here computes them from groupName; they must be set
 * when the list is built. Every accessor just reads or writes its field.
 */
package com.dalrotia.practice.bean;

public class GroupItem {
    private String title1;
    private String title2;
    /**
     * time and timeMills are set separately and nothing keeps them in step, so updating one leaves
     * the other as it was.
     */
    private String time;
    private long timeMills;
    /**
     * total and right are strings, so a ratio such as right 7 of total 10 needs parsing first.
     */
    private String total;
    private String right;
    private String groupName;
    private String difficulty;
    private String practice_id;
    private String question_id;
    private String record_id;
    private int cate_id;
    private int orgin; //来源 1-整理类型 2-专项练习

    private boolean isInLastGroup; //是否在最后一个分组中
    private boolean isLastItemInGroup; //是否是该分组下的最后一个元素

    public int getOrgin() {
        return orgin;
    }

    public void setOrgin(int orgin) {
        this.orgin = orgin;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public long getTimeMills() {
        return timeMills;
    }

    public void setTimeMills(long timeMills) {
        this.timeMills = timeMills;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle1() {
        return title1;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }

    public String getTitle2() {
        return title2;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public String getRight() {
        return right;
    }

    public void setRight(String right) {
        this.right = right;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getPractice_id() {
        return practice_id;
    }

    public void setPractice_id(String practice_id) {
        this.practice_id = practice_id;
    }

    public String getRecord_id() {
        return record_id;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    public int getCate_id() {
        return cate_id;
    }

    public void setCate_id(int cate_id) {
        this.cate_id = cate_id;
    }

    public boolean isInLastGroup() {
        return isInLastGroup;
    }

    public void setInLastGroup(boolean inLastGroup) {
        isInLastGroup = inLastGroup;
    }

    public boolean isLastItemInGroup() {
        return isLastItemInGroup;
    }

    public void setLastItemInGroup(boolean lastItemInGroup) {
        isLastItemInGroup = lastItemInGroup;
    }

}
