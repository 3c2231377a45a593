/*
 * Animation listener whose three callbacks are all empty, so a subclass overrides only the ones it
 * needs and the rest do nothing.
 */
package com.dalrotia.filter_lib.util;

import android.view.animation.Animation;

/**
 * 动画监听的空实现，使用时只需重写关心的回调
 */
public class SimpleAnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
