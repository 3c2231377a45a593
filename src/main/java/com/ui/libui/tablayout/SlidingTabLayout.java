/*
 * Tab strip bound to a ViewPager. setViewPager builds a fresh CommonNavigator whose adapter reads
 * the count and titles from the pager's adapter, adds it as the only child, then registers one
 * listener that forwards every page event to it. Tapping a title calls setCurrentItem, and that
 * change comes back through the listener to move the line and restyle the titles.
 */
package com.ui.libui.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dalrotia.questions.R;
import com.ui.libui.pageindicator.commonnavigator.CommonNavigator;
import com.ui.libui.pageindicator.commonnavigator.abs.CommonNavigatorAdapter;
import com.ui.libui.pageindicator.commonnavigator.abs.IPagerIndicator;
import com.ui.libui.pageindicator.commonnavigator.abs.IPagerTitleView;
import com.ui.libui.pageindicator.commonnavigator.indicators.LinePagerIndicator;
import com.ui.libui.pageindicator.commonnavigator.titles.MyTitleView;

/**
 * 可横向滑动的标签栏：标签取自 ViewPager 适配器的 getPageTitle，点击标签切换页面，
 * 选中标签下方有横线，跟随页面滑动。
 */
public class SlidingTabLayout extends FrameLayout {

    private CommonNavigator navigator;
    private ViewPager viewPager;
    /**
     * A single instance for the whole life of this view, so it can be removed from the previous
     * pager before binding a new one.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (navigator != null) {
                navigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (navigator != null) {
                navigator.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (navigator != null) {
                navigator.onPageScrollStateChanged(state);
            }
        }
    };

    public SlidingTabLayout(Context context) {
        super(context);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 按 ViewPager 当前的适配器重建标签，ViewPager 需已设置适配器
     */
    public void setViewPager(final ViewPager pager) {
        // Unregisters from the previous pager so its events stop reaching the new navigator.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        viewPager = pager;
        // Colors are resolved once per call and captured by the titles and the indicator.
        final int selectColor = getResources().getColor(R.color.select_tab);
        final int normalColor = getResources().getColor(R.color.normal_tab);
        final int indicatorColor = getResources().getColor(R.color.indicator_color);
        navigator = new CommonNavigator(getContext());
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 when the pager has no adapter, so getTitleView, which assumes an
                // adapter exists, is never reached in that case.
                return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MyTitleView titleView = new MyTitleView(context);
                titleView.setText(pager.getAdapter().getPageTitle(index));
                titleView.setNormalColor(normalColor);
                titleView.setSelectedColor(selectColor);
                titleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured per title, so each tap selects its own page.
                        pager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // WRAP_CONTENT makes the line span only the title text, using MyTitleView's
                // content edges.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(indicatorColor);
                return indicator;
            }
        });
        removeAllViews();
        addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Order matters: attaching builds the titles, onPageSelected then marks the pager's
        // current page, and only afterwards is the listener added.
        navigator.onAttachToMagicIndicator();
        navigator.onPageSelected(pager.getCurrentItem());
        pager.addOnPageChangeListener(pageChangeListener);
    }
}
