/*
 * Abstract base for list adapters that show several item types; it only passes the initial data
 * list to BaseMultiItemQuickAdapter and adds no behaviour of its own.
 */
package com.dalrotia.adapters;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 多类型列表适配器：每种条目类型用 addItemType 登记的布局
 */
public abstract class BaseMultiItemQuickAdapterA<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseMultiItemQuickAdapter<T, K> {

    public BaseMultiItemQuickAdapterA(List<T> data) {
        super(data);
    }
}
