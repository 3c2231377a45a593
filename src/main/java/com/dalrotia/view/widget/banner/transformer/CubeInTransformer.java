/*
 * Rotates a page about its vertical axis by -90 degrees per unit of position.
 */
package com.dalrotia.view.widget.banner.transformer;

import android.view.View;

/**
 * Supports only horizontal view pagers.
 */
public class CubeInTransformer extends ABaseTransformer {

	@Override
	protected void onTransform(View view, float position) {
		// Positive positions pivot on the left edge and the rest on the right edge; for example,
		// 0.5 pivots at x=0 and rotates -45 degrees.
		view.setPivotX(position > 0 ? 0 : view.getWidth());
		view.setPivotY(0);
		view.setRotationY(-90f * position);
	}

	@Override
	public boolean isPagingEnabled() {
		return true;
	}
}
