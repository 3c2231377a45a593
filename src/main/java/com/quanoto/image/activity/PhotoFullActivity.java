/*
 * Full-screen image viewer. open() packs a URL list and a start position into the intent. onCreate
 * builds a black ViewPager whose pages are ImageViewWrapper views, each loading one URL. The pager
 * creates and destroys pages as the user swipes, and each destroyed page gets onDestroy before it
 * is removed.
 */
package com.quanoto.image.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.quanoto.image.ImageViewWrapper;

import java.util.ArrayList;

/**
 * 全屏看图：左右滑动浏览，从指定位置开始
 */
public class PhotoFullActivity extends AppCompatActivity {
    private static final String EXTRA_URLS = "photo_urls";
    private static final String EXTRA_POSITION = "photo_position";

    public static void open(Activity activity, String url) {
        ArrayList<String> urls = new ArrayList<>();
        urls.add(url);
        // A single URL becomes a one-item list opened at position 0.
        open(activity, 0, urls);
    }

    public static void open(Activity activity, int position, ArrayList<String> urls) {
        Intent intent = new Intent(activity, PhotoFullActivity.class);
        intent.putStringArrayListExtra(EXTRA_URLS, urls);
        intent.putExtra(EXTRA_POSITION, position);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        final ViewPager viewPager = new ViewPager(this);
        // ViewPager needs an id to save and restore its state; a generated id does not clash with
        // other views.
        viewPager.setId(View.generateViewId());
        // Opaque black background behind the images.
        viewPager.setBackgroundColor(0xff000000);
        setContentView(viewPager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A missing URL list gives zero pages, so instantiateItem never runs against null.
                return urls == null ? 0 : urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its own view, because instantiateItem returns the
                // wrapper itself.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageViewWrapper wrapper = new ImageViewWrapper(PhotoFullActivity.this);
                container.addView(wrapper, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                wrapper.loadUrl(urls.get(position));
                return wrapper;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                ((ImageViewWrapper) object).onDestroy();
                container.removeView((View) object);
            }
        });
        // Set after the adapter so the position can be applied. ViewPager clamps it to the page
        // range, so a position past the end shows the last page.
        viewPager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0));
    }
}
