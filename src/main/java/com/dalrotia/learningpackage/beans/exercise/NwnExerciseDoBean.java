/*
 * Serializable pair of integers, a first-study flag and a subtype id, held by the exercise detail
 * as its cataMsg; both are 0 until set.
 */
package com.dalrotia.learningpackage.beans.exercise;

import java.io.Serializable;

public class NwnExerciseDoBean implements Serializable {

    private int is_first_study;
    private int subtype_id;

    public int getIs_first_study() {
        return is_first_study;
    }

    public void setIs_first_study(int is_first_study) {
        this.is_first_study = is_first_study;
    }

    public int getSubtype_id() {
        return subtype_id;
    }

    public void setSubtype_id(int subtype_id) {
        this.subtype_id = subtype_id;
    }
}
