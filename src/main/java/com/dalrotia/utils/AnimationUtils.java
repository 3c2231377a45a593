/*
 * Slides a screen's title bar up and its bottom bar down out of view, or back in, by animating
 * their RelativeLayout top and bottom margins between 0 and minus each view's height over
 * ANIMATION_DURATION ms. When hiding, a bar is set GONE after its animation ends; when showing, it
 * is set VISIBLE as it starts, so the bar stays visible for the whole slide. Both views must carry
 * RelativeLayout.LayoutParams, or the first frame throws ClassCastException. Each height is read
 * once, when its animator is built. translationUp moves a view through translationY instead of
 * margins.
 */
package com.dalrotia.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * 全局公用动画
 */

public class AnimationUtils {

    /**
     * Length in milliseconds of the margin slides; translationUp uses its own 500 ms.
     */
    public static final int ANIMATION_DURATION = 200;

    public static void enterFullScreen(final View titleBar, final View bottomBar) {
        //titleBar 上移
        ValueAnimator animatorTitle = ValueAnimator.ofInt(0, -titleBar.getHeight());
        animatorTitle.setDuration(ANIMATION_DURATION);
        // Each frame copies the animated int into topMargin and sets the params back so the layout
        // is redone; for a 120 px bar the margin runs from 0 to -120, pushing the bar above the
        // top edge.
        animatorTitle.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleBar.getLayoutParams();
                params.topMargin = (int) animation.getAnimatedValue();
                titleBar.setLayoutParams(params);
            }
        });
        // GONE is applied only after the last frame, so the bar is not removed from layout while
        // it is still sliding.
        animatorTitle.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                titleBar.setVisibility(View.GONE);
            }
        });
        //bottomBar 下移
        ValueAnimator animatorBottom = ValueAnimator.ofInt(0, -bottomBar.getHeight());
        animatorBottom.setDuration(ANIMATION_DURATION);
        animatorBottom.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // A negative bottomMargin shifts the bar down by that many pixels, mirroring the
                // title bar's upward move.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomBar.getLayoutParams();
                params.bottomMargin = (int) animation.getAnimatedValue();
                bottomBar.setLayoutParams(params);
            }
        });
        animatorBottom.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                bottomBar.setVisibility(View.GONE);
            }
        });

        // The two animators are started back to back but are not linked, so each finishes on its
        // own.
        animatorTitle.start();
        animatorBottom.start();
    }

    public static void exitFullScreen(final View titleBar, final View bottomBar) {
        //titleBar 下移
        ValueAnimator animatorTitle = ValueAnimator.ofInt(-titleBar.getHeight(), 0);
        animatorTitle.setDuration(ANIMATION_DURATION);
        animatorTitle.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleBar.getLayoutParams();
                params.topMargin = (int) animation.getAnimatedValue();
                titleBar.setLayoutParams(params);
            }
        });
        // Showing happens in onAnimationStart so the bar is already visible at its off-screen
        // margin before the first frame moves it in.
        animatorTitle.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                titleBar.setVisibility(View.VISIBLE);
            }
        });
        //bottomBar 上移
        ValueAnimator animatorBottom = ValueAnimator.ofInt(-bottomBar.getHeight(), 0);
        animatorBottom.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomBar.getLayoutParams();
                params.bottomMargin = (int) animation.getAnimatedValue();
                bottomBar.setLayoutParams(params);
            }
        });
        animatorBottom.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                bottomBar.setVisibility(View.VISIBLE);
            }
        });

        animatorTitle.start();
        animatorBottom.start();
    }

    /**
     * Always slides the title from minus its height to 0; titleToShow only chooses the visibility
     * set when the slide starts.
     */
    public static void enterFullScreenTitle(final View titleBar, final boolean titleToShow) {
        //titleBar 下移
        ValueAnimator animatorTitle = ValueAnimator.ofInt(-titleBar.getHeight(), 0);
        animatorTitle.setDuration(ANIMATION_DURATION);
        animatorTitle.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleBar.getLayoutParams();
                params.topMargin = (int) animation.getAnimatedValue();
                titleBar.setLayoutParams(params);
            }
        });
        animatorTitle.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (titleToShow) {
                    titleBar.setVisibility(View.VISIBLE);
                } else {
                    titleBar.setVisibility(View.GONE);
                }
            }


        });
        animatorTitle.start();
    }

    /**
     * 上移 Y  根据需求修改
     * @param view
     */
    public static void translationUp(View view, int number) {
        // The dp amount becomes pixels, and a single target value makes the animator run from the
        // current translationY to -pix, so the move is absolute: 10 dp at density 3 ends at -30
        // px, and calling again with the same number leaves the view where it is.
        int pix = DensityUtil.dp2px(number);
        ObjectAnimator translation = ObjectAnimator.ofFloat(view, "translationY", -pix);
        translation.setDuration(500);
        translation.start();

    }

}
