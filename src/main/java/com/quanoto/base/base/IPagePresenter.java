/*
 * Paged loading contract: reload the first page, or fetch the next one.
 */
package com.quanoto.base.base;

/**
 * 分页presenter：刷新第一页、加载下一页
 */
public interface IPagePresenter {
    void getRefreshData();

    void getMoreData();
}
