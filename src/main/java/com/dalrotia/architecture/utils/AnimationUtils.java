/*
 * Slides a title bar and a bottom bar out of or into view by animating their RelativeLayout
 * margins between zero and minus the view's own height. Hiding sets the view GONE when its
 * animation ends; showing sets it VISIBLE when its animation starts, so the bar is visible while
 * it slides in. The title and bottom animators are started together and run independently.
 * translationUp instead moves any view upward with a translationY animation.
 */
package com.dalrotia.architecture.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * 标题栏、底栏的显示隐藏动画工具类
 */
public class AnimationUtils {
    /**
     * 动画的时间
     */
    public static final int ANIMATION_DURATION = 200;

    /**
     * 切换全屏 , 需要 {@link RelativeLayout}的特性, 如果你的界面不是想切换为全屏的样式，
     *    请不要使用
     *
     * @param activity // 需要添加的 {@link Activity}
     * @param titleView // title view
     * @param bottomView // bottom view
     */
    public static void enterFullScreen(Activity activity, final View titleView,
                                       final View bottomView) {
            //初始化动画
            ValueAnimator va = ValueAnimator.ofInt(0, 0 - titleView.getHeight());
            // The offset comes from the view's measured height, so a view not yet laid out (height
            // 0) animates from 0 to 0 and does not move; e.g. a 120 px title goes from topMargin 0
            // to -120, fully above the parent's top.
            va.setDuration(ANIMATION_DURATION);
            va.addUpdateListener((new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Integer value = (Integer) animation.getAnimatedValue();
                    // The cast needs RelativeLayout.LayoutParams; a view inside any other parent
                    // type throws ClassCastException on the first frame.
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) titleView
                            .getLayoutParams();
                    lp.topMargin = value;
                    titleView.setLayoutParams(lp);
                }
            }));

            va.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // GONE is set only after the slide finishes, so the bar stays visible while it
                    // moves out; the negative margin is left in place for exitFullScreen to start
                    // from.
                    titleView.setVisibility(View.GONE);
                }

            });

            //初始化动画
            ValueAnimator va2 = ValueAnimator.ofInt(0, 0 - bottomView.getHeight());
            va2.setDuration(ANIMATION_DURATION);
            va2.addUpdateListener((new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Integer value = (Integer) animation.getAnimatedValue();
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bottomView
                            .getLayoutParams();
                    // A negative bottomMargin pushes the bottom bar below the parent's lower edge
                    // by up to its full height.
                    lp.bottomMargin = value;
                    bottomView.setLayoutParams(lp);
                }
            }));

            va2.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    bottomView.setVisibility(View.GONE);
                }
            });

            va.start();
            va2.start();
            
    }

    /**
     *  退出全屏
     *
     * @param activity // 需要变化的{@link Activity}
     * @param titleView  //title view
     * @param bottomView   //bottom view
     */
    public static void exitFullScreen(Activity activity,
                                      final View titleView, final View bottomView) {

            // Starts from minus the current height, so the views must still be laid out; a view
            // that is GONE may report height 0 and then snaps back without sliding.
            ValueAnimator va = ValueAnimator.ofInt(0 - titleView.getHeight(), 0);
            va.setDuration(ANIMATION_DURATION);
            va.addUpdateListener((new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Integer value = (Integer) animation.getAnimatedValue();
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) titleView
                            .getLayoutParams();
                    lp.topMargin = value;
                    titleView.setLayoutParams(lp);
                }
            }));

            va.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationStart(Animator animation) {
                    titleView.setVisibility(View.VISIBLE);
                }
            });

            // No duration is set here, so this animator uses ValueAnimator's default of 300 ms
            // while the title uses ANIMATION_DURATION.
            ValueAnimator va2 = ValueAnimator.ofInt(0 - bottomView.getHeight(), 0);
            va2.addUpdateListener((new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Integer value = (Integer) animation.getAnimatedValue();
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bottomView
                            .getLayoutParams();
                    lp.bottomMargin = value;
                    bottomView.setLayoutParams(lp);
                }
            }));

            va2.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationStart(Animator animation) {
                    bottomView.setVisibility(View.VISIBLE);
                }
            });

            va.start();
            va2.start();
    }

    /**
     * 切换title 的动画
     *
     * @param titleView  //title view
     * @param titleToShow   //是否显示
     */
    public static void enterFullScreenTitle(final View titleView, final boolean titleToShow) {

        // Both directions animate the margin from -height up to 0; titleToShow only controls the
        // visibility set at the start.
        ValueAnimator va = ValueAnimator.ofInt(0 - titleView.getHeight(), 0);
        va.setDuration(ANIMATION_DURATION);
        va.addUpdateListener((new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) titleView
                        .getLayoutParams();
                lp.topMargin = value;
                titleView.setLayoutParams(lp);
            }
        }));

        va.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                // With titleToShow false, the view becomes GONE as soon as the animation begins,
                // so the margin change runs on a view that is not shown.
                if (titleToShow) {
                    titleView.setVisibility(View.VISIBLE);
                }else{
                    titleView.setVisibility(View.GONE);
                }

            }
        });

        va.start();
    }


    /**
     * 上移动画
     *
     * @param linearLayout 视图
     * @param y 距离
     */
    public static void translationUp(View linearLayout, int y) {
        // y is in dp and is converted to pixels with DensityUtil.dp2px before use.
        int translationValue = DensityUtil.dp2px(y);
        // translationY is animated to an absolute target, so repeated calls with the same y do not
        // move the view any further.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(linearLayout, "translationY", -translationValue);
        translationY.setDuration(500);
        translationY.start();
    }
}
