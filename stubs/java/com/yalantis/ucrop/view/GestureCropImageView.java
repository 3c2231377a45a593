// Stand-in for uCrop's GestureCropImageView (com.yalantis.ucrop.view): keeps the picture covering the crop frame, lets a finger move and pinch it, and crops what the frame holds into the output file.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.yalantis.ucrop.callback.BitmapCropCallback;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class GestureCropImageView extends TransformImageView {

    /** Told the aspect ratio of the crop frame once the picture is laid out. */
    interface CropBoundsChangeListener {
        void onCropAspectRatioChanged(float cropRatio);
    }

    private final RectF mCropRect = new RectF();
    private float mTargetAspectRatio;
    private float mMaxScaleMultiplier = 10f;
    private long mImageToWrapCropBoundsAnimDuration = 500;
    private float mMinScale;
    private boolean mScaleEnabled = true;
    private boolean mRotateEnabled = true;
    private CropBoundsChangeListener mCropBoundsChangeListener;
    private final ScaleGestureDetector mScaleDetector;
    private float mLastX, mLastY;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float max = mMinScale * mMaxScaleMultiplier;
                // Only zooming in is capped while pinching, at mMinScale times the multiplier.
                // uCrop's view also refuses a pinch step that would go below the covering scale.
                // Here the picture may shrink past that scale and is pulled back by
                // setImageToWrapCropBounds when the finger lifts.
                if (mMinScale > 0 && getCurrentScale() * factor > max) {
                    factor = max / getCurrentScale();
                }
                postScale(factor, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    void setCropBoundsChangeListener(CropBoundsChangeListener listener) {
        mCropBoundsChangeListener = listener;
    }

    public void setMaxScaleMultiplier(float maxScaleMultiplier) {
        mMaxScaleMultiplier = maxScaleMultiplier;
    }

    /** Kept for the library's API; the picture is moved back at once, without animation. */
    public void setImageToWrapCropBoundsAnimDuration(long duration) {
        mImageToWrapCropBoundsAnimDuration = duration;
    }

    /** 0 means the picture's own aspect ratio. */
    public void setTargetAspectRatio(float targetAspectRatio) {
        mTargetAspectRatio = targetAspectRatio;
        if (mBitmapLaidOut) {
            onImageLaidOut();
        }
    }

    public void setScaleEnabled(boolean scaleEnabled) {
        mScaleEnabled = scaleEnabled;
    }

    /** Finger rotation is not offered; postRotate still turns the picture. */
    public void setRotateEnabled(boolean rotateEnabled) {
        mRotateEnabled = rotateEnabled;
    }

    /** The crop frame in view coordinates, set by the overlay. */
    void setCropRect(RectF cropRect) {
        float ratio = cropRect.height() == 0 ? 0 : cropRect.width() / cropRect.height();
        mCropRect.set(cropRect);
        if (ratio > 0) {
            mTargetAspectRatio = ratio;
        }
        if (mBitmap != null) {
            calculateMinScale();
            setImageToWrapCropBounds();
        }
    }

    @Override
    protected void onImageLaidOut() {
        super.onImageLaidOut();
        if (mBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float imageWidth = mBitmap.getWidth();
        float imageHeight = mBitmap.getHeight();
        if (mTargetAspectRatio <= 0) {
            mTargetAspectRatio = imageWidth / imageHeight;
        }
        // The largest frame of the target ratio that fits inside the padding, centred.
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float frameHeight = width / mTargetAspectRatio;
        if (frameHeight > height) {
            float frameWidth = height * mTargetAspectRatio;
            float left = getPaddingLeft() + (width - frameWidth) / 2;
            mCropRect.set(left, getPaddingTop(), left + frameWidth, getPaddingTop() + height);
        } else {
            float top = getPaddingTop() + (height - frameHeight) / 2;
            mCropRect.set(getPaddingLeft(), top, getPaddingLeft() + width, top + frameHeight);
        }
        calculateMinScale();
        // The picture starts at the smallest scale that covers the frame, centred on it.
        Matrix matrix = new Matrix();
        matrix.postScale(mMinScale, mMinScale);
        matrix.postTranslate(mCropRect.centerX() - imageWidth * mMinScale / 2, mCropRect.centerY() - imageHeight * mMinScale / 2);
        setImageMatrix(matrix);
        if (mCropBoundsChangeListener != null) {
            mCropBoundsChangeListener.onCropAspectRatioChanged(mTargetAspectRatio);
        }
        if (mTransformImageListener != null) {
            mTransformImageListener.onScale(getCurrentScale());
            mTransformImageListener.onRotate(getCurrentAngle());
        }
    }

    private void calculateMinScale() {
        if (mBitmap == null || mCropRect.isEmpty()) {
            return;
        }
        boolean turned = Math.round(getCurrentAngle() / 90f) % 2 != 0;
        float w = turned ? mBitmap.getHeight() : mBitmap.getWidth();
        float h = turned ? mBitmap.getWidth() : mBitmap.getHeight();
        mMinScale = Math.max(mCropRect.width() / w, mCropRect.height() / h);
    }

    /** Scales and moves the picture, if needed, so that it covers the whole crop frame. */
    public void setImageToWrapCropBounds() {
        if (mBitmap == null || mCropRect.isEmpty()) {
            return;
        }
        // The covering test uses the picture's on-screen bounding box, so it matches uCrop only at
        // quarter turns. uCrop tests the frame's corners against the turned picture itself.
        RectF image = getCurrentImageRect();
        if (image.width() < mCropRect.width() || image.height() < mCropRect.height()) {
            float factor = Math.max(mCropRect.width() / image.width(), mCropRect.height() / image.height());
            postScale(factor, mCropRect.centerX(), mCropRect.centerY());
            image = getCurrentImageRect();
        }
        float dx = 0, dy = 0;
        if (image.left > mCropRect.left) {
            dx = mCropRect.left - image.left;
        } else if (image.right < mCropRect.right) {
            dx = mCropRect.right - image.right;
        }
        if (image.top > mCropRect.top) {
            dy = mCropRect.top - image.top;
        } else if (image.bottom < mCropRect.bottom) {
            dy = mCropRect.bottom - image.bottom;
        }
        postTranslate(dx, dy);
    }

    @Override
    public void postRotate(float deltaAngle) {
        super.postRotate(deltaAngle, mCropRect.isEmpty() ? getWidth() / 2f : mCropRect.centerX(),
                mCropRect.isEmpty() ? getHeight() / 2f : mCropRect.centerY());
        calculateMinScale();
    }

    /**
     * Only one-finger drags and pinches are handled. Unlike uCrop's view, a double tap does not
     * zoom in steps here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return super.onTouchEvent(event);
        }
        if (mScaleEnabled) {
            mScaleDetector.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1 && !mScaleDetector.isInProgress()) {
                    postTranslate(event.getX() - mLastX, event.getY() - mLastY);
                }
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setImageToWrapCropBounds();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Cuts the part of the picture under the crop frame (the whole picture if the view was never
     * laid out), turns it as shown, writes it to the output Uri and reports it.
     */
    public void cropAndSaveImage(@NonNull Bitmap.CompressFormat compressFormat, int compressQuality,
                                 BitmapCropCallback cropCallback) {
        // The crop runs on the calling thread, and the callback is told before this method
        // returns. uCrop hands the work to a background task and reports later.
        try {
            if (mBitmap == null) {
                throw new IllegalStateException("ViewBitmap is null");
            }
            if (mImageOutputUri == null) {
                throw new IllegalStateException("Output Uri is null");
            }
            setImageToWrapCropBounds();
            RectF region = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
            if (!mCropRect.isEmpty()) {
                Matrix inverse = new Matrix();
                mCurrentImageMatrix.invert(inverse);
                RectF mapped = new RectF(mCropRect);
                inverse.mapRect(mapped);
                if (!mapped.intersect(region)) {
                    throw new IllegalStateException("Crop frame is outside the picture");
                }
                region = mapped;
            }
            int left = Math.round(region.left);
            int top = Math.round(region.top);
            int width = Math.max(1, Math.min(Math.round(region.width()), mBitmap.getWidth() - left));
            int height = Math.max(1, Math.min(Math.round(region.height()), mBitmap.getHeight() - top));
            Matrix turn = new Matrix();
            // The saved picture is turned by the angle rounded to the nearest quarter turn, while
            // uCrop crops at the exact angle shown. For example, 37 degrees gives 37 / 90 ≈ 0.41,
            // which rounds to 0, so nothing is turned.
            float angle = Math.round(getCurrentAngle() / 90f) * 90f;
            turn.postRotate(angle);
            Bitmap cropped = Bitmap.createBitmap(mBitmap, left, top, width, height, turn, true);
            try (OutputStream out = "file".equals(mImageOutputUri.getScheme())
                    ? new FileOutputStream(mImageOutputUri.getPath())
                    : getContext().getContentResolver().openOutputStream(mImageOutputUri)) {
                if (out == null) {
                    throw new IOException("Cannot open " + mImageOutputUri);
                }
                cropped.compress(compressFormat, compressQuality, out);
            }
            if (cropCallback != null) {
                cropCallback.onBitmapCropped(mImageOutputUri, left, top, cropped.getWidth(), cropped.getHeight());
            }
        } catch (Exception e) {
            if (cropCallback != null) {
                cropCallback.onCropFailure(e);
            }
        }
    }
}
