/*
 * Carousel built from a full-size ViewPager with a row of dots laid over its bottom edge. The
 * setters only store values; start() turns them into page views, a fresh adapter and dots, then
 * starts a chain of delayed tasks on the main-thread handler that moves one page every DELAY_TIME.
 * A touch pauses the chain, lifting the finger restarts it, and releaseBanner() ends it. The
 * page-change listener keeps the white dot on the selected page however that page was reached.
 */
package com.dalrotia.view.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dalrotia.view.widget.banner.listener.OnBannerListener;
import com.dalrotia.view.widget.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：ViewPager 显示图片，底部圆点指示当前页，start() 后每隔 3 秒自动翻到下一页（最后一页之后回到第一页），
 * 手指按住时暂停。点击图片回调 OnBannerListener。
 */
public class Banner extends FrameLayout {
    // setIndicatorGravity 的取值
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;

    /**
     * Milliseconds between automatic page turns, and also the wait after start() or after the
     * finger lifts.
     */
    private static final long DELAY_TIME = 3000;

    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    private final List<Object> imageUrls = new ArrayList<>();
    private final List<View> imageViews = new ArrayList<>();
    private ImageLoaderInterface imageLoader;
    private OnBannerListener onBannerListener;
    private int indicatorGravity = CENTER;
    /**
     * True while the auto-play chain may repost itself; autoTask checks it, so a run already taken
     * off the queue still stops.
     */
    private boolean autoPlaying;
    /**
     * Set by start() and cleared by releaseBanner(); touch handling only pauses and resumes while
     * it is true.
     */
    private boolean started;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable autoTask = new Runnable() {
        @Override
        public void run() {
            int count = imageViews.size();
            if (count > 1 && autoPlaying) {
                // Wraps past the last page: with 3 pages and page 2 showing, next is 0, and that
                // jump back is made without the scroll animation.
                int next = (viewPager.getCurrentItem() + 1) % count;
                viewPager.setCurrentItem(next, next != 0);
                // Reposts itself only while there are at least two pages and playing is on, so a
                // single page or a stop ends the chain.
                handler.postDelayed(this, DELAY_TIME);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        lp.bottomMargin = dp(8);
        addView(indicatorLayout, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                refreshIndicator(position);
            }
        });
    }

    /**
     * Copies the items into its own list, and null leaves the banner empty; nothing changes on
     * screen until the next start().
     */
    public Banner setImages(List<?> imageUrls) {
        this.imageUrls.clear();
        if (imageUrls != null) {
            this.imageUrls.addAll(imageUrls);
        }
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /**
     * Takes LEFT, RIGHT or CENTER; any other value is treated as CENTER when the dots are built.
     */
    public Banner setIndicatorGravity(int type) {
        this.indicatorGravity = type;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.onBannerListener = listener;
        return this;
    }

    /**
     * 按当前图片重建页面和指示器，并开始自动轮播
     */
    @SuppressWarnings("unchecked")
    public Banner start() {
        // Detaches the old adapter before imageViews is cleared, because that adapter reads its
        // pages straight from imageViews.
        viewPager.setAdapter(null);
        imageViews.clear();
        for (int i = 0; i < imageUrls.size(); i++) {
            final int position = i;
            // Without a loader each page is a blank View and nothing is displayed on it.
            View imageView = imageLoader == null ? new View(getContext()) : imageLoader.createImageView(getContext());
            if (imageLoader != null) {
                // Each item is passed as text through String.valueOf, so a null item arrives as
                // the string "null".
                imageLoader.displayImage(getContext(), String.valueOf(imageUrls.get(i)), imageView);
            }
            // The listener is read at click time, so setOnBannerListener also takes effect when
            // called after start().
            imageView.setOnClickListener(v -> {
                if (onBannerListener != null) {
                    onBannerListener.OnBannerClick(position);
                }
            });
            imageViews.add(imageView);
        }
        viewPager.setAdapter(new BannerPagerAdapter());
        createIndicator();
        refreshIndicator(0);
        started = true;
        // startAutoPlay clears any pending run first, so calling start() again does not create a
        // second chain.
        startAutoPlay();
        return this;
    }

    /**
     * Called after imageViews is rebuilt: places the dot row by indicatorGravity and adds one dot
     * per page, or no dots at all for zero or one page.
     */
    private void createIndicator() {
        indicatorLayout.removeAllViews();
        LayoutParams lp = (LayoutParams) indicatorLayout.getLayoutParams();
        if (indicatorGravity == LEFT) {
            lp.gravity = Gravity.BOTTOM | Gravity.START;
        } else if (indicatorGravity == RIGHT) {
            lp.gravity = Gravity.BOTTOM | Gravity.END;
        } else {
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }
        lp.leftMargin = dp(25);
        lp.rightMargin = dp(25);
        indicatorLayout.setLayoutParams(lp);
        if (imageViews.size() <= 1) {
            return;
        }
        for (int i = 0; i < imageViews.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams dotLp = new LinearLayout.LayoutParams(dp(6), dp(6));
            dotLp.leftMargin = dp(3);
            dotLp.rightMargin = dp(3);
            indicatorLayout.addView(dot, dotLp);
        }
    }

    /**
     * Gives every dot a new oval background, white for position and the other color for the rest;
     * with no dots it does nothing.
     */
    private void refreshIndicator(int position) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            indicatorLayout.getChildAt(i).setBackground(dot);
        }
    }

    private void startAutoPlay() {
        // Removing first keeps at most one autoTask queued.
        handler.removeCallbacks(autoTask);
        autoPlaying = true;
        handler.postDelayed(autoTask, DELAY_TIME);
    }

    private void stopAutoPlay() {
        autoPlaying = false;
        handler.removeCallbacks(autoTask);
    }

    /**
     * 停止轮播并移除所有待执行的任务，页面销毁时调用
     */
    public void releaseBanner() {
        started = false;
        stopAutoPlay();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 手指按住时暂停，抬起后继续（releaseBanner 之后不再继续）
        if (started) {
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                // Any down pauses; up or cancel restarts with a full DELAY_TIME wait, not the time
                // that was left.
                stopAutoPlay();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                startAutoPlay();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: at density 2.75, 6dp is 16.5 + 0.5, giving 17.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = imageViews.get(position);
            // A view may have only one parent, so one still attached elsewhere is detached before
            // it is added to container.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
