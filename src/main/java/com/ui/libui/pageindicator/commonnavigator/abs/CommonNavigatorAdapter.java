/*
 * Supplies the navigator's content. It is read when the navigator builds its views, and title
 * views are requested for indices 0 to getCount()-1.
 */
package com.ui.libui.pageindicator.commonnavigator.abs;

import android.content.Context;

/**
 * 为 CommonNavigator 提供标题个数、每个标题View和指示器。
 */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    /**
     * 返回 null 表示不显示指示器
     */
    public abstract IPagerIndicator getIndicator(Context context);
}
