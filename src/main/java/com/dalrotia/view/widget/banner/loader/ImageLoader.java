/*
 * Base loader that supplies the view for each image: a rounded image view with side padding, a
 * corner radius and stretched scaling. Subclasses only implement displayImage.
 */
package com.dalrotia.view.widget.banner.loader;

import android.content.Context;
import android.widget.ImageView;

import com.dalrotia.utils.UIUtils;
import com.dalrotia.view.widget.roundimageview.RoundedImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

  @Override
  public ImageView createImageView(Context context) {
    RoundedImageView imageView = new RoundedImageView(context);
    int padding = UIUtils.dp2px(context, 15);
    imageView.setPadding(padding, 0, padding, 0);
    imageView.setCornerRadius(UIUtils.dip2px(10));
    // FIT_XY stretches the image to fill the padded area, ignoring its aspect ratio.
    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    return imageView;
  }
}
