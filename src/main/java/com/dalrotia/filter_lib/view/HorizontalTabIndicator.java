/*
 * Shows a horizontally scrolling row of filter tabs over an indicator, both filled from a
 * MenuAdapter by setTitles. Each tab is a TextView wrapped in a RelativeLayout, and tabs with more
 * options carry a right-hand arrow whose drawable level records its state. A click runs switchTab,
 * which restyles tabs and notifies the OnItemClickListener, and then onSelected scrolls the strip.
 * Every layout pass rebuilds the tab bounds and passes them to the indicator.
 * mCurrentIndicatorPosition and mLastIndicatorPosition are shared by all these steps.
 */
package com.dalrotia.filter_lib.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrotia.filter_lib.DropDownMenu;
import com.dalrotia.filter_lib.R;
import com.dalrotia.filter_lib.adapter.MenuAdapter;
import com.dalrotia.filter_lib.entity.PositionEntity;
import com.dalrotia.filter_lib.util.CommonUtil;
import com.dalrotia.filter_lib.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class HorizontalTabIndicator extends FrameLayout {
    private final String TAG = DropDownMenu.class.getSimpleName();
    private HorizontalScrollView mScrollView;

    private LinearLayout mTitleContainer;
    private LinearLayout mIndicatorContainer;
    /**
     * Applied in dp units through TypedValue.COMPLEX_UNIT_DIP.
     */
    private int mTabTextSize = 17;
    private int mTabCount;
    private int mTabDefaultColor = 0xFF7D829B;
    private int mTabSelectedColor = 0xFF2A2E3D;
    /**
     * Holds 3 dp here; init converts it once to pixels, e.g. 6 at density 2.
     */
    private int drawableRight = 3;

    private LinePagerIndicator mIndicator;
    private int mCurrentIndicatorPosition;
    /**
     * Set to the clicked index at the end of switchTab, so the next click compares against it to
     * tell a repeat click from a move.
     */
    private int mLastIndicatorPosition;
    private OnItemClickListener mOnItemClickListener;
    /**
     * One entry per tab in tab order, in title-container coordinates; the same list object is
     * passed to the indicator.
     */
    private List<PositionEntity> mPositionDataList = new ArrayList<>();
    private Context context;
    /**
     * scroll to target position
     * 0.5f center
     * 0.0f left
     * 1.0f right
     */
    private float mScrollPivotX = 0.5f;
    /**
     * scroll by touch
     */
    private boolean mFollowTouch = true;

    public HorizontalTabIndicator(Context context) {
        this(context, null);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListenner) {
        mOnItemClickListener = itemClickListenner;

    }

    public HorizontalTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HorizontalTabIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Each constructor path calls this exactly once, so drawableRight is converted to pixels only
     * once.
     */
    private void init(Context context) {
        // remove all subViews
        removeAllViews();
        this.context = context;

        setBackgroundColor(0xFFFFFFFF);
        setWillNotDraw(false);
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_fixed_tab, this);
        mScrollView = (HorizontalScrollView) rootView.findViewById(R.id.scroll_view);
        mTitleContainer = (LinearLayout) rootView.findViewById(R.id.ll_title_container);
        mIndicatorContainer = (LinearLayout) rootView.findViewById(R.id.ll_indicator_container);
        drawableRight = DensityUtil.dp2px(drawableRight);
    }

    public void setTabColor(int color){
        mScrollView.setBackgroundColor(color);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Tab bounds are only real after layout, so each pass rebuilds them and snaps the indicator to
     * the current tab with zero offset.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        preparePositionData();
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositionDataList);
            mIndicator.onPageScrolled(mCurrentIndicatorPosition, 0f, 0);
        }
    }

    /**
     * Adds one entry per index below mTabCount, left at default values when no child exists there.
     * Content bounds come from the text when the tab is a RelativeLayout holding a TextView, and
     * otherwise they equal the tab bounds.
     */
    private void preparePositionData() {
        mPositionDataList.clear();
        for (int i = 0, j = mTabCount; i < j; i++) {
            PositionEntity data = new PositionEntity();
            View v = mTitleContainer.getChildAt(i);
            if (v != null) {
                data.mLeft = v.getLeft();
                data.mTop = v.getTop();
                data.mRight = v.getRight();
                data.mBottom = v.getBottom();
                if (v instanceof RelativeLayout) {
                    View tv = ((RelativeLayout) v).getChildAt(0);
                    if (tv instanceof TextView) {
                        TextView view = (TextView) tv;
                        // Horizontal content bounds include the tab's left, while the vertical
                        // ones are measured from the TextView's own top.
                        data.mContentLeft = getContentLeft(data,view);

                        data.mContentTop = getContentTop(view);
                        data.mContentRight = getContentRight(data,view);
                        data.mContentBottom = getContentBottom(view);
                    } else {
                        data.mContentLeft = data.mLeft;
                        data.mContentTop = data.mTop;
                        data.mContentRight = data.mRight;
                        data.mContentBottom = data.mBottom;
                    }
                } else {
                    data.mContentLeft = data.mLeft;
                    data.mContentTop = data.mTop;
                    data.mContentRight = data.mRight;
                    data.mContentBottom = data.mBottom;
                }
            }
            mPositionDataList.add(data);
        }
    }

    /**
     * Takes half the TextView width plus the tab's left, minus half the measured text width, with
     * the left moved 10 px when an arrow is present. Example: left 100, width 80 and text 40 give
     * 120, or 110 with an arrow.
     */
    public int getContentLeft(PositionEntity data,TextView view){
        Rect bound = new Rect();
        view.getPaint().getTextBounds(view.getText().toString(), 0, view.getText().length(), bound);
        int contentWidth =bound.width();
        // Index 2 is the right-hand drawable, the arrow that generateTextView adds only to tabs
        // with more options.
        Drawable drawable = view.getCompoundDrawables()[2];
        int mLeft = data.mLeft;
        if(drawable!=null){
            mLeft -= 10;
        }
        return view.getWidth()/2+mLeft-contentWidth/2;
    }

    /**
     * Centers the font's top-to-bottom span in the view height: height 48 with a 24 px span gives
     * 12, and getContentBottom gives 36.
     */
    public int getContentTop(TextView view){
        Paint.FontMetrics metrics = view.getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (view.getHeight()/2-contentHeight/2);

    }

    /**
     * Works like getContentLeft but adds half the text width; its example gives 160, or 150 with
     * an arrow.
     */
    public int getContentRight(PositionEntity data,TextView view){
        Rect bound = new Rect();
        view.getPaint().getTextBounds(view.getText().toString(), 0, view.getText().length(), bound);
        int contentWidth =bound.width();
        Drawable drawable = view.getCompoundDrawables()[2];
        int mLeft = data.mLeft;
        if(drawable!=null){
            mLeft -= 10;
        }
        return view.getWidth()/2+mLeft+contentWidth/2;
    }

    public int getContentBottom(TextView view){
        Paint.FontMetrics metrics = view.getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (view.getHeight()/2+contentHeight/2);

    }

    /**
     * A null adapter leaves everything untouched; otherwise all tabs and the indicator are rebuilt
     * and tab 0 is highlighted.
     */
    public void setTitles(final MenuAdapter menuAdapter) {
        if (menuAdapter == null) {
            return;
        }
        mCurrentIndicatorPosition = 0;
        mLastIndicatorPosition = 0;
        if (mTitleContainer.getChildCount() != 0) {
            mTitleContainer.removeAllViews();
        }
        if (mIndicatorContainer.getChildCount() != 0) {
            mIndicatorContainer.removeAllViews();
        }
        mScrollView.setHorizontalScrollBarEnabled(false);

        mTabCount = menuAdapter.getMenuCount();
        for (int i = 0, j = mTabCount; i < j; i++) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // hasMore comes from CommonUtil.notEmpty on that tab's adapter data and decides
            // whether the arrow is added.
            mTitleContainer.addView(generateTextView(menuAdapter.getMenuTitle(i), i, CommonUtil.notEmpty(menuAdapter.getData(i)), menuAdapter), lp);
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mIndicator = menuAdapter.getIndicator(getContext());
        mIndicatorContainer.addView(mIndicator, lp);

        // The cast holds because LinearLayout.addView converted the FrameLayout params into
        // LinearLayout.LayoutParams.
        LinearLayout.LayoutParams fl = (LinearLayout.LayoutParams) mIndicator.getLayoutParams();
        fl.bottomMargin = DensityUtil.dp2px(9);
        mIndicator.setLayoutParams(fl);

        // The new tabs are not laid out yet, so these bounds are zeros until onLayout replaces
        // them.
        preparePositionData();
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositionDataList);
        }
        highLightFirst();
    }

    /**
     * 切换布局
     *
     * @param pos 当前点击的位置
     */
    public void switchTab(int pos, MenuAdapter menuAdapter) {
        // Arrow levels: resetPos and highLightFirst set 2 on the current tab and 0 on others, and
        // level 1 is what the listener gets as opened. The level is read here, before any change.
        TextView tv = getChildAtCurPos(pos);
        Drawable drawable = tv.getCompoundDrawables()[2];
        int level = 0;
        if (drawable != null) {
            level = drawable.getLevel();
        }
        // Updated before the listener runs, so it receives the new index as curPos and the
        // previous one as lastPos.
        mCurrentIndicatorPosition = pos;
        if (mOnItemClickListener != null) {
            //有更多选项的筛选器，即含有箭头
            if (drawable != null) {
                // A repeat click on an arrow tab swaps levels 1 and 2, reports the level from
                // before the swap, and returns, leaving colors and mLastIndicatorPosition alone.
                if (mLastIndicatorPosition == pos) {
                    if (drawable.getLevel() == 2) {
                        drawable.setLevel(1);
                    } else if (drawable.getLevel() == 1) {
                        drawable.setLevel(2);
                    }
                    mOnItemClickListener.onItemClick(tv, pos, level == 1 ? true : false, mCurrentIndicatorPosition, mLastIndicatorPosition);
                    return;
                } else {
                    // Moving to an arrow tab: when its trimmed text is not among the adapter's
                    // options, the tab is also set to the selected color, bold and level 1;
                    // otherwise only the listener runs, with opened false.
                    if (!menuAdapter.getData(pos).contains(tv.getText().toString().trim())) {
                        mOnItemClickListener.onItemClick(tv, pos, level == 1 ? true : false, mCurrentIndicatorPosition, mLastIndicatorPosition);
                        setTvDrawableState(tv);
                    } else {
                        mOnItemClickListener.onItemClick(tv, pos, false, mCurrentIndicatorPosition, mLastIndicatorPosition);
                    }
                }
            } else {
                //无更多选项的筛选器，即无箭头
                if (mCurrentIndicatorPosition == mLastIndicatorPosition) {
                    // A repeat click on a tab without an arrow does nothing.
                    return;
                }
                mOnItemClickListener.onItemClick(tv, pos, false, mCurrentIndicatorPosition, mLastIndicatorPosition);
            }

        }
        // The previous tab returns to the default color and weight with arrow level 0; it gets 2
        // only when it is also current, which can happen only without a listener.
        resetPos(mLastIndicatorPosition, true);
        mLastIndicatorPosition = pos;
        mIndicatorContainer.getChildAt(pos);
    }

    private void setTvDrawableState(TextView tv) {
        tv.setTextColor(mTabSelectedColor);
        tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        if (tv.getCompoundDrawables()[2] != null) {
            tv.getCompoundDrawables()[2].setLevel(1);
        }
    }

    /**
     * resetColor decides whether the default color and normal weight are restored; an arrow, if
     * present, goes to 2 on the current tab and 0 elsewhere.
     */
    public void resetPos(int pos, boolean resetColor) {
        TextView tv = getChildAtCurPos(pos);
        if (resetColor) {
            tv.setTextColor(mTabDefaultColor);
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        if (tv.getCompoundDrawables()[2] != null) {
            if (pos == mCurrentIndicatorPosition) {
                tv.getCompoundDrawables()[2].setLevel(2);
            } else {
                tv.getCompoundDrawables()[2].setLevel(0);
            }
        }
    }

    /**
     * Puts the current tab's arrow back to level 2 but keeps its selected styling.
     */
    public void resetCurrentPos() {
        resetPos(mCurrentIndicatorPosition, false);
    }

    /**
     * Walks from the inflated root two levels down and takes the second child there as the tab row
     * when it is a ViewGroup, otherwise the first. It then returns the first child of the wrapper
     * at pos. With no wrapper at pos, as before setTitles or for an out-of-range index, it returns
     * a new detached TextView, so changes to it show nowhere.
     */
    public TextView getChildAtCurPos(int pos) {
        if (((ViewGroup) ((ViewGroup) getChildAt(0)).getChildAt(0)).getChildAt(1) instanceof ViewGroup) {

            if ((ViewGroup) ((ViewGroup) ((ViewGroup) ((ViewGroup) getChildAt(0)).getChildAt(0)).getChildAt(1)).getChildAt(pos) != null) {

                return (TextView) ((ViewGroup) ((ViewGroup) ((ViewGroup) ((ViewGroup) getChildAt(0)).getChildAt(0)).getChildAt(1)).getChildAt(pos)).getChildAt(0);
            }
            return new TextView(getContext());
        } else {
            if ((ViewGroup) ((ViewGroup) ((ViewGroup) ((ViewGroup) getChildAt(0)).getChildAt(0)).getChildAt(0)).getChildAt(pos) != null) {
                return (TextView) ((ViewGroup) ((ViewGroup) ((ViewGroup) ((ViewGroup) getChildAt(0)).getChildAt(0)).getChildAt(0)).getChildAt(pos)).getChildAt(0);
            }
            return new TextView(getContext());
        }
    }

    public String getCurrentIndicatorString() {
        return getChildAtCurPos(mCurrentIndicatorPosition).getText().toString();
    }

    /**
     * preparePositionData and getChildAtCurPos rely on this wrapper-holding-text structure, with
     * the TextView as child 0.
     */
    private View generateTextView(String title, final int pos, boolean hasMore, final MenuAdapter menuAdapter) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setText(title);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTabTextSize);
        tv.setTextColor(mTabDefaultColor);
        tv.setSingleLine();
        tv.setEllipsize(TextUtils.TruncateAt.END);
        int padding = DensityUtil.dp2px(18);
        tv.setPadding(padding, 0, padding, 0);
        // The level of the level_filter drawable is what switchTab and resetPos change.
        if (hasMore) {
            Drawable drawable = getResources().getDrawable(R.drawable.level_filter);
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            tv.setCompoundDrawablePadding(drawableRight);
        } else {
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        RelativeLayout rl = new RelativeLayout(context);
        RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        rlParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rl.addView(tv, rlParams);
        // The click handler reads this id back as the tab index, so it must equal the child
        // position.
        rl.setId(pos);
        // Replaced by the LinearLayout params that setTitles passes to addView.
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        rl.setLayoutParams(params);
        rl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(v.getId(), menuAdapter);
                onSelected(v.getId());
            }
        });
        return rl;
    }

    /**
     * 高亮第一个位置
     */
    public void highLightFirst() {
        // With no tabs this styles a detached TextView and changes nothing on screen.
        int i = 0;
        TextView tv = getChildAtCurPos(i);
        tv.setTextColor(mTabSelectedColor);
        tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        if (tv.getCompoundDrawables()[2] != null) {
            tv.getCompoundDrawables()[2].setLevel(2);
        }
    }

    public int getCurrentIndicatorPosition() {
        return mCurrentIndicatorPosition;
    }

    public void setCurrentText(String text) {
        setPositionText(mCurrentIndicatorPosition, text);
    }

    /**
     * Accepts 0 to mTabCount - 1, so with 3 tabs both -1 and 3 throw. Text is replaced only by a
     * non-empty string, and the arrow goes to 2 only when the last and current positions differ.
     */
    public void setPositionText(int position, String text) {

        if (position < 0 || position > mTabCount - 1) {
            throw new IllegalArgumentException("position 越界");
        }
        TextView tv = getChildAtCurPos(position);
        tv.setTextColor(mTabSelectedColor);
        tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        if (text != null && !text.isEmpty()) {
            tv.setText(text);
        }
        if (tv.getCompoundDrawables()[2] != null && mLastIndicatorPosition != mCurrentIndicatorPosition) {
            tv.getCompoundDrawables()[2].setLevel(2);
        }
    }


    public int getLastIndicatorPosition() {
        return mLastIndicatorPosition;
    }

    /**
     * pos and curPos are the clicked index and lastPos the previous one; opened is true only when
     * the arrow level was 1 before the click.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int pos, boolean opened, int curPos, int lastPos);
    }

    /**
     * Runs only with a non-empty position list, an in-range index and mFollowTouch set. Each
     * target is horizontalCenter minus the pivot share of the scroll width. With a blend factor of
     * 1, the scroll lands on the value from the next entry, or from the same entry for the last
     * tab. Example: width 400 with centers 300 and 450 gives 100 and 250, and it scrolls to 250.
     */
    public void onSelected(int position) {
        if (mScrollView != null && mPositionDataList.size() > 0) {
            if (position < 0 || position >= mPositionDataList.size()) {
                return;
            }
            if (mFollowTouch) {
                int currentPosition = Math.min(mPositionDataList.size() - 1, position);
                int nextPosition = Math.min(mPositionDataList.size() - 1, position + 1);
                PositionEntity current = mPositionDataList.get(currentPosition);
                PositionEntity next = mPositionDataList.get(nextPosition);
                final float scrollTo = current.horizontalCenter() - mScrollView.getWidth() * mScrollPivotX;
                final float nextScrollTo = next.horizontalCenter() - mScrollView.getWidth() * mScrollPivotX;
                // Posting defers the scroll until after the current click handling, and
                // HorizontalScrollView clamps the target to its range.
                mScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        mScrollView.scrollTo((int) (scrollTo + (nextScrollTo - scrollTo) * 1), 0);
                    }
                });
            }
        }
    }
}
