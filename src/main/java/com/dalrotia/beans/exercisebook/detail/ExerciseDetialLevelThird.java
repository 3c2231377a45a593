/*
 * Holds one third-level node of an exercise-book detail: a module with its total, done and correct
 * counts, the ids needed to start or resume practice, and the names of its two ancestor levels.
 * Fields that come with the data sit beside fields set locally for display (lastStudy,
 * itemPosition, lastPosition). getItemType always returns 2, so a multi-type list adapter picks
 * the third-level layout for every instance. Serializable lets the whole node be passed on as one
 * object.
 */
package com.dalrotia.beans.exercisebook.detail;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 定制试题/重点考点/章节练习
 * 练习册详情（知识点, 第三层, 可直接做题）
 */
public class ExerciseDetialLevelThird implements MultiItemEntity, Serializable {

    private int id;//模块id
    private String name;        //标题
    /**
     * These are three separate counts. Nothing here checks that correct_count is at most
     * done_count, or that done_count is at most total_count.
     */
    private int total_count;          //总题数
    private int correct_count;        //做对题数
    private int done_count;          // 做题数
    private String practice_id;//做题id
    private String recordId;//做题记录id
    /**
     * Copies of the first- and second-level names, stored on the leaf itself.
     */
    private String firstName;//第一层名
    private String secondName;//第二层名
    private String type;//chapter_practice 是章节 key_point_practice 是考点，paper_practice 是定制试卷
    /**
     * An int flag where 1 means last studied. lastStudy below is a separate boolean, and nothing
     * in this class keeps the two in step.
     */
    private int is_last_study;//1 是上次学到的位置

    private boolean lastStudy;//上次学的
    private int itemPosition;//在父级中的角标
    private boolean lastPosition;//是否是父级中的最后一个

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public int getCorrect_count() {
        return correct_count;
    }

    public void setCorrect_count(int correct_count) {
        this.correct_count = correct_count;
    }

    public int getDone_count() {
        return done_count;
    }

    public void setDone_count(int done_count) {
        this.done_count = done_count;
    }

    public String getPractice_id() {
        return practice_id;
    }

    public void setPractice_id(String practice_id) {
        this.practice_id = practice_id;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getSecondName() {
        return secondName;
    }

    public void setSecondName(String secondName) {
        this.secondName = secondName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getIs_last_study() {
        return is_last_study;
    }

    public void setIs_last_study(int is_last_study) {
        this.is_last_study = is_last_study;
    }

    public boolean isLastStudy() {
        return lastStudy;
    }

    public void setLastStudy(boolean lastStudy) {
        this.lastStudy = lastStudy;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    public boolean isLastPosition() {
        return lastPosition;
    }

    public void setLastPosition(boolean lastPosition) {
        this.lastPosition = lastPosition;
    }

    /**
     * 第三层的类型为2, 与适配器里注册的布局对应
     */
    @Override
    public int getItemType() {
        // Constant for every instance. Changing it without changing the adapter's matching
        // registration breaks the layout lookup.
        return 2;
    }
}
