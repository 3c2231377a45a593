/*
 * Pairs creating an item view with filling it from a path string; Serializable, so implementations
 * can be serialized.
 */
package com.dalrotia.view.widget.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {
  void displayImage(Context context, String  path, T imageView);
  T createImageView(Context context);
}
