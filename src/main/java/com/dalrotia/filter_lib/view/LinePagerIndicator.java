/*
 * Draws a rounded bar along the bottom of the view that slides and resizes between tab positions
 * as a pager scrolls. A caller first hands over each tab's bounds through onPositionDataProvide
 * and a colour through setColors. Each onPageScrolled call then blends the bar's edges between the
 * current and next tab by the scroll fraction, stores them in mLineRect and invalidates, and
 * onDraw paints that rectangle. getImitativePositionData supplies bounds for indices past either
 * end of the list, so the blend has a neighbour even at the ends.
 */
package com.dalrotia.filter_lib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.dalrotia.filter_lib.entity.PositionEntity;
import com.dalrotia.filter_lib.util.DensityUtil;

import java.util.List;

public class LinePagerIndicator extends View {
    /**
     * The only value setMode accepts; in this mode the bar spans each tab's content bounds inset
     * by mXOffset, instead of a fixed width.
     */
    public final static int MODE_WRAP_CONTENT = 1;

    /**
     * Starts at 0, which makes onPageScrolled centre a bar of mLineWidth under each tab; setMode
     * can only switch it to MODE_WRAP_CONTENT.
     */
    private int mMode;
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();

    /**
     * mYOffset raises the bar above the bottom edge; mXOffset trims each side of the content
     * bounds in wrap-content mode.
     */
    private float mYOffset;
    private float mXOffset;

    private Paint mPaint;

    private Integer mColors;
    /**
     * Reused for every frame and written only by onPageScrolled, so until the first scroll
     * callback onDraw paints an all-zero rectangle.
     */
    private RectF mLineRect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mLineHeight = DensityUtil.dp2px(2);
        mLineWidth = DensityUtil.dp2px(10);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    /**
     * @param position             当前页面，及你你选中的页面
     * @param positionOffset       当前页面偏移的百分比
     * @param positionOffsetPixels 当前页面偏移的像素位置
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Nothing is laid out until position data has arrived; an absent or empty list leaves
            // the previous bar in place.
            if(this.mPositionDataList != null && !this.mPositionDataList.isEmpty()) {
                this.mPaint.setColor(this.mColors);
                PositionEntity current = getImitativePositionData(this.mPositionDataList, position);
                // On the last page position + 1 runs past the list, so these bounds are
                // extrapolated.
                PositionEntity next = getImitativePositionData(this.mPositionDataList, position + 1);
                float leftX;
                float nextLeftX;
                float rightX;
                float nextRightX;
                if(this.mMode == 1) {
                    leftX = current.mContentLeft + this.mXOffset;
                    nextLeftX = next.mContentLeft + this.mXOffset;
                    rightX = current.mContentRight - this.mXOffset;
                    nextRightX = next.mContentRight - this.mXOffset;
                } else {
                    // Centres a bar of mLineWidth in each tab: a tab at left 0 and width 100 with
                    // a 20px bar gives leftX 40 and rightX 60.
                    leftX = current.mLeft + (current.width() - this.mLineWidth) / 2.0F;
                    nextLeftX = next.mLeft + (next.width() - this.mLineWidth) / 2.0F;
                    rightX = current.mLeft + (current.width() + this.mLineWidth) / 2.0F;
                    nextRightX = next.mLeft + (next.width() + this.mLineWidth) / 2.0F;
                }

                // Moves each edge toward the next tab by the interpolated fraction; continuing the
                // example with the next tab spanning 100 to 200 and offset 0.5, left becomes 90
                // and right 110.
                this.mLineRect.left = leftX + (nextLeftX - leftX) * this.mStartInterpolator.getInterpolation(positionOffset);
                this.mLineRect.right = rightX + (nextRightX - rightX) * this.mEndInterpolator.getInterpolation(positionOffset);
                this.mLineRect.top = this.getHeight() - this.mLineHeight - this.mYOffset;
                this.mLineRect.bottom = this.getHeight() - this.mYOffset;
                this.invalidate();
            }
    }

    /**
     * Holds the caller's list itself, so changes to that list show up on the next scroll.
     */
    private List<PositionEntity> mPositionDataList;
    public void onPositionDataProvide(List<PositionEntity> dataList) {
        this.mPositionDataList = dataList;
    }

    public void setMode(int mode) {
        if(mode != 1) {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        } else {
            this.mMode = mode;
        }
    }

    public Paint getPaint() {
        return this.mPaint;
    }

    public void setColors(Integer colors) {
        this.mColors = colors;
    }

    /**
     * Returns the stored bounds for an index inside the list; otherwise shifts the first or last
     * entry horizontally by its own width once per step beyond that end. With three entries, index
     * 3 is the last entry moved one width right and index -1 is the first entry moved one width
     * left. An out-of-range index needs a non-empty list, since an end entry is read.
     */
    public static PositionEntity getImitativePositionData(List<PositionEntity> positionDataList, int index) {
        if(index >= 0 && index <= positionDataList.size() - 1) {
            return positionDataList.get(index);
        } else {
            PositionEntity result = new PositionEntity();
            int offset;
            PositionEntity referenceData;
            if(index < 0) {
                offset = index;
                referenceData = positionDataList.get(0);
            } else {
                // Steps past the last entry: an index equal to the size gives 1.
                offset = index - positionDataList.size() + 1;
                referenceData = positionDataList.get(positionDataList.size() - 1);
            }

            result.mLeft = referenceData.mLeft + referenceData.width() * offset;
            // Vertical bounds are copied unchanged; only horizontal ones shift.
            result.mTop = referenceData.mTop;
            result.mRight = referenceData.mRight + referenceData.width() * offset;
            result.mBottom = referenceData.mBottom;
            result.mContentLeft = referenceData.mContentLeft + referenceData.width() * offset;
            result.mContentTop = referenceData.mContentTop;
            result.mContentRight = referenceData.mContentRight + referenceData.width() * offset;
            result.mContentBottom = referenceData.mContentBottom;
            return result;
        }
    }
}
