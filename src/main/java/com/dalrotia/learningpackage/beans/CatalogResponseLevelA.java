/*
 * Mutable bean for one top-level catalog group, a title plus CatalogResponseLevelB children; the
 * getter returns the stored list itself, null until set.
 */
package com.dalrotia.learningpackage.beans;

import java.util.ArrayList;

/**
 * 学习包目录的一级分组: 标题和它下面的条目.
 */
public class CatalogResponseLevelA {

    private String title;
    private ArrayList<CatalogResponseLevelB> children;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<CatalogResponseLevelB> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<CatalogResponseLevelB> children) {
        this.children = children;
    }

}
