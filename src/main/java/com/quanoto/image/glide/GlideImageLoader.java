/*
 * Glide-backed ImageLoader. Each call builds a request for the URL, attaches an ImageListenerGlide
 * wrapping the caller's listener, and loads into the target view.
 */
package com.quanoto.image.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quanoto.image.ImageListener;
import com.quanoto.image.ImageLoader;

/**
 * glide实现的图片加载，结果经ImageListenerGlide回调
 */
public class GlideImageLoader extends ImageLoader {
    /**
     * Passed to Glide.with, so each request's lifetime follows this context.
     */
    private final Context context;

    public GlideImageLoader(Context context) {
        this.context = context;
    }

    @Override
    public void displayByUrl(ImageView imageView, String url, ImageListener listener) {
        Glide.with(context).load(url).listener(new ImageListenerGlide(listener)).into(imageView);
    }

    @Override
    public void displayByUrlFitCenter(ImageView imageView, String url, ImageListener listener) {
        // Same as displayByUrl, with fitCenter scaling applied through RequestOptions.
        Glide.with(context).load(url).apply(new RequestOptions().fitCenter())
                .listener(new ImageListenerGlide(listener)).into(imageView);
    }
}
