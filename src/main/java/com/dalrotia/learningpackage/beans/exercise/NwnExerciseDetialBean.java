/*
 * Serializable aggregate of an exercise detail: a header (practiceMsg), a small status bean
 * (cataMsg) and the first-level catalog entries, each of which can nest second-level entries.
 */
package com.dalrotia.learningpackage.beans.exercise;

import java.io.Serializable;
import java.util.List;

/**
 * 练习详情实体类
 *
 */
public class NwnExerciseDetialBean implements Serializable {

    private NwnExerciseDoBean cataMsg;
    private NwnExerciseDetailHead practiceMsg;
    /**
     * Top-level catalog rows; null if never set, so callers must check before iterating.
     */
    private List<NwnExerciseLevelFirst> catalog;

    public NwnExerciseDoBean getCataMsg() {
        return cataMsg;
    }

    public void setCataMsg(NwnExerciseDoBean cataMsg) {
        this.cataMsg = cataMsg;
    }

    public NwnExerciseDetailHead getPracticeMsg() {
        return practiceMsg;
    }

    public void setPracticeMsg(NwnExerciseDetailHead practiceMsg) {
        this.practiceMsg = practiceMsg;
    }

    public List<NwnExerciseLevelFirst> getCatalog() {
        return catalog;
    }

    public void setCatalog(List<NwnExerciseLevelFirst> catalog) {
        this.catalog = catalog;
    }


}
