/*
 * Abstract image-loading API; callers go through getInstance and the two display methods.
 */
package com.quanoto.image;

import android.content.Context;
import android.widget.ImageView;

import com.quanoto.image.glide.GlideImageLoader;

/**
 * 图片加载入口，具体由glide实现
 */
public abstract class ImageLoader {

    public static ImageLoader getInstance(Context context) {
        // Builds a new GlideImageLoader on every call; nothing is cached between calls.
        return new GlideImageLoader(context);
    }

    /** 按url加载，listener可为null */
    public abstract void displayByUrl(ImageView imageView, String url, ImageListener listener);

    /** 按url加载并居中适配，listener可为null */
    public abstract void displayByUrlFitCenter(ImageView imageView, String url, ImageListener listener);
}
