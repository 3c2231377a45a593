/*
 * Resets every transform property a page may carry from earlier frames before the subclass applies
 * its own for the same position, so effects never pile up from frame to frame.
 */
package com.dalrotia.view.widget.banner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Banner 翻页动画的基类：每次变换前先把页面恢复原状，再交给子类的 onTransform。
 * 子类不允许正常翻页（isPagingEnabled 为 false）时，页面的平移被抵消，停在原处由子类摆放。
 */
public abstract class ABaseTransformer implements ViewPager.PageTransformer {

    protected abstract void onTransform(View page, float position);

    @Override
    public void transformPage(View page, float position) {
        onPreTransform(page, position);
        onTransform(page, position);
    }

    protected boolean isPagingEnabled() {
        return false;
    }

    protected void onPreTransform(View page, float position) {
        final float width = page.getWidth();
        page.setRotationX(0);
        page.setRotationY(0);
        page.setRotation(0);
        page.setScaleX(1);
        page.setScaleY(1);
        page.setPivotX(0);
        page.setPivotY(0);
        page.setTranslationY(0);
        // With paging off this cancels the pager's own slide: width 1080 at position 0.5 gives
        // -540, holding the page in place.
        page.setTranslationX(isPagingEnabled() ? 0f : -width * position);
        // 离开屏幕的页面隐藏
        page.setAlpha(position <= -1f || position >= 1f ? 0f : 1f);
    }
}
