/*
 * Loads an image from a path string into an ImageView through GlideApp, showing a placeholder
 * mipmap until the load finishes.
 */
package com.dalrotia.view.widget.banner.loader;

import android.content.Context;
import android.widget.ImageView;

import com.dalrotia.questions.GlideApp;
import com.dalrotia.questions.R;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        // Uses the application context, so the request is bound to the application rather than the
        // caller's context.
        GlideApp.with(context.getApplicationContext())
                .load(path)
                .placeholder(R.mipmap.image_mian_page_banner)
                .into(imageView);
    }


}
