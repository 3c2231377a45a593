/*
 * Carries three lists of string record ids. In the sample, wrong_id holds a subset of all_id, and
 * list equals all_id.
 */
package com.dalrotia.learningpackage.beans;

import java.util.ArrayList;
import java.util.List;

public class OldExamRecordIdsResponseBean {
    /**
     * list : ["4341-0dd603b5-6ca4-4807-b1b8-2b8ae8b20490","4161-62e95919-6d4f-4fec-b7c1-779128170cf9"]
     * wrong_id : ["4341-0dd603b5-6ca4-4807-b1b8-2b8ae8b20490"]
     * all_id : ["4341-0dd603b5-6ca4-4807-b1b8-2b8ae8b20490","4161-62e95919-6d4f-4fec-b7c1-779128170cf9"]
     */

    private List<String> list;
    /**
     * These two fields are declared as ArrayList while list is only a List, so their setters
     * accept only ArrayList instances.
     */
    private ArrayList<String> wrong_id;
    private ArrayList<String> all_id;

    /**
     * Each getter hands back the stored list itself, and a list that was never set comes back as
     * null.
     */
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
