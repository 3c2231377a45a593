/*
 * Holds three lists of String ids, list, wrong_id and all_id, none of them initialized, so each
 * getter returns null until its setter runs. list is typed as List, while wrong_id and all_id
 * require an ArrayList.
 */
package com.dalrotia.beans.shenlun;

import java.util.ArrayList;
import java.util.List;

public class ShenLunReportRecordIdsResponseBean {
    private List<String> list;
    private ArrayList<String> wrong_id;
    private ArrayList<String> all_id;

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public ArrayList<String> getWrong_id() {
        return wrong_id;
    }

    public void setWrong_id(ArrayList<String> wrong_id) {
        this.wrong_id = wrong_id;
    }

    public ArrayList<String> getAll_id() {
        return all_id;
    }

    public void setAll_id(ArrayList<String> all_id) {
        this.all_id = all_id;
    }
}
