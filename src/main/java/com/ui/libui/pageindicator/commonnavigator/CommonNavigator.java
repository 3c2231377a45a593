/*
 * Horizontally scrolling tab strip. An adapter supplies the title views and an optional indicator,
 * but nothing is built until onAttachToMagicIndicator runs init, so setAdapter must be called
 * first. Inside the scroll view, a FrameLayout stacks the title row and an indicator layer at the
 * same origin, so title rectangles can be used directly as indicator coordinates. After every
 * layout the rectangles are measured and handed to the indicator. Pager events then move the
 * indicator, restyle the titles and scroll so the current title sits near the centre. currentIndex
 * is the one selected position that all of these steps read.
 */
package com.ui.libui.pageindicator.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.ui.libui.pageindicator.abs.IPagerNavigator;
import com.ui.libui.pageindicator.commonnavigator.abs.CommonNavigatorAdapter;
import com.ui.libui.pageindicator.commonnavigator.abs.IPagerIndicator;
import com.ui.libui.pageindicator.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 可横向滚动的标题导航：标题横向排列，指示器画在标题下方，选中的标题滚动到中间。
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private FrameLayout indicatorContainer;
    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;
    /**
     * These lists are filled in onLayout, in title-row coordinates. The same list objects are
     * passed to the indicator, so the indicator sees each refill without being told again.
     */
    private final List<Rect> titleBounds = new ArrayList<>();
    private final List<Rect> contentBounds = new ArrayList<>();
    /**
     * The selected page. It is set only by onPageSelected and is read by refreshTitles, onLayout
     * and the scroll step.
     */
    private int currentIndex;
    private int totalCount;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
    }

    public LinearLayout getTitleContainer() {
        return titleContainer;
    }

    /**
     * Rebuilds the whole view tree from scratch, so a second call replaces the old titles and
     * indicator. Titles or indicators that are not Views are skipped and never shown. With no
     * adapter the count is 0, so the loop, which dereferences adapter, never runs.
     */
    private void init() {
        removeAllViews();
        scrollView = new HorizontalScrollView(getContext());
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setFillViewport(true);
        FrameLayout content = new FrameLayout(getContext());
        titleContainer = new LinearLayout(getContext());
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        indicatorContainer = new FrameLayout(getContext());
        content.addView(titleContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(indicatorContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        scrollView.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        totalCount = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < totalCount; i++) {
            IPagerTitleView titleView = adapter.getTitleView(getContext(), i);
            if (titleView instanceof View) {
                titleContainer.addView((View) titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        indicator = adapter == null ? null : adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            indicatorContainer.addView((View) indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        refreshTitles();
    }

    /**
     * Calls onSelected on the title at currentIndex and onDeselected on every other title, passing
     * the total count. If currentIndex is past the last child, every title is deselected.
     */
    private void refreshTitles() {
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View child = titleContainer.getChildAt(i);
            if (child instanceof IPagerTitleView) {
                if (i == currentIndex) {
                    ((IPagerTitleView) child).onSelected(i, totalCount);
                } else {
                    ((IPagerTitleView) child).onDeselected(i, totalCount);
                }
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Before init there are no titles to measure, so layout stops after the superclass step.
        if (titleContainer == null) {
            return;
        }
        // 标题位置只有布局后才知道，每次布局后重新计算并交给指示器
        titleBounds.clear();
        contentBounds.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View child = titleContainer.getChildAt(i);
            Rect title = new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            // Text bounds start as the full title and are narrowed only for IPagerTitleView
            // children, which report content edges relative to themselves. Adding child.getLeft()
            // moves those edges into row coordinates; for example, a left of 200 plus a content
            // left of 15 gives 215.
            Rect text = new Rect(title);
            if (child instanceof IPagerTitleView) {
                text.left = child.getLeft() + ((IPagerTitleView) child).getContentLeft();
                text.right = child.getLeft() + ((IPagerTitleView) child).getContentRight();
            }
            titleBounds.add(title);
            contentBounds.add(text);
        }
        // Re-sends the bounds and redraws the indicator at the current page with zero offset,
        // because the old position may not match the new layout.
        if (indicator != null) {
            indicator.onPositionDataProvide(titleBounds, contentBounds);
            indicator.onPageScrolled(currentIndex, 0, 0);
        }
        scrollToIndex(currentIndex, 0);
    }

    /**
     * Scrolls so the title at index is centred, blending toward index+1 by offset. Both indices
     * are clamped to real titles, so on the last title the target stays put. Example: width 400,
     * centres 300 and 500, offset 0.25 gives targets 100 and 300, so scrollTo(150).
     */
    private void scrollToIndex(int index, float offset) {
        // Returns early before init, or before the first layout has filled titleBounds.
        if (scrollView == null || titleBounds.isEmpty()) {
            return;
        }
        int current = Math.max(0, Math.min(titleBounds.size() - 1, index));
        int next = Math.max(0, Math.min(titleBounds.size() - 1, index + 1));
        float currentTo = titleBounds.get(current).centerX() - scrollView.getWidth() / 2f;
        float nextTo = titleBounds.get(next).centerX() - scrollView.getWidth() / 2f;
        scrollView.scrollTo((int) (currentTo + (nextTo - currentTo) * offset), 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        scrollToIndex(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        // The index is stored first because refreshTitles and scrollToIndex read it. The indicator
        // then gets a zero-offset scroll so the line snaps onto the selected title.
        currentIndex = position;
        if (titleContainer != null) {
            refreshTitles();
        }
        if (indicator != null) {
            indicator.onPageSelected(position);
            indicator.onPageScrolled(position, 0, 0);
        }
        scrollToIndex(position, 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }
}
