/*
 * Represents one exercise list cached in the local ObjectBox store, keyed by practice id. The list
 * itself is kept as one string, alongside a record id and a total count. The matching cursor and
 * metadata classes read these fields through the getters when the object is persisted.
 */
package com.dalrotia.beans.exercisebook;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;

@Entity
public class AiExerciseListBeanDB implements Serializable{

    /**
     * Zero marks an object not yet stored; ObjectBox assigns the id on put and writes it back into
     * this public field.
     */
    @Id
    public long id;

    private String practice_id;
    private String smartListData;
    private String record_id;
    private int totalCount;

    public AiExerciseListBeanDB(){};
    public AiExerciseListBeanDB(String practice_id, String smartListData) {
        this.practice_id = practice_id;
        this.smartListData = smartListData;
    }

    public String getRecord_id() {
        return record_id;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getPractice_id() {
        return practice_id;
    }

    public void setPractice_id(String practice_id) {
        this.practice_id = practice_id;
    }

    public String getSmartListData() {
        return smartListData;
    }

    public void setSmartListData(String smartListData) {
        this.smartListData = smartListData;
    }
}
