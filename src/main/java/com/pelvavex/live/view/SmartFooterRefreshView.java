/*
 * Footer for a SmartRefreshLayout that shows a spinning image while more items load and a text
 * line once loading is finished. The layout drives it: onStartAnimator starts the rotation,
 * onFinish stops it, and onStateChanged chooses which of the two views is visible from the
 * layout's load-more-finished flag. Drag progress and primary colors are not used.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanoto.base.util.CommonUtils;
import com.pelvavex.live.R;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class SmartFooterRefreshView extends RelativeLayout implements RefreshFooter {

    private ImageView loadingImage;
    private TextView noMoreTextView;
    private RotateAnimation rotateAnimation;

    public SmartFooterRefreshView(Context context) {
        super(context);
        initViews(context);
    }

    public SmartFooterRefreshView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SmartFooterRefreshView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Both children are added with no layout rules, so they share the same centred spot; after
     * each state change only one of them is visible.
     */
    private void initViews(Context context) {
        setGravity(Gravity.CENTER);
        noMoreTextView = new TextView(context);
        noMoreTextView.setText("不要拉了，我也是有底线的...");
        noMoreTextView.setVisibility(GONE);
        loadingImage = new ImageView(context);
        loadingImage.setImageResource(R.mipmap.zgl_ic_refresh_loading1);
        addView(loadingImage);
        addView(noMoreTextView);
        setMinimumHeight(CommonUtils.dp2px(context, 60));
        // Two full turns about the image centre per second at constant speed, restarting without
        // end until onFinish clears it.
        rotateAnimation = new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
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

    /**
     * Colors sent by the layout are ignored, so the footer keeps its own background.
     */
    @Override
    public void setPrimaryColors(@ColorInt int... colors) {

    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onPulling(float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleasing(float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {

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
        // Stopping here pairs with the start in onStartAnimator; 0 is returned as the finishing
        // time in milliseconds.
        loadingImage.clearAnimation();
        return 0;
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        loadingImage.startAnimation(rotateAnimation);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // The argument is not stored; the text line is switched by onStateChanged using the
        // layout's own flag.
        return false;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // The flag is read again on every state change, so if the layout clears it, the spinner
        // returns on the next transition.
        if (refreshLayout.isLoadmoreFinished()) {
            noMoreTextView.setVisibility(View.VISIBLE);
            loadingImage.setVisibility(View.GONE);
        } else {
            noMoreTextView.setVisibility(View.GONE);
            loadingImage.setVisibility(View.VISIBLE);
        }
    }
}
