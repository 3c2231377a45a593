/*
 * Pairs a total count with a list of question details parsed by Gson, accepting either of two
 * spellings for each JSON key.
 */
package com.dalrotia.beans.mypaper;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MyPaperNoLevelListData{

    /**
     * Reads total or count from JSON; Gson writes it back out as total.
     */
    @SerializedName(alternate = "count", value = "total")
    private int count;
    @SerializedName(alternate = "list", value = "data")
    private List<MyPaperNoLevelListDataDetail> list;

    public int getTotal() {
        return count;
    }

    public void setTotal(int total) {
        this.count = total;
    }

    public List<MyPaperNoLevelListDataDetail> getData() {
        // Swaps a null list, from a missing key or setData(null), for a stored empty list, so
        // callers never get null.
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public void setData(List<MyPaperNoLevelListDataDetail> data) {
        this.list = data;
    }
}
