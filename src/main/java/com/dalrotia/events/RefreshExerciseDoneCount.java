/*
 * Event carrying a list of Exercise objects. The getter returns the stored list itself, so changes
 * made to it show to every holder.
 */
package com.dalrotia.events;

import com.dalrotia.practice.bean.Exercise;

import java.util.ArrayList;

/**
 * 刷新各部分已做题数
 */
public class RefreshExerciseDoneCount {

    private ArrayList<Exercise> exercises;

    public ArrayList<Exercise> getExercises() {
        return exercises;
    }

    public void setExercises(ArrayList<Exercise> exercises) {
        this.exercises = exercises;
    }
}
