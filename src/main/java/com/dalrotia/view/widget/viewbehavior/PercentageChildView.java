package com.dalrotia.view.widget.viewbehavior;

/**
 * Implemented by views that follow a PercentageViewBehavior's changing percentage.
 */
public interface PercentageChildView {
    /**
     * 百分比行为变化时回调
     *
     * @param behavior   变化行为
     * @param expensePer 百分比
     */
    void onPercentageBehaviorChange(PercentageViewBehavior behavior, float expensePer);
}
