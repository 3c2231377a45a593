/*
 * Plain holder for one sub-category: a name, a description, a shelf id, an int has_selected value
 * and a list of TeacherRecommendBean children.
 */
package com.dalrotia.beans.exercisebook;

import java.util.ArrayList;

public class ExerciseSubCategory {

    private int has_selected;
    private String name;
    private String desc;
    private String shelf_id;
    /**
     * children is public and also reachable through its getter and setter, so callers can read or
     * replace it either way; it stays null until set.
     */
    public ArrayList<TeacherRecommendBean> children;


    public int getHas_selected() {
        return has_selected;
    }

    public void setHas_selected(int has_selected) {
        this.has_selected = has_selected;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getShelf_id() {
        return shelf_id;
    }

    public void setShelf_id(String shelf_id) {
        this.shelf_id = shelf_id;
    }

    public ArrayList<TeacherRecommendBean> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<TeacherRecommendBean> children) {
        this.children = children;
    }
}
