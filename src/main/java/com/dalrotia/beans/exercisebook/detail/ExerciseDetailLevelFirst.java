/*
 * Holds one chapter row in an exercise book detail list: its id, name, practice type, counts of
 * total, done and correct questions, and markers for resuming and for the last study. It extends
 * MyAbstractExpandableItem with ExerciseDetailLevelSecond as the child type, so its children are
 * section rows. It reports level 0 and item type 0, which sets it apart from the section class,
 * which reports 1 for both. Every accessor reads or writes one field unchanged, except
 * getTotal_count, which never returns less than 1.
 */
package com.dalrotia.beans.exercisebook.detail;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalrotia.beans.MyAbstractExpandableItem;

import java.io.Serializable;

/**
 * 定制试题/重点考点/章节练习
 * 练习册详情（章）
 */
public class ExerciseDetailLevelFirst extends MyAbstractExpandableItem<ExerciseDetailLevelSecond> implements MultiItemEntity, Serializable {

    /**
     * 模块id
     */
    private int id;
    /**
     * 章节名
     */
    private String name;
    private String practice_id;//做题id    当此id不为空时，表示当前页面的状态是继续上次做的那套题。
    private int total_count;          //总题数
    private int done_count;
    private int correct_count;
    private String recordId;
    private int isDone;//是否做完当前这套题
    private int is_last_study;//0做过但st不是最后一次作答，1做过但是st是最后一次作答，2做过但是未完成。未做没状态
    private boolean lastStudy;//上次学的
    private int itemPosition;//item的角标。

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

    public int getCorrect_count() {
        return correct_count;
    }

    public void setCorrect_count(int correct_count) {
        this.correct_count = correct_count;
    }

    private String type;//练习分类
    //type    String    练习分类： 章节练习 “chapter_practice” 重点考点 “key_point_practice” 定制试题 “paper_practice”
    public int getId() {
        return id;
    }
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getPractice_id() {
        return practice_id;
    }

    public void setPractice_id(String practice_id) {
        this.practice_id = practice_id;
    }

    /**
     * A stored count of zero or less, including the default 0 when nothing was set, reads back as
     * 1, so a ratio such as done_count / getTotal_count() cannot divide by zero. For example, a
     * stored 0 gives 1 and a stored 25 gives 25. The setter still keeps the raw value.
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

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    /**
     * Level 0 puts a chapter at the top of the expandable tree, one step above its section
     * children.
     */
    @Override
    public int getLevel() {
        return 0;
    }

    /**
     * Item type 0 is the view type that a multi-item adapter uses for chapter rows, while section
     * rows return 1.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Returns name, the same value as getName, as the text shown for the row.
     */
    public String getItemTitle() {
        return name;
    }
}
