/*
 * Pager whose pages are plain ImageViews, one per drawable resource id: instantiateItem makes the
 * view and adds it to the container, destroyItem removes it again. The view itself is the page
 * key, so isViewFromObject compares by identity.
 */
package com.dalrotia.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 引导页 : 每页一张图
 */
public class GuideAdapter extends PagerAdapter {

    private final Context context;
    private final int[] images;

    public GuideAdapter(Context context, int[] images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        // A null array gives an empty pager instead of failing.
        return images == null ? 0 : images.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(images[position]);
        // Added at full size so CENTER_CROP scales each image to fill the whole page, cropping
        // what overflows.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
