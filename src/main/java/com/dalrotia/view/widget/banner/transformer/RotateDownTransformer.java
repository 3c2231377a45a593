/*
 * Tilts a page about its bottom-centre point by 18.75 degrees per unit of position.
 */
package com.dalrotia.view.widget.banner.transformer;

import android.view.View;

public class RotateDownTransformer extends ABaseTransformer {

  private static final float ROT_MOD = -15f;

  @Override
  protected void onTransform(View view, float position) {
    final float width = view.getWidth();
    final float height = view.getHeight();
    // The two factors combine to 18.75 per unit: position 1 gives -15 × 1 × -1.25 = 18.75 degrees,
    // and position -1 gives -18.75.
    final float rotation = ROT_MOD * position * -1.25f;

    view.setPivotX(width * 0.5f);
    view.setPivotY(height);
    view.setRotation(rotation);
  }

  @Override
  protected boolean isPagingEnabled() {
    return true;
  }

}
