/*
 * ObjectBox entity that pairs an exam_id with one String of list data; ExerciseSmartBeanDBCursor
 * writes both fields and stores the assigned id back into id.
 */
package com.dalrotia.beans.exercisebook;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;

@Entity
public class ExerciseSmartBeanDB implements Serializable {
    /**
     * id stays public because the cursor and the id getter read and write it directly; under
     * ObjectBox rules a value of 0 marks an object that has not been stored yet.
     */
    @Id
    public long id;
    private String exam_id;
    private String smartListData;

    public ExerciseSmartBeanDB() {
    }

    public ExerciseSmartBeanDB(String exam_id, String smartListData) {
        this.exam_id = exam_id;
        this.smartListData = smartListData;
    }

    public String getExam_id() {
        return exam_id;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }

    public String getSmartListData() {
        return smartListData;
    }

    public void setSmartListData(String smartListData) {
        this.smartListData = smartListData;
    }

}
