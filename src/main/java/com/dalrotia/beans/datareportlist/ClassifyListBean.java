/*
 * One entry of the category list (overall, verbal, quantity and so on). As a multi-type adapter
 * item it always reports ClassifyListAdapter.CLASSIFY_ITEM_TYPE, so every entry uses that single
 * layout.
 */
package com.dalrotia.beans.datareportlist;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalrotia.adapters.ClassifyListAdapter;

/**
 * 分类列表（综合、言语、数量……）中的一项
 */
public class ClassifyListBean implements MultiItemEntity {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        return ClassifyListAdapter.CLASSIFY_ITEM_TYPE;
    }
}
