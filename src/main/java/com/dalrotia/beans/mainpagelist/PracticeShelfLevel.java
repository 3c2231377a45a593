/*
 * Tree node for shelf levels that extends TitleListBeanEntity. It answers the overridden getTitle,
 * isHasMore and isShowSecond from its own fields and child list. The children are further
 * PracticeShelfLevel nodes, and getChildren hides a null list behind an empty one.
 */
package com.dalrotia.beans.mainpagelist;

import android.text.TextUtils;

import com.dalrotia.view.widget.droptablayout.TitleListBeanEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PracticeShelfLevel extends TitleListBeanEntity implements Serializable {
    private List<PracticeShelfLevel> children;
    private String level;
    private String name;
    private int next;
    private String parent_id;
    private String shelf_id;
    private String sort;
    private int shelf_type;
    private String title;

    public List<PracticeShelfLevel> getChildren() {
        // A null list yields a new empty list on each call, so items added to that result are not
        // kept, and children must be attached through setChildren.
        return children == null ? new ArrayList<PracticeShelfLevel>() : children;
    }

    public void setChildren(List<PracticeShelfLevel> children) {
        this.children = children;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNext() {
        return next;
    }

    public void setNext(int next) {
        this.next = next;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getShelf_id() {
        // A null or empty shelf id reads as "".
        return TextUtils.isEmpty(shelf_id) ? "" : shelf_id;
    }

    public void setShelf_id(String shelf_id) {
        this.shelf_id = shelf_id;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public int getShelf_type() {
        return shelf_type;
    }

    public void setShelf_type(int shelf_type) {
        this.shelf_type = shelf_type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getTitle() {
        // Falls back to name when title is null or empty, and if name is also unset the result is
        // null.
        return !TextUtils.isEmpty(title) ? title : name;
    }

    @Override
    public boolean isHasMore() {
        // Both conditions must hold, so next of 1 with no children, or children with next of 0,
        // gives false. Going through getChildren keeps a null list from throwing here.
        return next == 1 && getChildren().size() > 0;
    }

    /**
     * No other field sets this flag, so it stays false until setShowSecond is called.
     */
    private boolean showSecond;

    public void setShowSecond(boolean showSecond) {
        this.showSecond = showSecond;
    }

    @Override
    public boolean isShowSecond() {
        return showSecond;
    }
}
