/*
 * Row of dot images, one per ViewPager page, in which the current page's dot gets the selected
 * drawable and the rest get the unselected one. Size, margin and drawables come from XML
 * attributes with defaults. setViewPager builds the dots, marks page 0 and updates on each page
 * selection.
 */
package com.dalrotia.learningpackage.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalrotia.learningpackage.R;

public class NwnCircleIndicator extends LinearLayout {

    /**
     * These defaults reach getDimension unchanged, so they are raw pixels, not dp.
     */
    private static final int CIRCLE_WIDTH_DEFAULT = 10;
    private static final int CIRCLE_HEIGHT_DEFAULT = 10;
    private static final int CIRCLE_MARGIN_DEFAULT = 5;
    private float circleWidth;
    private float circleHeight;
    private float circleMargin;
    private Drawable selectedColor;
    private Drawable unSelectedColor;

    public NwnCircleIndicator(Context context) {
        this(context, null);
    }

    public NwnCircleIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public NwnCircleIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NwnCircleIndicator);
        circleWidth = typedArray.getDimension(R.styleable.NwnCircleIndicator_nwnCircleWidth, CIRCLE_WIDTH_DEFAULT);
        circleHeight = typedArray.getDimension(R.styleable.NwnCircleIndicator_nwnCircleHeight, CIRCLE_HEIGHT_DEFAULT);
        circleMargin = typedArray.getDimension(R.styleable.NwnCircleIndicator_nwnCircleMargin, CIRCLE_MARGIN_DEFAULT);
        selectedColor = typedArray.getDrawable(R.styleable.NwnCircleIndicator_nwnSelectDrawable);
        unSelectedColor = typedArray.getDrawable(R.styleable.NwnCircleIndicator_nwnUnSelectDrawable);
        typedArray.recycle();
    }

    /**
     * The pager must already have an adapter. The dot count is read once, so later adapter changes
     * are not reflected, and calling this again adds another set of dots and another listener.
     */
    public void setViewPager(ViewPager viewPager) {
        createCircles(viewPager);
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

    private void createCircles(ViewPager viewPager) {
        int circleCount = viewPager.getAdapter().getCount();
        for (int i = 0; i < circleCount; i++) {
            ImageView imageView = new ImageView(getContext());
            LayoutParams layoutParams = new LayoutParams((int) circleWidth, (int) circleHeight);
            // Horizontal margins only, so adjacent dots are spaced two margins apart.
            layoutParams.setMargins((int) circleMargin, 0, (int) circleMargin, 0);

            imageView.setLayoutParams(layoutParams);
            imageView.setBackground(unSelectedColor);
            addView(imageView);
        }
    }

    /**
     * Iterates every child, so any position outside 0..childCount-1 leaves all dots unselected.
     */
    private void refreshSelectedState(int position) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            getChildAt(i).setBackground(i == position ? selectedColor : unSelectedColor);
        }
    }
}
