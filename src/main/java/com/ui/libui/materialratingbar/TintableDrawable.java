package com.ui.libui.materialratingbar;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * An interface for a drawable try to be tinted.
 */
public interface TintableDrawable {

	/**
	 * This takes one packed ARGB color. setTintList gives per-state colors and accepts null.
	 */
	void setTint(@ColorInt int tintColor);

	void setTintList(@Nullable ColorStateList tint);

	void setTintMode(@NonNull PorterDuff.Mode tintMode);
}
