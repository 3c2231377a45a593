/*
 * Holds a list of RecentStudyBean together with an int ifMore value; both accessors pass the
 * stored field through unchanged, and list stays null until set.
 */
package com.dalrotia.beans.exercisebook;

import java.util.List;

public class MainExerciseBookRecent {

    private int ifMore;
    private List<RecentStudyBean> list;

    public int getIfMore() {
        return ifMore;
    }

    public void setIfMore(int ifMore) {
        this.ifMore = ifMore;
    }

    public List<RecentStudyBean> getList() {
        return list;
    }

    public void setList(List<RecentStudyBean> list) {
        this.list = list;
    }
}
