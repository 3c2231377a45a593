/*
 * Renders text in a display font read once from the app assets into static fields shared by every
 * instance, falling back to the default bold typeface when the file can't be loaded.
 */
package com.dalrotia.view.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 用醒目的 Impact 字体显示分数等数字的TextView；assets 中没有该字体时用粗体代替。
 */
public class ImpactTextView extends AppCompatTextView {

    private static final String FONT_PATH = "fonts/impact.ttf";
    private static Typeface impact;
    private static boolean loaded;

    public ImpactTextView(Context context) {
        super(context);
        init(context);
    }

    public ImpactTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ImpactTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        Typeface typeface = getImpact(context);
        setTypeface(typeface != null ? typeface : Typeface.DEFAULT_BOLD);
    }

    /**
     * Synchronized lazy load: the first caller's context reads the asset, and because loaded is
     * set beforehand, after a failure every call returns null without trying again.
     */
    private static synchronized Typeface getImpact(Context context) {
        if (!loaded) {
            loaded = true;
            try {
                impact = Typeface.createFromAsset(context.getAssets(), FONT_PATH);
            } catch (Exception e) {
                impact = null;
            }
        }
        return impact;
    }
}
