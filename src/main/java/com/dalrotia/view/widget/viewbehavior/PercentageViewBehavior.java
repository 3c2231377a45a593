/*
 * A CoordinatorLayout behavior that makes its child depend on an AppBarLayout. It passes the child
 * the bar's collapse fraction, but only when that fraction changes.
 */
package com.dalrotia.view.widget.viewbehavior;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

/**
 * 依赖 AppBarLayout 的行为：AppBarLayout 折叠的百分比（0 展开，1 完全折叠）变化时，
 * 通知实现了 PercentageChildView 的子View。
 */
public class PercentageViewBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    /**
     * It starts at -1, which no real fraction can equal, so the first callback always reaches the
     * child.
     */
    private float lastPercentage = -1f;

    public PercentageViewBehavior() {
    }

    public PercentageViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, V child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, V child, View dependency) {
        AppBarLayout appBarLayout = (AppBarLayout) dependency;
        int range = appBarLayout.getTotalScrollRange();
        // top becomes negative as the bar scrolls up; e.g. top -50 with range 200 gives 0.25. A
        // range of 0 yields 0 instead of dividing by zero, and the result is capped at 1.
        float percentage = range == 0 ? 0f : Math.min(1f, Math.abs(appBarLayout.getTop()) / (float) range);
        if (percentage != lastPercentage) {
            lastPercentage = percentage;
            if (child instanceof PercentageChildView) {
                ((PercentageChildView) child).onPercentageBehaviorChange(this, percentage);
            }
        }
        // false tells CoordinatorLayout that this behavior did not change the child's size or
        // position.
        return false;
    }
}
