/*
 * Tab row for titled entries: a click on another tab selects it and closes any list, while a click
 * on the current tab toggles its list when it has one; the listener learns the resulting open
 * state.
 */
package com.dalrotia.view.widget.droptablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 带下拉箭头的标签栏（练习本书架、模考详情）。
 * 点击其他标签切换页面并回调 open=false；再次点击已选中且有下级的标签时展开/收起，回调 open 为展开状态。
 */
public class SlidingTabLayoutWithDrop extends DropTabLayout {

    private OnItemClickListener onItemClickListener;

    public SlidingTabLayoutWithDrop(Context context) {
        this(context, null);
    }

    public SlidingTabLayoutWithDrop(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager, List<? extends TitleListBeanEntity> titleList) {
        List<String> titles = new ArrayList<>();
        List<Boolean> hasMore = new ArrayList<>();
        if (titleList != null) {
            // A null titleList yields an empty tab row.
            for (TitleListBeanEntity entity : titleList) {
                titles.add(entity.getTitle());
                hasMore.add(entity.isHasMore());
            }
        }
        setTabs(viewPager, titles, hasMore);
    }

    @Override
    protected void onTabClick(View v, int position) {
        boolean open = false;
        // Only a repaint here, since no page changes; a current tab without a list reports open as
        // false and keeps opened as it was.
        if (position == currentTab) {
            if (hasMoreList.get(position)) {
                opened = !opened;
                open = opened;
            }
            refreshTabs();
        } else {
            // Cleared before selectTab so the new tab is drawn with its arrow pointing down.
            opened = false;
            selectTab(position);
        }
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v, position, open);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * @param open 该标签的下拉列表是否应展开
         */
        void onItemClick(View v, int position, boolean open);
    }
}
