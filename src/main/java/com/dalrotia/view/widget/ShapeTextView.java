/*
 * Text view that paints its own shaped background: XML attributes set fill, pressed fill, corner
 * radius, stroke and shape, and every change rebuilds a state list of gradient shapes and installs
 * it as the background. Setters change fields and then call refreshBackground, so the background
 * always follows the current values.
 */
package com.dalrotia.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.dalrotia.questions.R;

/**
 * 自定义控件
 * 带形状背景（圆角、描边、按下颜色）的TextView
 */
public class ShapeTextView extends AppCompatTextView {
    public static final int SHAPE_RECTANGLE = 0;
    public static final int SHAPE_OVAL = 1;

    // 背景正常颜色
    private int normalColor;
    // 背景按下颜色，0 表示与正常颜色相同
    private int pressColor;
    // 圆角
    private float radius;
    // 描边宽度
    private int strokeWidth;
    // 描边颜色
    private int strokeColor;
    // 形状
    private int shapeType;

    public ShapeTextView(Context context) {
        this(context, null);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ShapeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ShapeTextView);
        normalColor = ta.getColor(R.styleable.ShapeTextView_stv_normal_color, getResources().getColor(R.color.c6494fe));
        pressColor = ta.getColor(R.styleable.ShapeTextView_stv_press_color, 0);
        radius = ta.getDimension(R.styleable.ShapeTextView_stv_radius, 5 * density);
        // Stroke width is cut to whole pixels; the default of 0 means no stroke.
        strokeWidth = (int) ta.getDimension(R.styleable.ShapeTextView_stv_stroke_width, 0);
        // Stroke color defaults to the fill color, so a stroke given only a width blends into the
        // fill.
        strokeColor = ta.getColor(R.styleable.ShapeTextView_stv_stroke_color, normalColor);
        shapeType = ta.getInt(R.styleable.ShapeTextView_stv_shape, SHAPE_RECTANGLE);
        ta.recycle();
        // Top-start is the text view default, so it is treated as unset and replaced by centered
        // text; any other gravity from XML or style is kept, though an explicit top|start is
        // centered as well.
        if (getGravity() == (Gravity.TOP | Gravity.START)) {
            setGravity(Gravity.CENTER);
        }
        refreshBackground();
    }

    /**
     * @param colorId 背景颜色的资源id
     */
    public void setNormalColor(int colorId) {
        // Takes a color resource id, not a color value, unlike setShapeBackGround.
        this.normalColor = getResources().getColor(colorId);
        refreshBackground();
    }

    /**
     * 设置背景颜色和描边颜色（颜色值）
     */
    public void setShapeBackGround(int backgroundColor, int strokeColor) {
        this.normalColor = backgroundColor;
        this.strokeColor = strokeColor;
        // A stroke color alone would not show with width 0, so at least one pixel is set: density
        // 2.75 gives 2 px, density 0.75 gives 1 px.
        if (strokeWidth == 0) {
            strokeWidth = Math.max(1, (int) getResources().getDisplayMetrics().density);
        }
        refreshBackground();
    }

    /**
     * 设置文字颜色、背景颜色和描边颜色（颜色值）
     */
    public void setShapeBackGround(int textColor, int backgroundColor, int strokeColor) {
        setTextColor(textColor);
        setShapeBackGround(backgroundColor, strokeColor);
    }

    private GradientDrawable makeShape(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shapeType == SHAPE_OVAL ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        if (shapeType != SHAPE_OVAL) {
            drawable.setCornerRadius(radius);
        }
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        return drawable;
    }

    private void refreshBackground() {
        StateListDrawable selector = new StateListDrawable();
        // A press color of 0 adds no pressed state, so fully transparent black can't serve as a
        // press color.
        if (pressColor != 0) {
            selector.addState(new int[]{android.R.attr.state_pressed}, makeShape(pressColor));
        }
        // The catch-all empty state set must come after the pressed one, because the state list
        // uses the first entry that matches.
        selector.addState(new int[]{}, makeShape(normalColor));
        setBackground(selector);
    }
}
