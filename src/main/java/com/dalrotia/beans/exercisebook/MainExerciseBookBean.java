/*
 * Top-level holder for an exercise book page: a description, an int shelf_if_null value, a
 * MainExerciseBookRecent block and a list of TeacherRecommendBean items.
 */
package com.dalrotia.beans.exercisebook;

import java.util.List;

public class MainExerciseBookBean {

    private String description;
    private int shelf_if_null;
    /**
     * recent and recommend stay null until set; the recent block carries its own list of
     * RecentStudyBean and an ifMore value.
     */
    private MainExerciseBookRecent recent;
    private List<TeacherRecommendBean> recommend;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getShelf_if_null() {
        return shelf_if_null;
    }

    public void setShelf_if_null(int shelf_if_null) {
        this.shelf_if_null = shelf_if_null;
    }

    public MainExerciseBookRecent getRecent() {
        return recent;
    }

    public void setRecent(MainExerciseBookRecent recent) {
        this.recent = recent;
    }

    public List<TeacherRecommendBean> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<TeacherRecommendBean> recommend) {
        this.recommend = recommend;
    }
}
