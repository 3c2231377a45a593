/*
 * Base for tree nodes given to the adapter library's expandable list, keeping the expanded flag
 * and the child list that the adapter reads through IExpandable.
 */
package com.dalrotia.learningpackage.beans;

import com.chad.library.adapter.base.entity.IExpandable;

import java.io.Serializable;
import java.util.List;

/**
 * 练习册目录里可展开的一级/二级节点: 保存展开状态和子节点, 子节点由接口的children字段给出.
 */
public abstract class NwnAbstractExpandableItem<T> implements IExpandable<T>, Serializable {

    /**
     * Holds whether the node is currently open, not whether it can open; it starts false, so every
     * node first shows collapsed.
     */
    protected boolean mExpandable = false;
    protected List<T> children;

    @Override
    public boolean isExpanded() {
        return mExpandable;
    }

    @Override
    public void setExpanded(boolean expanded) {
        mExpandable = expanded;
    }

    @Override
    public List<T> getSubItems() {
        return children;
    }

    /**
     * Returns false for both a null and an empty list, so it can be called before children is set.
     */
    public boolean hasSubItem() {
        return children != null && children.size() > 0;
    }

    /**
     * The given list is stored as is, without a copy.
     */
    public void setSubItems(List<T> list) {
        children = list;
    }
}
