package com.dalrotia.view.widget.pageindicator;

import android.support.v4.view.ViewPager;

/**
 * Used to set a Viewpager instance
 */

public interface PageIndicator extends ViewPager.OnPageChangeListener{

    /**
     * Set the current page of both the ViewPager and indicator.
     * <p>
     * This <strong>must</strong> be used if you need to set the page before
     * the views are drawn on screen (e.g., default start page).
     *
     * @param item
     */
    void setCurrentItem(int item);

    /**
     * Set a page change listener which will receive forwarded events.
     *
     * @param listener
     */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    /**
     * Notify the indicator that the fragment list has changed.
     */
    void notifyDataSetChanged();


    /**
     * 绑定viewPager
     * @param viewPager
     */
    void setViewPager(ViewPager viewPager);
    /**
     * Takes the starting page as well. Implementations also receive the pager's page events,
     * because this interface extends ViewPager.OnPageChangeListener.
     */
    void setViewPager(ViewPager view, int initialPosition);
}
