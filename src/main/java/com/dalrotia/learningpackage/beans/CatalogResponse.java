/*
 * Holds a catalog reply: a package name and a list of first-level CatalogResponseLevelA entries.
 */
package com.dalrotia.learningpackage.beans;

import java.util.ArrayList;

public class CatalogResponse {
    /**
     * Null until set; the getter returns the stored list itself, not a copy.
     */
    private ArrayList<CatalogResponseLevelA> list;
    private String pack_name;

    public String getPack_name() {
        return pack_name;
    }

    public void setPack_name(String pack_name) {
        this.pack_name = pack_name;
    }

    public ArrayList<CatalogResponseLevelA> getList() {
        return list;
    }

    public void setList(ArrayList<CatalogResponseLevelA> list) {
        this.list = list;
    }


}
