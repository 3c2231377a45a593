/*
 * Top node of the three-level paper-category tree. It expands into MyPaperLevelB children, and
 * each level's class sets its own constant level and item type.
 */
package com.dalrotia.beans.mypaper;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalrotia.beans.MyAbstractExpandableItem;

import java.io.Serializable;

/**
 * 我的卷库按题型分类 一级分类
 */
public class MyPaperLevelA extends MyAbstractExpandableItem<MyPaperLevelB> implements MultiItemEntity, Serializable {
    private String cate_id;
    private String name;
    private int count;
    private int itemPosition;//item的角标

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    /**
     * Level 0 marks the outermost row for the expandable-item logic; MyPaperLevelB returns 1.
     */
    @Override
    public int getLevel() {
        return 0;
    }

    /**
     * Type 0 here, while B uses 1 and C uses 2. Each class therefore maps to its own adapter
     * layout, and reusing another level's value would draw the row with the wrong layout.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
