/*
 * Row of dot views that marks the current page of a ViewPager. Dot size, spacing and the selected
 * and unselected drawables come from XML attributes. setViewPager adds one dot per adapter page,
 * highlights the first, and registers a page-change listener that re-highlights the dot at each
 * newly selected position.
 */
package com.dalrotia.view.widget.pageindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalrotia.questions.R;

/**
 * 指示器
 */

public class CircleIndicator extends LinearLayout {

    /**
     * These fallbacks are passed to getDimension as raw pixel values, not dp.
     */
    private static final int CIRCLE_WIDTH_DEFAULT = 10;
    private static final int CIRCLE_HEIGHT_DEFAULT = 10;
    private static final int CIRCLE_MARGIN_DEFAULT = 5;
    private float circleHeight;
    private float circleWidth;
    private float circleMargin;
    private Drawable selectedColor;
    private Drawable unSelectedColor;

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CircleIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);

        // Entries are read by styleable index: 2 for width, 0 for height, 1 for margin, 3 and 4
        // for the selected and unselected drawables.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleIndicator);
        circleWidth = typedArray.getDimension(2, CIRCLE_WIDTH_DEFAULT);
        circleHeight = typedArray.getDimension(0, CIRCLE_HEIGHT_DEFAULT);
        circleMargin = typedArray.getDimension(1, CIRCLE_MARGIN_DEFAULT);

        selectedColor = typedArray.getDrawable(3);
        unSelectedColor = typedArray.getDrawable(4);

        typedArray.recycle();
    }

    /**
     * The pager must already have an adapter, because its page count decides how many dots are
     * created.
     */
    public void setViewPager(ViewPager viewPager) {
        createCircles(viewPager);
        // Dot 0 is highlighted regardless of the pager's current item, until the next
        // onPageSelected.
        refreshSelectedState(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                refreshSelectedState(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /*
    * 创建指示器
    * @param viewPager*/
    private void createCircles(ViewPager viewPager) {
        int childCount = viewPager.getAdapter().getCount();

        for (int i = 0; i < childCount; i++) {
            ImageView imageView = new ImageView(getContext());

            // Sizes are truncated to whole pixels; a margin of 5 puts 5 px on each side of a dot,
            // so neighbouring dots sit 10 px apart.
            LayoutParams params = new LayoutParams((int) circleWidth, (int) circleHeight);
            params.setMargins((int) circleMargin, 0, (int) circleMargin, 0);

            imageView.setLayoutParams(params);

            imageView.setBackground(unSelectedColor);

            addView(imageView);
        }
    }

    private void refreshSelectedState(int index) {
        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            // Every child's background is reset, so only the child at index shows selectedColor;
            // an index past the last child leaves all unselected.
            childView.setBackground(i == index ? selectedColor : unSelectedColor);
        }
    }
}
