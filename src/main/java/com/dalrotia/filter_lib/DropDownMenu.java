/*
 * Stacks a tab strip pinned at the top over the layout's own content, with a dimmed overlay
 * container filling everything below the strip. setMenuAdapter must run before taps do anything:
 * it stores the adapter and listener, closes any open panel and builds the tabs from the adapter.
 * Each tap then goes through onItemClick, which either reports a plain tab switch, toggles the
 * tapped tab's panel, or reports the switch and opens another tab's panel. openedPosition is the
 * shared state that open sets and close clears.
 */
package com.dalrotia.filter_lib;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrotia.filter_lib.adapter.MenuAdapter;
import com.dalrotia.filter_lib.interfaces.OnFilterDoneListener;
import com.dalrotia.filter_lib.util.CommonUtil;
import com.dalrotia.filter_lib.util.DensityUtil;
import com.dalrotia.filter_lib.view.HorizontalTabIndicator;

/**
 * 顶部为可滚动的标签栏，下方为布局中写入的内容（mFilterContentView）。点击有下拉选项的标签，
 * 在内容上方展开该标签的下拉列表（带半透明遮罩）；点击没有下拉选项的标签，以 position -1、from 0
 * 回调 OnFilterDoneListener。
 */
public class DropDownMenu extends RelativeLayout implements HorizontalTabIndicator.OnItemClickListener {
    private HorizontalTabIndicator tabIndicator;
    /**
     * 遮罩及下拉内容的容器，盖在内容之上
     */
    private FrameLayout frameLayoutContainer;
    private MenuAdapter menuAdapter;
    private OnFilterDoneListener onFilterDoneListener;
    /**
     * 当前展开的标签位置，-1 为未展开
     */
    private int openedPosition = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropDownMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        tabIndicator = new HorizontalTabIndicator(context);
        // A generated id is needed because the BELOW rules here and in onFinishInflate point at
        // the strip by its id, so it must be set before those rules are added.
        tabIndicator.setId(View.generateViewId());
        LayoutParams tabParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(45));
        tabParams.addRule(ALIGN_PARENT_TOP);
        addView(tabIndicator, tabParams);

        frameLayoutContainer = new FrameLayout(context);
        // Alpha 0x80 black makes the half-transparent mask; it stays hidden until open shows it.
        frameLayoutContainer.setBackgroundColor(0x80000000);
        frameLayoutContainer.setVisibility(GONE);
        // Tapping the mask area around the panel closes the panel.
        frameLayoutContainer.setOnClickListener(v -> close());
        LayoutParams containerParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        containerParams.addRule(BELOW, tabIndicator.getId());
        addView(frameLayoutContainer, containerParams);
    }

    /**
     * 布局中写在 DropDownMenu 里的内容放到标签栏下方，下拉容器始终在最上层
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // init has already added the strip and the container, so every other child here came from
        // the layout file and is pushed below the strip.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != tabIndicator && child != frameLayoutContainer) {
                // The cast holds because children of a RelativeLayout carry
                // RelativeLayout.LayoutParams.
                LayoutParams params = (LayoutParams) child.getLayoutParams();
                params.addRule(BELOW, tabIndicator.getId());
                child.setLayoutParams(params);
            }
        }
        // Layout children were added after the container and would draw over it, so the container
        // is moved back on top.
        bringChildToFront(frameLayoutContainer);
    }

    public void setMenuAdapter(MenuAdapter menuAdapter, OnFilterDoneListener onFilterDoneListener) {
        this.menuAdapter = menuAdapter;
        this.onFilterDoneListener = onFilterDoneListener;
        // Closing first keeps a panel from a previous adapter from staying visible with a stale
        // openedPosition.
        close();
        tabIndicator.setTitles(menuAdapter);
        tabIndicator.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(View v, int pos, boolean opened, int curPos, int lastPos) {
        // Taps before setMenuAdapter are ignored.
        if (menuAdapter == null) {
            return;
        }
        // 没有下拉选项的标签：直接切换
        if (!CommonUtil.notEmpty(menuAdapter.getData(pos))) {
            close();
            filterDone();
            return;
        }
        // 再次点击已展开的标签：收起
        if (openedPosition == pos) {
            close();
            return;
        }
        // Example: tab 0 was current and tab 2 with options is tapped, so curPos 2 differs from
        // lastPos 0 and the switch is reported before tab 2's panel opens.
        if (curPos != lastPos) {
            filterDone();
        }
        open(pos, v);
    }

    private void filterDone() {
        if (onFilterDoneListener != null) {
            // Reports position -1, the current tab's text, an empty urlValue and from 0.
            onFilterDoneListener.onFilterDone(-1, tabIndicator.getCurrentIndicatorString(), "", 0);
        }
    }

    private void open(int position, View tab) {
        // The previous panel is removed first so only one adapter view is ever inside the
        // container.
        frameLayoutContainer.removeAllViews();
        View view = menuAdapter.getView(position, frameLayoutContainer);
        // Height and bottom margin come from the adapter per tab, so each panel can have its own
        // size.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, menuAdapter.getHeight(position));
        params.bottomMargin = menuAdapter.getBottomMargin(position);
        frameLayoutContainer.addView(view, params);
        frameLayoutContainer.setVisibility(VISIBLE);
        openedPosition = position;
        if (tab instanceof TextView) {
            // Index 2 of getCompoundDrawables is the right drawable; level 1 marks its arrow as
            // open, and close leaves restoring it to resetCurrentPos.
            Drawable arrow = ((TextView) tab).getCompoundDrawables()[2];
            if (arrow != null) {
                arrow.setLevel(1);
            }
        }
    }

    /**
     * 收起下拉内容，当前标签的箭头恢复为选中状态
     */
    public void close() {
        frameLayoutContainer.setVisibility(GONE);
        frameLayoutContainer.removeAllViews();
        // The strip is reset only when a panel was open, so calling close with nothing open
        // changes just the container.
        if (openedPosition != -1) {
            openedPosition = -1;
            tabIndicator.resetCurrentPos();
        }
    }

    public int getCurrentIndicatorPostion() {
        return tabIndicator.getCurrentIndicatorPosition();
    }

    public String getCurrentIndicatorText() {
        return tabIndicator.getCurrentIndicatorString();
    }

    public void setCurrentIndicatorText(String text) {
        tabIndicator.setCurrentText(text);
    }
}
