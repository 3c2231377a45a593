/*
 * Scrollable row of text tabs, one per ViewPager page, shared by two subclasses that decide what a
 * click does. setTabs() rebuilds the tabs and hooks the pager; selectTab() and the pager's
 * page-change listener both move currentTab, and refreshTabs() repaints every tab from currentTab
 * and opened, then scrolls the selected tab toward the middle. Tabs flagged as having more carry
 * an ArrowDrawable whose level shows whether the current tab's list is open. A swipe to another
 * page always closes the list.
 */
package com.dalrotia.view.widget.droptablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * SlidingTabLayoutWithDrop 和 NewSlidingTabLayoutWithDrop 共用的横向标签栏：
 * 标签与 ViewPager 页面一一对应，有下级列表的标签右侧带箭头，展开时箭头朝上。
 */
abstract class DropTabLayout extends HorizontalScrollView {

    private static final int COLOR_SELECTED = Color.parseColor("#2A2E3D");
    private static final int COLOR_NORMAL = Color.parseColor("#7D829B");

    protected final LinearLayout tabsContainer;
    protected final List<TextView> titleViews = new ArrayList<>();
    /**
     * Parallel to titleViews: entry i says whether tab i shows an arrow and can open a list.
     */
    protected final List<Boolean> hasMoreList = new ArrayList<>();
    protected ViewPager viewPager;
    protected int currentTab;
    /**
     * Tab selected before the last change of currentTab; equal to currentTab right after
     * setTabs().
     */
    protected int lastTab;
    // 当前标签的下拉列表是否展开
    protected boolean opened;

    /**
     * Runs for swipes and also for setCurrentItem from selectTab, but by then currentTab already
     * equals position, so a tab click keeps the opened value it set.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            if (position != currentTab) {
                lastTab = currentTab;
                currentTab = position;
                opened = false;
                refreshTabs();
            }
        }
    };

    DropTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 按标题重建全部标签，并跟随 ViewPager 的页面切换
     */
    protected void setTabs(ViewPager pager, List<String> titles, List<Boolean> hasMore) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        viewPager = pager;
        tabsContainer.removeAllViews();
        titleViews.clear();
        hasMoreList.clear();
        int padding = dp(15);
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setSingleLine();
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv.setPadding(padding, 0, padding, 0);
            tv.setText(titles.get(i));
            tv.setCompoundDrawablePadding(dp(3));
            // hasMore needs a non-null entry for every title, since each entry is unboxed here.
            if (hasMore.get(i)) {
                tv.setCompoundDrawablesWithIntrinsicBounds(null, null, new ArrowDrawable(dp(8), dp(5)), null);
            }
            tv.setOnClickListener(v -> onTabClick(v, position));
            tabsContainer.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            titleViews.add(tv);
            hasMoreList.add(hasMore.get(i));
        }
        // Clamps the pager's page into the tab range: page 5 with 3 titles gives 2, and no titles
        // gives 0.
        currentTab = pager == null ? 0 : Math.min(pager.getCurrentItem(), Math.max(0, titles.size() - 1));
        lastTab = currentTab;
        opened = false;
        if (pager != null) {
            pager.addOnPageChangeListener(pageChangeListener);
        }
        refreshTabs();
    }

    protected abstract void onTabClick(View v, int position);

    /**
     * 选中标签并切换到对应页面
     */
    protected void selectTab(int position) {
        // Out-of-range positions are ignored and leave all state unchanged.
        if (position < 0 || position >= titleViews.size()) {
            return;
        }
        // lastTab changes only on a real move, so reselecting the current tab keeps the older
        // value.
        if (position != currentTab) {
            lastTab = currentTab;
            currentTab = position;
        }
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            // Switches without animation; currentTab is already updated, so the page listener does
            // not reset opened.
            viewPager.setCurrentItem(position, false);
        }
        refreshTabs();
    }

    protected void refreshTabs() {
        for (int i = 0; i < titleViews.size(); i++) {
            TextView tv = titleViews.get(i);
            boolean selected = i == currentTab;
            tv.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            tv.setTypeface(Typeface.defaultFromStyle(selected ? Typeface.BOLD : Typeface.NORMAL));
            // Index 2 of the compound drawables is the right-hand one, which is where setTabs puts
            // the arrow.
            Drawable arrow = tv.getCompoundDrawables()[2];
            if (arrow != null) {
                // Only the selected tab can point up, and only while opened is true.
                arrow.setLevel(selected && opened ? 1 : 0);
                ((ArrowDrawable) arrow).setColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            }
        }
        if (currentTab < titleViews.size()) {
            final TextView current = titleViews.get(currentTab);
            // Posted so the tab widths from the latest layout are known; a tab at left 400 and
            // width 200 in a 1080-wide row asks for -40, which the scroll view clamps to 0.
            post(() -> smoothScrollTo(current.getLeft() + current.getWidth() / 2 - getWidth() / 2, 0));
        }
    }

    /**
     * Returns null outside 0..size-1 rather than throwing.
     */
    public TextView getTitleView(int position) {
        if (position < 0 || position >= titleViews.size()) {
            return null;
        }
        return titleViews.get(position);
    }

    /**
     * 下拉列表收起后调用：title 不为空时替换该标签的文字，箭头恢复朝下
     */
    public void resetCurrentPosition(String title, int position) {
        // An unknown position is ignored entirely, and opened is not cleared.
        TextView tv = getTitleView(position);
        if (tv == null) {
            return;
        }
        if (!TextUtils.isEmpty(title)) {
            tv.setText(title);
        }
        // Closes whatever list is open, not only the one at position, because opened belongs to
        // the current tab.
        opened = false;
        refreshTabs();
    }

    protected int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 标签右侧的三角箭头，level 0 朝下，level 1 朝上
     */
    static class ArrowDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final int width;
        private final int height;

        ArrowDrawable(int width, int height) {
            this.width = width;
            this.height = height;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(COLOR_NORMAL);
        }

        void setColor(int color) {
            paint.setColor(color);
            invalidateSelf();
        }

        @Override
        protected boolean onLevelChange(int level) {
            invalidateSelf();
            return true;
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            path.reset();
            // Level 1 puts the base along the bottom edge and the tip at the top center; any other
            // level draws it pointing down.
            if (getLevel() == 1) {
                path.moveTo(b.left, b.bottom);
                path.lineTo(b.right, b.bottom);
                path.lineTo(b.centerX(), b.top);
            } else {
                path.moveTo(b.left, b.top);
                path.lineTo(b.right, b.top);
                path.lineTo(b.centerX(), b.bottom);
            }
            path.close();
            canvas.drawPath(path, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return width;
        }

        @Override
        public int getIntrinsicHeight() {
            return height;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
