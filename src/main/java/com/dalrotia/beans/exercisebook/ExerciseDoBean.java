/*
 * Serializable holder for a single int value, is_first_study, exposed through a plain getter and
 * setter.
 */
package com.dalrotia.beans.exercisebook;

import java.io.Serializable;

public class ExerciseDoBean implements Serializable {

    private int is_first_study;

    public int getIs_first_study() {
        return is_first_study;
    }

    public void setIs_first_study(int is_first_study) {
        this.is_first_study = is_first_study;
    }
}
