/*
 * Adds empty-list and no-more-pages states to the request callbacks.
 */
package com.quanoto.base.base;

/**
 * 分页页面：空数据、没有更多
 */
public interface IPageBaseView extends IBaseView {
    void showEmpty();

    void showNoMore();
}
