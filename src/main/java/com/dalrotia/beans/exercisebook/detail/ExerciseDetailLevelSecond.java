/*
 * Holds one section row under a chapter in the exercise book detail list: its own id, name, parent
 * chapter name, practice type, question counts and markers for resuming and for the last study.
 * Its children are ExerciseDetialLevelThird items through MyAbstractExpandableItem. It reports
 * level 1 and item type 1, one step below the chapter row's 0. Apart from the floor in
 * getTotal_count, every accessor reads or writes a single field unchanged.
 */
package com.dalrotia.beans.exercisebook.detail;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalrotia.beans.MyAbstractExpandableItem;

import java.io.Serializable;

/**
 * 定制试题/重点考点/章节练习
 * 练习册详情（小节）
 */

public class ExerciseDetailLevelSecond extends MyAbstractExpandableItem<ExerciseDetialLevelThird> implements MultiItemEntity, Serializable {

    private int id;//模块id
    private String name;        //左侧标题四
    private int total_count;          //总题数
    private int correct_count;        //做对题数
    private int done_count;          // 做题数
    private String practice_id;//做题id
    private String recordId;//做题id
    /**
     * Set only through setFirstName; nothing in this class reads it from a parent chapter object.
     */
    private String firstName;//父级名
    private String type;//chapter_practice 是章节 key_point_practice 是考点，paper_practice 是定制试卷

    private int isDone;//是否做完当前这套题
    private int is_last_study;//0做过但st不是最后一次作答，1做过但是st是最后一次作答，2做过但是未完成。未做没状态

    private boolean lastStudy;//上次学的
    /**
     * Separate from lastStudy, so setting one flag leaves the other unchanged.
     */
    private boolean lastLast;

    private int itemPosition;//item的角标


    public boolean isLastStudy() {
        return lastStudy;
    }

    public void setLastStudy(boolean lastStudy) {
        this.lastStudy = lastStudy;
    }

    public int getIsDone() {
        return isDone;
    }

    public void setIsDone(int isDone) {
        this.isDone = isDone;
    }

    public int getIs_last_study() {
        return is_last_study;
    }

    public void setIs_last_study(int is_last_study) {
        this.is_last_study = is_last_study;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public int getDone_count() {
        return done_count;
    }

    public void setDone_count(int done_count) {
        this.done_count = done_count;
    }

    public boolean isLastLast() {
        return lastLast;
    }

    public void setLastLast(boolean lastLast) {
        this.lastLast = lastLast;
    }

    public int getCorrect_count() {
        return correct_count;
    }

    public void setCorrect_count(int correct_count) {
        this.correct_count = correct_count;
    }


    /**
     * Zero or negative totals read back as 1, so done/total and correct/total ratios never divide
     * by zero. For example, a stored 0 gives 1 and a stored 40 gives 40.
     */
    public int getTotal_count() {
        if(total_count<=0)
            return 1;
        else
            return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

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

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getPractice_id() {
        return practice_id;
    }

    public void setPractice_id(String practice_id) {
        this.practice_id = practice_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    /**
     * Item type 1 selects the section row view type in a multi-item adapter, distinct from the
     * chapter's 0.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    /**
     * Returns name, the same value as getName.
     */
    public String getItemTitle() {
        return name;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    /**
     * Level 1 places sections one step under chapters at level 0.
     */
    @Override
    public int getLevel() {
        return 1;
    }
}
