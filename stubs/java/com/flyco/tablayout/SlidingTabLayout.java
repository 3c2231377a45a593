// Stand-in for FlycoTabLayout's SlidingTabLayout (com.flyco.tablayout): one title per ViewPager page, an indicator under the selected one, badges.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.widget.MsgView;

public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final LinearLayout tabsContainer;
    private final SparseArray<MsgView> msgViews = new SparseArray<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint underlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private ViewPager viewPager;
    private CharSequence[] titles;
    private int currentTab;
    private boolean tabSpaceEqual;
    private boolean indicatorWidthEqualTitle;
    private int textSelectColor = Color.parseColor("#333333");
    private int textUnselectColor = Color.parseColor("#999999");
    private float indicatorMarginLeft, indicatorMarginTop, indicatorMarginRight, indicatorMarginBottom;
    private int indicatorHeight;
    private int underlineHeight;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The AttributeSet goes to the view, but none of FlycoTabLayout's tl_ attributes are read,
     * unlike the library, which reads them. Styling set in XML therefore has no effect here, and
     * colours, heights and margins come only from these defaults and the setters below.
     */
    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = (int) (2 * density);
        underlineHeight = 0;
        indicatorPaint.setColor(Color.parseColor("#ffffff"));
        underlinePaint.setColor(Color.parseColor("#ffffff"));
    }

    public void setViewPager(ViewPager vp) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        PagerAdapter adapter = vp.getAdapter();
        CharSequence[] pageTitles = new CharSequence[adapter.getCount()];
        for (int i = 0; i < pageTitles.length; i++) {
            pageTitles[i] = adapter.getPageTitle(i);
        }
        bind(vp, pageTitles);
    }

    public void setViewPager(ViewPager vp, String[] titles) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        if (titles == null || titles.length == 0) {
            throw new IllegalStateException("Titles can not be EMPTY !");
        }
        if (titles.length != vp.getAdapter().getCount()) {
            throw new IllegalStateException("Titles length must be the same as the page count !");
        }
        bind(vp, titles);
    }

    private void bind(ViewPager vp, CharSequence[] pageTitles) {
        viewPager = vp;
        titles = pageTitles;
        vp.removeOnPageChangeListener(this);
        vp.addOnPageChangeListener(this);
        currentTab = vp.getCurrentItem();
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        msgViews.clear();
        int pad = (int) (10 * density);
        for (int i = 0; i < titles.length; i++) {
            FrameLayout tab = new FrameLayout(getContext());
            TextView title = new TextView(getContext());
            title.setText(titles[i] == null ? "" : titles[i]);
            title.setGravity(Gravity.CENTER);
            title.setPadding(pad, 0, pad, 0);
            tab.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            MsgView msg = new MsgView(getContext());
            msg.setVisibility(View.GONE);
            tab.addView(msg, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            msgViews.put(i, msg);
            final int position = i;
            tab.setOnClickListener(v -> {
                if (viewPager != null && viewPager.getCurrentItem() != position) {
                    viewPager.setCurrentItem(position);
                }
            });
            LinearLayout.LayoutParams lp = tabSpaceEqual
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            tabsContainer.addView(tab, i, lp);
        }
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView title = (TextView) ((ViewGroup) tabsContainer.getChildAt(i)).getChildAt(0);
            title.setTextColor(i == currentTab ? textSelectColor : textUnselectColor);
        }
        invalidate();
    }

    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        this.tabSpaceEqual = tabSpaceEqual;
        if (titles != null) {
            notifyDataSetChanged();
        }
    }

    public void setIndicatorWidthEqualTitle(boolean indicatorWidthEqualTitle) {
        this.indicatorWidthEqualTitle = indicatorWidthEqualTitle;
        invalidate();
    }

    public void setIndicatorMargin(float left, float top, float right, float bottom) {
        indicatorMarginLeft = left * density;
        indicatorMarginTop = top * density;
        indicatorMarginRight = right * density;
        indicatorMarginBottom = bottom * density;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setUnderlineColor(int color) {
        underlinePaint.setColor(color);
        invalidate();
    }

    public void setTextSelectColor(int color) {
        textSelectColor = color;
        updateTabStyles();
    }

    public void setTextUnselectColor(int color) {
        textUnselectColor = color;
        updateTabStyles();
    }

    public MsgView getMsgView(int position) {
        // The position is clamped at both ends, so -1 gives the first tab's badge, while the
        // library clamps only past the last tab. With no tabs this returns null.
        return msgViews.get(Math.max(0, Math.min(position, msgViews.size() - 1)));
    }

    /** Shows a count badge over a tab; a count of 0 or less shows a plain dot. */
    public void showMsg(int position, int num) {
        MsgView msg = getMsgView(position);
        if (msg == null) {
            return;
        }
        // The library shows 99+ above 99 and shrinks the badge to a small dot for 0 or less. Here
        // any count is shown in full (150 stays 150), and a non-positive count only clears the
        // text. No default badge margin is applied either, so the badge stays centred on the title
        // until setMsgMargin is called.
        msg.setText(num > 0 ? String.valueOf(num) : "");
        msg.setVisibility(View.VISIBLE);
    }

    public void hideMsg(int position) {
        MsgView msg = getMsgView(position);
        if (msg != null) {
            msg.setVisibility(View.GONE);
        }
    }

    /** Moves a tab's badge right of and above its centre (pixels). */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        // The offsets are used as pixels here, while the library's setMsgMargin converts them from
        // dp.
        MsgView msg = getMsgView(position);
        if (msg == null) {
            return;
        }
        View tab = tabsContainer.getChildAt(position);
        TextView title = (TextView) ((ViewGroup) tab).getChildAt(0);
        float textWidth = title.getPaint().measureText(title.getText().toString());
        msg.setTranslationX(textWidth / 2 + leftPadding);
        msg.setTranslationY(-(title.getTextSize() / 2 + bottomPadding));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabsContainer.getChildCount() == 0) {
            return;
        }
        int height = getHeight();
        if (underlineHeight > 0) {
            canvas.drawRect(getPaddingLeft(), height - underlineHeight, tabsContainer.getWidth() + getPaddingLeft(), height, underlinePaint);
        }
        View tab = tabsContainer.getChildAt(Math.min(currentTab, tabsContainer.getChildCount() - 1));
        float left = tab.getLeft();
        float right = tab.getRight();
        if (indicatorWidthEqualTitle) {
            TextView title = (TextView) ((ViewGroup) tab).getChildAt(0);
            float textWidth = title.getPaint().measureText(title.getText().toString());
            float centre = (left + right) / 2;
            left = centre - textWidth / 2;
            right = centre + textWidth / 2;
        }
        canvas.drawRect(left + indicatorMarginLeft, height - indicatorHeight - indicatorMarginBottom,
                right - indicatorMarginRight, height - indicatorMarginBottom, indicatorPaint);
    }

    /**
     * This is left empty, so the indicator does not follow a swipe as it does in the library. It
     * moves only when onPageSelected fires.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        updateTabStyles();
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
