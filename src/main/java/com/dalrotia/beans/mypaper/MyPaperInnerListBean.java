/*
 * Wraps a count and a list of MyPaperLevelA items, exposed as total and data; unlike
 * MyPaperNoLevelListData, getData here returns null when no list was set.
 */
package com.dalrotia.beans.mypaper;

import java.util.List;

public class MyPaperInnerListBean {
    private int count;
    private List<MyPaperLevelA> list;

    public List<MyPaperLevelA> getData() {
        return  list;
    }

    public void setData(List<MyPaperLevelA> list) {
        this.list=list;
    }

    public int getTotal() {
        return count;
    }

    public void setTotal(int total) {
        this.count=total;
    }
}
