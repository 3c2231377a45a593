/*
 * Leaf row of the exercise catalog, shown in the adapter library's multi-type list. getItemType
 * returns the fixed value 2, which the adapter uses to choose this row's layout. Besides the
 * counts and ids it carries the upper level names and its position in the group, all set from
 * outside.
 */
package com.dalrotia.learningpackage.beans.exercise;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

/**
 * 练习册目录的三级节点 (可直接做题的分类).
 */
public class NwnExerciseLevelThird implements MultiItemEntity, Serializable {

    private int id;
    private String name;
    /**
     * practice_id is held apart from id, and both read 0 when unset.
     */
    private int practice_id;
    /**
     * type is a string here, unlike the int type fields of the other beans.
     */
    private String type;
    private int total_count;
    /**
     * The three counts are independent ints; e.g. total_count 30 with done_count 10 and
     * correct_count 7 leaves 20 not done and 3 done wrong.
     */
    private int correct_count;
    private int done_count;
    private String recordId;
    /**
     * firstName and secondName copy the names of the upper levels, so the leaf carries its full
     * path without a reference to its parents.
     */
    private String firstName;
    private String secondName;
    /**
     * itemPosition and lastPosition are plain values; nothing here keeps them in step with where
     * the item actually sits in a list.
     */
    private int itemPosition;
    private boolean lastPosition;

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

    public int getPractice_id() {
        return practice_id;
    }

    public void setPractice_id(int practice_id) {
        this.practice_id = practice_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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
     * Fixed at 2 for every instance; the adapter picks a layout by this number, so it must differ
     * from the types used by the other catalog levels.
     */
    @Override
    public int getItemType() {
        return 2;
    }
}
