/*
 * Expandable list node that adds one-at-a-time child insertion to NwnAbstractExpandableItem and
 * creates the inherited children list on first use.
 */
package com.dalrotia.beans;

import com.dalrotia.learningpackage.beans.NwnAbstractExpandableItem;

import java.util.ArrayList;

/**
 * 可展开的一级/二级节点 , 同 {@link NwnAbstractExpandableItem} (可序列化 , 子节点在 children 字段) ,
 * 另可逐个加入子节点
 */
public abstract class MyAbstractExpandableItem<T> extends NwnAbstractExpandableItem<T> {

    public void addSubItem(T subItem) {
        // A node that never gets a child keeps children null; duplicates are appended without a
        // check.
        if (children == null) {
            children = new ArrayList<>();
        }
        children.add(subItem);
    }
}
