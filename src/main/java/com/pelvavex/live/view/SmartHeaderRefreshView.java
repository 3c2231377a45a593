/*
 * Header for a SmartRefreshLayout that shows a spinning image while a refresh runs. Vertical
 * padding defaults to 20 dp on whichever side was given none, is saved in topPadding and
 * bottomPadding, and onMeasure applies it only when the height is not fixed. The primary color is
 * stored and also handed to the kernel from onInitialized, so the kernel gets it whichever of the
 * two calls comes second.
 */
package com.pelvavex.live.view;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanoto.base.util.CommonUtils;
import com.pelvavex.live.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class SmartHeaderRefreshView extends LinearLayout implements RefreshHeader {

    private ImageView loadingImage;
    private TextView tipView;
    private RotateAnimation rotateAnimation;
    protected int primaryColor;
    protected RefreshKernel refreshKernel;
    private boolean noMoreData;
    /**
     * Raw defaults that initViews always replaces with final pixel values.
     */
    private int topPadding = 20;
    private int bottomPadding = 20;

    public SmartHeaderRefreshView(Context context) {
        super(context);
        initViews(context);
    }

    public SmartHeaderRefreshView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SmartHeaderRefreshView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Runs after the super constructor, so padding from XML attributes is already set and only a
     * zero top or bottom is replaced with 20 dp.
     */
    private void initViews(Context context) {
        setGravity(Gravity.CENTER);
        tipView = new TextView(context);
        tipView.setText("下拉加载历史聊天 ");
        tipView.setVisibility(GONE);
        loadingImage = new ImageView(context);
        loadingImage.setVisibility(GONE);
        loadingImage.setImageResource(R.mipmap.zgl_ic_refresh_loading1);
        addView(loadingImage);
        addView(tipView);
        if (getPaddingTop() == 0) {
            if (getPaddingBottom() == 0) {
                topPadding = CommonUtils.dp2px(context, 20);
                bottomPadding = CommonUtils.dp2px(context, 20);
                setPadding(getPaddingLeft(), topPadding, getPaddingRight(), bottomPadding);
            } else {
                topPadding = CommonUtils.dp2px(context, 20);
                bottomPadding = getPaddingBottom();
                setPadding(getPaddingLeft(), topPadding, getPaddingRight(), bottomPadding);
            }
        } else {
            if (getPaddingBottom() == 0) {
                topPadding = getPaddingTop();
                bottomPadding = CommonUtils.dp2px(context, 20);
                setPadding(getPaddingLeft(), topPadding, getPaddingRight(), bottomPadding);
            } else {
                // Both sides were given, so they are only recorded and setPadding is not needed.
                topPadding = getPaddingTop();
                bottomPadding = getPaddingBottom();
            }
        }
        // Two full turns about the image centre per second, linear, repeating until onFinish
        // clears it.
        rotateAnimation = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An EXACTLY spec means the parent fixed the height, so vertical padding is dropped;
        // otherwise the saved values are restored, because an earlier EXACTLY pass may have set
        // them to 0.
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        //如果不是自适应高度则把padding置0 避免无意义的padding
        if (mode == MeasureSpec.EXACTLY) {
            setPadding(getPaddingLeft(), 0, getPaddingRight(), 0);
        } else {
            setPadding(getPaddingLeft(), topPadding, getPaddingRight(), bottomPadding);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onReleasing(float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {
        // Only the first color is used; it becomes this view's background and, once a kernel is
        // known, the header background the layout draws.
        primaryColor = colors[0];
        setBackgroundColor(primaryColor);
        if (refreshKernel != null) {
            refreshKernel.requestDrawBackgroundForHeader(primaryColor);
        }
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
        // If setPrimaryColors has not run yet, primaryColor is still 0, which as an ARGB color is
        // fully transparent.
        this.refreshKernel = kernel;
        this.refreshKernel.requestDrawBackgroundForHeader(primaryColor);
    }

    @Override
    public void onPulling(float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // Stops the spinner and returns 0 as the finishing time.
        loadingImage.clearAnimation();
        return 0;
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        loadingImage.startAnimation(rotateAnimation);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Every state change shows the image and hides the tip, whatever oldState and newState
        // are; the image spins only between onStartAnimator and onFinish.
        tipView.setVisibility(View.GONE);
        loadingImage.setVisibility(View.VISIBLE);
    }

    public void setIsRefreshNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }
}
