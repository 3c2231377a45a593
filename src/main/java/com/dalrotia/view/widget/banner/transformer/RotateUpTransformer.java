/*
 * Tilts a page about its top-centre point by -15 degrees per unit of position.
 */
package com.dalrotia.view.widget.banner.transformer;

import android.view.View;

public class RotateUpTransformer extends ABaseTransformer {

  private static final float ROT_MOD = -15f;

  @Override
  protected void onTransform(View view, float position) {
    final float width = view.getWidth();
    // For example, position 0.5 gives a rotation of -7.5 degrees, and translation is reset to zero
    // on every call.
    final float rotation = ROT_MOD * position;

    view.setPivotX(width * 0.5f);
    view.setPivotY(0F);
    view.setTranslationX(0F);
    view.setRotation(rotation);
  }

  @Override
  protected boolean isPagingEnabled() {
    return true;
  }

}
