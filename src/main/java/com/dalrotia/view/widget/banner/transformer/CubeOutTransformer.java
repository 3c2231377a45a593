/*
 * Rotates a page about its vertical axis by 90 degrees per unit of position, pivoting at
 * mid-height.
 */
package com.dalrotia.view.widget.banner.transformer;

import android.view.View;

/**
 * Supports only horizontal view pagers.
 */
public class CubeOutTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View view, float position) {
        // Negative positions pivot on the right edge and the rest on the left; for example, -0.5
        // gives rotationY -45.
        view.setPivotX(position < 0 ? view.getWidth() : 0);
        view.setPivotY(view.getHeight() * 0.5f);
        view.setRotationY(90f * position);
    }

    @Override
    public boolean isPagingEnabled() {
        return true;
    }

}
