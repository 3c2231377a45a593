/*
 * Contract for a ViewPager page indicator that receives page-change callbacks, binds to a pager,
 * selects items and refreshes on data changes.
 */
package com.ui.libui.circleindicator;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {

    void setViewPager(ViewPager view);

    void setViewPager(ViewPager view, int initialPosition);

    void setCurrentItem(int item);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    void notifyDataSetChanged();

}
