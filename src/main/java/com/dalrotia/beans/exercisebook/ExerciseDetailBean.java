/*
 * Groups the parts of an exercise detail response: a catalog message as ExerciseDoBean, a practice
 * header as ExerciseDetailHead, and a list of first-level catalog entries. It only holds and
 * returns these references, without copying.
 */
package com.dalrotia.beans.exercisebook;

import com.dalrotia.beans.exercisebook.detail.ExerciseDetailLevelFirst;

import java.io.Serializable;
import java.util.List;

public class ExerciseDetailBean implements Serializable {


    private ExerciseDoBean cataMsg;
    private ExerciseDetailHead practiceMsg;
    /**
     * Stays null until setCatalog is called, so check it before iterating.
     */
    private List<ExerciseDetailLevelFirst> catalog;


    public ExerciseDoBean getCataMsg() {
        return cataMsg;
    }

    public void setCataMsg(ExerciseDoBean cataMsg) {
        this.cataMsg = cataMsg;
    }

    public ExerciseDetailHead getPracticeMsg() {
        return practiceMsg;
    }

    public void setPracticeMsg(ExerciseDetailHead practiceMsg) {
        this.practiceMsg = practiceMsg;
    }


    public List<ExerciseDetailLevelFirst> getCatalog() {
        return catalog;
    }

    public void setCatalog(List<ExerciseDetailLevelFirst> catalog) {
        this.catalog = catalog;
    }
}
