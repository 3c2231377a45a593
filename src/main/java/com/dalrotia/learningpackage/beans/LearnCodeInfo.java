/*
 * Pairs a package name with its int id.
 */
package com.dalrotia.learningpackage.beans;

public class LearnCodeInfo {
    private String pack_name;
    private int id;

    public String getPack_name() {
        return pack_name;
    }

    public void setPack_name(String pack_name) {
        this.pack_name = pack_name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
