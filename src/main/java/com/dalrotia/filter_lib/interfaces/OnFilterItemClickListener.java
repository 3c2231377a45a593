/*
 * Callback that receives a clicked list position and the item there.
 */
package com.dalrotia.filter_lib.interfaces;

/**
 * 下拉列表条目点击
 */
public interface OnFilterItemClickListener<T> {
    void onItemClick(int position, T item);
}
