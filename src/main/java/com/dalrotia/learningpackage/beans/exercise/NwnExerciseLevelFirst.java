/*
 * Serializable first-level catalog node for an expandable list: it extends
 * NwnAbstractExpandableItem typed to NwnExerciseLevelSecond children and reports item type 0 and
 * level 0 to the multi-item adapter. Besides plain progress fields it carries two separate
 * last-study markers and two done markers that nothing here keeps in step.
 */
package com.dalrotia.learningpackage.beans.exercise;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalrotia.learningpackage.beans.NwnAbstractExpandableItem;

import java.io.Serializable;

public class NwnExerciseLevelFirst extends NwnAbstractExpandableItem<NwnExerciseLevelSecond> implements MultiItemEntity, Serializable, Cloneable {

    //题型
    private String type;
    private int total_count;//练习习题总数
    private int correct_count;//正确数目
    private int done_count;//做题数目
    private String name;
    private int id;
    private int practice_id;
    private int is_last_study;
    private String recordId;
    private int isDone;
    /**
     * Boolean marker kept apart from is_last_study; setting one does not update the other.
     */
    private boolean lastStudy;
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

    public int getCorrect_count() {
        return correct_count;
    }

    public void setCorrect_count(int correct_count) {
        this.correct_count = correct_count;
    }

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

    public int getPractice_id() {
        return practice_id;
    }

    public void setPractice_id(int practice_id) {
        this.practice_id = practice_id;
    }

    /**
     * Returns 1 when the stored total is 0 or less but, unlike the header's getter, leaves the
     * field unchanged; e.g. total_count 0 reads as 1 while the field stays 0.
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

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    /**
     * Item type 0 distinguishes first-level rows from second-level rows, which report 1.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Title shown for the row is the name field, null if no name was set.
     */
    public String getItemTitle() {
        return name;
    }

    /**
     * Depth 0 in the expandable tree; second-level nodes return 1.
     */
    @Override
    public int getLevel() {
        return 0;
    }
}
