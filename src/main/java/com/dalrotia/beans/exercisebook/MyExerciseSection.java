/*
 * List entry for a sectioned adapter, built on SectionEntity from the
 * BaseRecyclerViewAdapterHelper library. Each entry is either a header or a wrapped
 * TeacherRecommendBean, and it carries extra title, title_desc, has_selected and firstItem fields
 * that callers set.
 */
package com.dalrotia.beans.exercisebook;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MyExerciseSection extends SectionEntity<TeacherRecommendBean> {
    private boolean firstItem;

    private String title;
    private String title_desc;
    private int has_selected;


    /**
     * Header form: passes the header flag and text to SectionEntity; the item form below wraps a
     * TeacherRecommendBean instead.
     */
    public MyExerciseSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public MyExerciseSection(TeacherRecommendBean record) {
        super(record);
    }

    public boolean isFirstItem() {
        return firstItem;
    }

    public void setFirstItem(boolean firstItem) {
        this.firstItem = firstItem;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle_desc() {
        return title_desc;
    }

    public void setTitle_desc(String title_desc) {
        this.title_desc = title_desc;
    }

    public int getHas_selected() {
        return has_selected;
    }

    public void setHas_selected(int has_selected) {
        this.has_selected = has_selected;
    }

}
