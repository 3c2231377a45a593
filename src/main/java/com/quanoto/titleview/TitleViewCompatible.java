/*
 * Vertical LinearLayout that pads its top by the status bar height and holds one full-width
 * TitleView, reached through getTitleView. The padding and the child are created once, in the
 * constructor.
 */
package com.quanoto.titleview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 沉浸式状态栏下的标题栏：顶部留出状态栏高度，内含TitleView
 */
public class TitleViewCompatible extends LinearLayout {
    private TitleView titleView;

    public TitleViewCompatible(Context context) {
        super(context);
        init(context);
    }

    public TitleViewCompatible(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        if (Build.VERSION.SDK_INT >= 19) {
            // The height is looked up by name among the platform's own dimens and is only applied
            // on API 19 and above. A result of 0 means the resource was not found, so no padding
            // is added.
            int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resId > 0) {
                setPadding(0, getResources().getDimensionPixelSize(resId), 0, 0);
            }
        }
        titleView = new TitleView(context);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public TitleView getTitleView() {
        return titleView;
    }
}
