// Stand-in for uCrop's OverlayView (com.yalantis.ucrop.view): the crop frame over the picture, with its grid, corners and dimmed surround; in freestyle mode its corners can be dragged.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class OverlayView extends View {
    public static final int FREESTYLE_CROP_MODE_DISABLE = 0;
    public static final int FREESTYLE_CROP_MODE_ENABLE = 1;
    public static final int FREESTYLE_CROP_MODE_ENABLE_WITH_PASS_THROUGH = 2;

    /** Told the new frame after the user has moved it. */
    interface OverlayViewChangeListener {
        void onCropRectUpdated(RectF cropRect);
    }

    private final RectF mCropViewRect = new RectF();
    private final RectF mTempRect = new RectF();
    private final Path mCircularPath = new Path();
    private float mTargetAspectRatio;
    private int mFreestyleCropMode = FREESTYLE_CROP_MODE_DISABLE;
    private int mDimmedColor = Color.parseColor("#8c000000");
    private boolean mCircleDimmedLayer;
    private boolean mShowCropFrame = true;
    private boolean mShowCropGrid = true;
    private int mCropGridRowCount = 2;
    private int mCropGridColumnCount = 2;
    private final Paint mDimmedStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCropGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCropFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCropFrameCornersPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mCropRectMinSize;
    private int mTouchPointThreshold;
    private int mCurrentTouchCornerIndex = -1;
    private float mPreviousTouchX = -1, mPreviousTouchY = -1;
    private OverlayViewChangeListener mCallback;

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mCropRectMinSize = (int) (100 * density);
        mTouchPointThreshold = (int) (30 * density);
        mCropGridPaint.setStyle(Paint.Style.STROKE);
        mCropGridPaint.setStrokeWidth(density);
        mCropGridPaint.setColor(Color.parseColor("#80ffffff"));
        mCropFramePaint.setStyle(Paint.Style.STROKE);
        mCropFramePaint.setStrokeWidth(density);
        mCropFramePaint.setColor(Color.WHITE);
        mCropFrameCornersPaint.setStyle(Paint.Style.STROKE);
        mCropFrameCornersPaint.setStrokeWidth(3 * density);
        mCropFrameCornersPaint.setColor(Color.WHITE);
        mDimmedStrokePaint.setStyle(Paint.Style.STROKE);
        mDimmedStrokePaint.setStrokeWidth(1);
    }

    void setOverlayViewChangeListener(OverlayViewChangeListener callback) {
        mCallback = callback;
    }

    public void setFreestyleCropEnabled(boolean enabled) {
        mFreestyleCropMode = enabled ? FREESTYLE_CROP_MODE_ENABLE : FREESTYLE_CROP_MODE_DISABLE;
    }

    public void setFreestyleCropMode(int mode) {
        mFreestyleCropMode = mode;
        postInvalidate();
    }

    public void setDimmedColor(int color) { mDimmedColor = color; }
    public void setCircleDimmedLayer(boolean circle) { mCircleDimmedLayer = circle; }
    public void setShowCropFrame(boolean show) { mShowCropFrame = show; }
    public void setCropFrameColor(int color) { mCropFramePaint.setColor(color); }
    public void setCropFrameStrokeWidth(int width) { mCropFramePaint.setStrokeWidth(width); }
    public void setShowCropGrid(boolean show) { mShowCropGrid = show; }
    public void setCropGridRowCount(int count) { mCropGridRowCount = count; }
    public void setCropGridColumnCount(int count) { mCropGridColumnCount = count; }
    public void setCropGridColor(int color) { mCropGridPaint.setColor(color); }
    public void setCropGridStrokeWidth(int width) { mCropGridPaint.setStrokeWidth(width); }

    /** Fits the largest frame of this ratio inside the padding, centred, and reports it. */
    public void setTargetAspectRatio(float targetAspectRatio) {
        mTargetAspectRatio = targetAspectRatio;
        if (getWidth() > 0) {
            setupCropBounds();
            postInvalidate();
        }
    }

    private void setupCropBounds() {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (mTargetAspectRatio <= 0 || width <= 0 || height <= 0) {
            return;
        }
        float frameHeight = width / mTargetAspectRatio;
        if (frameHeight > height) {
            float frameWidth = height * mTargetAspectRatio;
            float left = getPaddingLeft() + (width - frameWidth) / 2;
            mCropViewRect.set(left, getPaddingTop(), left + frameWidth, getPaddingTop() + height);
        } else {
            float top = getPaddingTop() + (height - frameHeight) / 2;
            mCropViewRect.set(getPaddingLeft(), top, getPaddingLeft() + width, top + frameHeight);
        }
        if (mCallback != null) {
            mCallback.onCropRectUpdated(mCropViewRect);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed && mTargetAspectRatio > 0) {
            setupCropBounds();
        }
    }

    /** 0..3: the corner within the touch threshold (clockwise from top left); 4: inside; -1: none. */
    private int getCurrentTouchIndex(float x, float y) {
        float[] corners = {mCropViewRect.left, mCropViewRect.top, mCropViewRect.right, mCropViewRect.top,
                mCropViewRect.right, mCropViewRect.bottom, mCropViewRect.left, mCropViewRect.bottom};
        int closest = -1;
        double closestDistance = mTouchPointThreshold;
        for (int i = 0; i < 8; i += 2) {
            double d = Math.hypot(x - corners[i], y - corners[i + 1]);
            if (d < closestDistance) {
                closestDistance = d;
                closest = i / 2;
            }
        }
        if (closest < 0 && mFreestyleCropMode == FREESTYLE_CROP_MODE_ENABLE && mCropViewRect.contains(x, y)) {
            return 4;
        }
        return closest;
    }

    private void updateCropViewRect(float touchX, float touchY) {
        mTempRect.set(mCropViewRect);
        switch (mCurrentTouchCornerIndex) {
            case 0: mTempRect.set(touchX, touchY, mCropViewRect.right, mCropViewRect.bottom); break;
            case 1: mTempRect.set(mCropViewRect.left, touchY, touchX, mCropViewRect.bottom); break;
            case 2: mTempRect.set(mCropViewRect.left, mCropViewRect.top, touchX, touchY); break;
            case 3: mTempRect.set(touchX, mCropViewRect.top, mCropViewRect.right, touchY); break;
            case 4:
                mTempRect.offset(touchX - mPreviousTouchX, touchY - mPreviousTouchY);
                if (mTempRect.left >= getPaddingLeft() && mTempRect.top >= getPaddingTop()
                        && mTempRect.right <= getWidth() - getPaddingRight() && mTempRect.bottom <= getHeight() - getPaddingBottom()) {
                    mCropViewRect.set(mTempRect);
                    postInvalidate();
                }
                return;
            default:
                return;
        }
        boolean wide = mTempRect.height() >= mCropRectMinSize;
        boolean tall = mTempRect.width() >= mCropRectMinSize;
        mCropViewRect.set(tall ? mTempRect.left : mCropViewRect.left, wide ? mTempRect.top : mCropViewRect.top,
                tall ? mTempRect.right : mCropViewRect.right, wide ? mTempRect.bottom : mCropViewRect.bottom);
        if (wide || tall) {
            postInvalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mCropViewRect.isEmpty() || mFreestyleCropMode == FREESTYLE_CROP_MODE_DISABLE) {
            return false;
        }
        float x = Math.min(Math.max(event.getX(), getPaddingLeft()), getWidth() - getPaddingRight());
        float y = Math.min(Math.max(event.getY(), getPaddingTop()), getHeight() - getPaddingBottom());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mCurrentTouchCornerIndex = getCurrentTouchIndex(x, y);
                boolean handled = mCurrentTouchCornerIndex != -1;
                if (handled) {
                    mPreviousTouchX = x;
                    mPreviousTouchY = y;
                }
                return handled;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1 && mCurrentTouchCornerIndex != -1) {
                    updateCropViewRect(x, y);
                    mPreviousTouchX = x;
                    mPreviousTouchY = y;
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPreviousTouchX = -1;
                mPreviousTouchY = -1;
                mCurrentTouchCornerIndex = -1;
                if (mCallback != null) {
                    mCallback.onCropRectUpdated(mCropViewRect);
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCropViewRect.isEmpty()) {
            return;
        }
        canvas.save();
        mCircularPath.reset();
        if (mCircleDimmedLayer) {
            mCircularPath.addCircle(mCropViewRect.centerX(), mCropViewRect.centerY(),
                    Math.min(mCropViewRect.width(), mCropViewRect.height()) / 2f, Path.Direction.CW);
        } else {
            mCircularPath.addRect(mCropViewRect, Path.Direction.CW);
        }
        canvas.clipPath(mCircularPath, Region.Op.DIFFERENCE);
        canvas.drawColor(mDimmedColor);
        canvas.restore();
        // A circular dimmed layer gets no outline here, since mDimmedStrokePaint is never drawn.
        // uCrop strokes the circle's edge with that paint in the dimmed colour.
        if (mShowCropGrid) {
            for (int i = 1; i <= mCropGridRowCount; i++) {
                float y = mCropViewRect.top + mCropViewRect.height() * i / (mCropGridRowCount + 1);
                canvas.drawLine(mCropViewRect.left, y, mCropViewRect.right, y, mCropGridPaint);
            }
            for (int i = 1; i <= mCropGridColumnCount; i++) {
                float x = mCropViewRect.left + mCropViewRect.width() * i / (mCropGridColumnCount + 1);
                canvas.drawLine(x, mCropViewRect.top, x, mCropViewRect.bottom, mCropGridPaint);
            }
        }
        if (mShowCropFrame) {
            canvas.drawRect(mCropViewRect, mCropFramePaint);
        }
        if (mFreestyleCropMode != FREESTYLE_CROP_MODE_DISABLE) {
            float len = mTouchPointThreshold / 2f;
            RectF r = mCropViewRect;
            canvas.drawLine(r.left, r.top, r.left + len, r.top, mCropFrameCornersPaint);
            canvas.drawLine(r.left, r.top, r.left, r.top + len, mCropFrameCornersPaint);
            canvas.drawLine(r.right, r.top, r.right - len, r.top, mCropFrameCornersPaint);
            canvas.drawLine(r.right, r.top, r.right, r.top + len, mCropFrameCornersPaint);
            canvas.drawLine(r.right, r.bottom, r.right - len, r.bottom, mCropFrameCornersPaint);
            canvas.drawLine(r.right, r.bottom, r.right, r.bottom - len, mCropFrameCornersPaint);
            canvas.drawLine(r.left, r.bottom, r.left + len, r.bottom, mCropFrameCornersPaint);
            canvas.drawLine(r.left, r.bottom, r.left, r.bottom - len, mCropFrameCornersPaint);
        }
    }
}
