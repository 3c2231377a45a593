/*
 * A LinearLayout that draws its own shaped background from XML attributes or setters, stays
 * clickable and centers its children. The constructor reads colors, corner radius, shape type, an
 * optional stroke and two flags, then init builds a StateListDrawable from those fields. Each
 * setter changes fields and calls init again, so the background is rebuilt on every change.
 */
package com.dalrotia.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.dalrotia.architecture.utils.LogUtils;
import com.dalrotia.questions.R;
import com.dalrotia.utils.MyDrawableUtils;
import com.dalrotia.utils.UIUtils;

/**
 * 自定义控件
 * 带形状背景的的LinearLayout
 */
public class ShapeBackGroundView extends LinearLayout {
    // 是否显示背景点击效果
    private boolean showPressState = false;
    // 是否透明
    private boolean translateState = false;
    // 背景正常颜色
    private int normalColor;
    // 背景点击颜色
    private int pressColor;
    // 圆角
    private int radius;
    // 形状
    private int shapeType;
    // 描边宽度
    private int stoke;

    // 描边颜色
    private int stokeColor;

    public ShapeBackGroundView(Context context) {
        this(context, null);
    }

    public ShapeBackGroundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeBackGroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 获取自定义属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ShapeBackGroundView);
        try {
            // Attributes are read by their index in the ShapeBackGroundView styleable array. Both
            // colors default to the same resource color, radius to 5dp and shape type to 0.
            normalColor = ta.getColor(1, getResources().getColor(R.color.c6494fe));
            pressColor = ta.getColor(2, getResources().getColor(R.color.c6494fe));
            radius = (int) ta.getDimension(3, UIUtils.dp2px(context, 5));
            shapeType = ta.getInt(0, 0);
            boolean showStoke = ta.getBoolean(5, false);
            if (showStoke) {
                // 设置了需要描边并且在此获取描边属性
                stoke = (int) ta.getDimension(6, UIUtils.dp2px(context, 1));
                stokeColor = ta.getColor(7, getResources().getColor(R.color.c6494fe));
            } else {
                // 没有描边
                stoke = 0;
                // Stroke color copies the fill color read just above.
                stokeColor = normalColor;
            }
            showPressState = ta.getBoolean(4, false);
            translateState = ta.getBoolean(8, false);
        } catch (Exception e) {
            LogUtils.d("ShapeBackGroundView初始化失败");
        }
        // Recycle runs whether or not reading failed, before init uses the fields.
        ta.recycle();
        init();
    }

    public void setNormalColor(int color) {
        this.normalColor = color;
        init();
    }

    public void setShapeBackGround(int backgroundColor, int strokeColor) {
        this.normalColor = backgroundColor;
        this.stokeColor = strokeColor;
        init();
    }

    public void init() {
        this.setClickable(true);
        // With transparency on, normalColor is overwritten on every init, so setNormalColor and
        // setShapeBackGround cannot change the fill; pressColor is untouched.
        if (translateState) {
            normalColor = Color.TRANSPARENT;
        }
        StateListDrawable selector = MyDrawableUtils.getSelector(normalColor, pressColor, radius, stoke, stokeColor, showPressState, shapeType);
        this.setBackgroundDrawable(selector);
        this.setGravity(Gravity.CENTER);
    }
}
