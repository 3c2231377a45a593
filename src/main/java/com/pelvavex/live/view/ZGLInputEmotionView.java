/*
 * Emotion picker panel: a ViewPager whose pages are seven-column RecyclerView grids filled by
 * EmotionAdapter from image file names, with a circle indicator bound to the pager.
 */
package com.pelvavex.live.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.pelvavex.live.R;
import com.pelvavex.live.adapter.EmotionAdapter;
import com.pelvavex.live.adapter.ZGLEmotionPagerAdapter;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ZGLInputEmotionView extends LinearLayout {
    ViewPager pager;
    CirclePageIndicator indicator;

    private List<View> pageViews = new ArrayList<>();

    public ZGLInputEmotionView(Context context) {
        super(context);
        initView(context);
    }

    public ZGLInputEmotionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ZGLInputEmotionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ZGLInputEmotionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.zgl_view_emotion, null);
        this.addView(view);
        pager = (ViewPager) findViewById(R.id.view_pager);
        indicator = (CirclePageIndicator) findViewById(R.id.circle_indi);

        // The circles have no outline; the current page is filled black and the others grey.
        indicator.setStrokeWidth(0);
        indicator.setFillColor(getResources().getColor(android.R.color.black));
        indicator.setPageColor(getResources().getColor(R.color.color_99999a));

        loadEmotionPages();
    }

    private void loadEmotionPages() {
        try {
            // 3 pages of up to 20 emotions each, 48 emotions in total
            for (int i = 0; i < 3; i++) {
                RecyclerView recyclerView = new RecyclerView(getContext());
                // With seven columns, a full 20-item page takes three rows, and the last row holds
                // six items.
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 7));
                List<String> emotions = new ArrayList<>();
                // Page i covers indices from i*20 up to the smaller of (i+1)*20 and 48, so page 0
                // gets face_0 to face_19 and page 2 only face_40 to face_47.
                for (int j = i * 20; j < (i + 1) * 20 && j < 48; j++) {
                    // Locale.CHINA fixes the digit formatting, so file names do not depend on the
                    // device locale.
                    emotions.add(String.format(Locale.CHINA, "face_%d.png", j));
                }
                recyclerView.setAdapter(new EmotionAdapter(getContext(), emotions));
                pageViews.add(recyclerView);
            }
            // The adapter receives the page list only after all three pages are built.
            pager.setAdapter(new ZGLEmotionPagerAdapter(pageViews));
            indicator.setViewPager(pager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
