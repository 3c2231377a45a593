/*
 * Serializable holder for a single practice id; with no no-arg constructor, every instance starts
 * with the id passed when it is built.
 */
package com.dalrotia.beans.mainpagelist;

import java.io.Serializable;

public class ExerciseToDetail implements Serializable {
    private String practice_id;

    public ExerciseToDetail(String practice_id) {
        this.practice_id = practice_id;
    }

    public String getPractice_id() {
        return practice_id;
    }

    public void setPractice_id(String practice_id) {
        this.practice_id = practice_id;
    }
}
