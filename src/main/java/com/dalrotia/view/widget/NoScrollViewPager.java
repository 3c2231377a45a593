/*
 * Pager whose swipe paging is switched off in both constructors through the parent class's
 * setNoScroll, so pages change only from code.
 */
package com.dalrotia.view.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 不能左右滑动的ViewPager，只能通过 setCurrentItem 切换页面。
 * 与直播模块的 NoScrollViewPager 是同一个控件，这里默认关闭滑动。
 */
public class NoScrollViewPager extends com.pelvavex.live.view.NoScrollViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
        setNoScroll(true);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNoScroll(true);
    }
}
