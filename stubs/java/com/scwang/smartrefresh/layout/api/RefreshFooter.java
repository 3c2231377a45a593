// Stand-in for SmartRefreshLayout's RefreshFooter (com.scwang.smartrefresh): the view shown while loading more.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /**
     * Returns whether the footer shows the no-more-data state itself.
     */
    boolean setNoMoreData(boolean noMoreData);
}
