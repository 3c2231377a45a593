/*
 * Serializable second-level catalog node whose children are NwnExerciseLevelThird items; it
 * reports item type 1 and level 1, one below NwnExerciseLevelFirst. It mirrors the first-level
 * fields and adds firstName and a lastLast flag, with plain getters and setters apart from the
 * clamped total.
 */
package com.dalrotia.learningpackage.beans.exercise;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalrotia.learningpackage.beans.NwnAbstractExpandableItem;

import java.io.Serializable;

public class NwnExerciseLevelSecond extends NwnAbstractExpandableItem<NwnExerciseLevelThird> implements MultiItemEntity, Serializable, Cloneable {

    private int id;
    private String name;
    private int practice_id;
    private int total_count;//练习习题总数
    private int correct_count;//正确数目
    private int is_last_study;
    /**
     * Boolean flag set only through setLastLast; nothing in this class derives it from the other
     * fields.
     */
    private boolean lastLast;
    private String recordId;
    private int isDone;
    /**
     * Independent string with no link to name; it stays null unless setFirstName is called.
     */
    private String firstName;
    private int done_count;//做题数目
    /**
     * Boolean last-study marker separate from the int is_last_study; the two can disagree.
     */
    private boolean lastStudy;
    private String type;

    private int itemPosition;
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
     * Reads as 1 when total_count is 0 or negative without writing back, so a total set to -3
     * still holds -3 in the field but returns 1.
     */
    public int getTotal_count() {
        if (total_count <= 0) {
            return 1;
        }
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

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    /**
     * Item type 1 marks second-level rows for the multi-item adapter; first-level rows use 0.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    public String getItemTitle() {
        return name;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    /**
     * Depth 1, one step below first-level nodes.
     */
    @Override
    public int getLevel() {
        return 1;
    }
}
