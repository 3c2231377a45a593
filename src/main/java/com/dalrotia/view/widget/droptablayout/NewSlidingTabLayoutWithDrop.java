/*
 * Tab row for subject lists: builds one tab per bean and, on each click, works out whether that
 * tab's list should now be open, stores that, selects the tab and reports both open and hasMore to
 * the listener.
 */
package com.dalrotia.view.widget.droptablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.dalrotia.beans.youke.SubjectIndicatorBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程页的科目标签栏。点击有子科目的标签时展开其列表（再次点击已展开的标签则收起），
 * 点击没有子科目的标签只切换页面。
 */
public class NewSlidingTabLayoutWithDrop extends DropTabLayout {

    private OnItemClickListener onItemClickListener;

    public NewSlidingTabLayoutWithDrop(Context context) {
        this(context, null);
    }

    public NewSlidingTabLayoutWithDrop(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager, List<SubjectIndicatorBean> indicatorList) {
        List<String> titles = new ArrayList<>();
        List<Boolean> hasMore = new ArrayList<>();
        if (indicatorList != null) {
            for (SubjectIndicatorBean bean : indicatorList) {
                // Falls back to name when the indicator name is null or empty.
                String name = TextUtils.isEmpty(bean.getIndicatorName()) ? bean.getName() : bean.getIndicatorName();
                titles.add(name);
                hasMore.add(bean.isHasMore());
            }
        }
        setTabs(viewPager, titles, hasMore);
    }

    @Override
    protected void onTabClick(View v, int position) {
        boolean hasMore = hasMoreList.get(position);
        boolean open;
        // Clicking the current tab toggles its list, but only if it has one; lastTab is set to the
        // same tab, so getLastIndicator then returns the clicked tab.
        if (position == currentTab) {
            open = hasMore && !opened;
            lastTab = currentTab;
        } else {
            // Moving to another tab opens its list at once when it has one: from tab 0, a click on
            // tab 2 with children gives open true, and a second click on 2 gives false.
            open = hasMore;
        }
        opened = open;
        selectTab(position);
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v, position, open, hasMore);
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * 本次点击之前选中的标签
     */
    public int getLastIndicator() {
        return lastTab;
    }

    public void setCurrentTab(int position) {
        selectTab(position);
    }

    /**
     * 列表收起后把该标签的箭头恢复朝下
     */
    public void refreshCurrentArrow(int position) {
        // A position other than the current tab leaves opened alone and only repaints.
        if (position == currentTab) {
            opened = false;
        }
        refreshTabs();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * @param open    是否展开该标签的子科目列表
         * @param hasMore 该标签是否有子科目
         */
        void onItemClick(View view, int position, boolean open, boolean hasMore);
    }
}
