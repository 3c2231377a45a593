/*
 * Gives every instance an icon font loaded once from the app assets and cached in static fields
 * shared by all instances; if the file can't be loaded, views keep their normal typeface.
 */
package com.dalrotia.view.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 使用 assets 中 iconfont 字体显示图标字符的TextView；字体文件不存在时使用默认字体。
 */
public class IconfontView extends AppCompatTextView {

    private static final String FONT_PATH = "iconfont.ttf";
    private static Typeface iconfont;
    private static boolean loaded;

    public IconfontView(Context context) {
        super(context);
        init(context);
    }

    public IconfontView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IconfontView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        Typeface typeface = getIconfont(context);
        if (typeface != null) {
            setTypeface(typeface);
        }
    }

    /**
     * Synchronized so only one thread loads the font; loaded is set before the attempt, so a
     * failed load is remembered and never retried, and every later call returns null.
     */
    private static synchronized Typeface getIconfont(Context context) {
        if (!loaded) {
            loaded = true;
            try {
                iconfont = Typeface.createFromAsset(context.getAssets(), FONT_PATH);
            } catch (Exception e) {
                iconfont = null;
            }
        }
        return iconfont;
    }
}
