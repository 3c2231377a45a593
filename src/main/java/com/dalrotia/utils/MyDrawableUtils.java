package com.dalrotia.utils;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * 配置Drawable的工具类
 * <p>
 */

public class MyDrawableUtils {

    //Item 顶部为圆角
    public final static int MAINPAGE_FLOOR_TOP = 1;
    //Item 底部为圆角
    public final static int MAINPAGE_FLOOR_BOTTOM = 2;
    //Item 四角为圆角
    public final static int MAINPAGE_FLOOR_CORNER = 3;
    //没有圆角，默认直角
    public final static int MAINPAGE_FLOOR_DELAULT = 4;

    /**
     * 获取一个渐变Drawable
     *
     * @param type 样式规范的类型，如圆形，长方形
     * @param color 填充的颜色
     * @param radius 设置边角的弧度
     * @param stroke 边线的宽度
     * @param strokeColor 边线的颜色
     */
    public static GradientDrawable getGadientDrawabe(int type, int color, int radius, int stroke, int strokeColor) {

        GradientDrawable bgNormal = new GradientDrawable();
        // type goes straight to setShape, so it must be a GradientDrawable shape constant, not a
        // MAINPAGE_FLOOR_* value.
        bgNormal.setShape(type);  //设置形状
        bgNormal.setStroke(stroke, strokeColor);  //设置边框的颜色和宽度
        // One radius applies to all four corners, and it takes effect only for RECTANGLE.
        bgNormal.setCornerRadius(radius); //设置按钮的弧度
        bgNormal.setColor(color); //设置按钮的背景色
        return bgNormal;

    }

    /**
     * 配置正常状态和点击状态下的样式
     */
    private static StateListDrawable getSelector(GradientDrawable normal, GradientDrawable press) {

        StateListDrawable drawableSelector = new StateListDrawable();
        //给它们添加状态
        drawableSelector.addState(new int[]{android.R.attr.state_pressed}, press);
        //设置为空时页面显示的效果
        drawableSelector.addState(new int[]{}, normal);
        return drawableSelector;

    }

    /**
     * @param normalColor 默认的填充颜色
     * @param pressColor 点击背景的填充颜色
     * @param radius 设置边角的弧度
     * @param stroke 边线的宽度
     * @param strokeColor 边线的颜色
     * @param shouldAddPressState  true表示用户想要一个presseState
     * @param type 样式规范的类型，如圆形，长方形
     */
    public static StateListDrawable getSelector(int normalColor, int pressColor, int radius, int stroke, int strokeColor, boolean shouldAddPressState, int type) {


        GradientDrawable bgNormal = getGadientDrawabe(type, normalColor, radius, stroke, strokeColor);
        if (shouldAddPressState) {
            GradientDrawable bgPressed = getGadientDrawabe(type, pressColor, radius, stroke, strokeColor);
            return getSelector(bgNormal, bgPressed);
        }
        // Without a press state, the normal drawable is used for every state.
        return getSelector(bgNormal);

    }

    /**
     * 配置正常状态下的样式
     */
    private static StateListDrawable getSelector(GradientDrawable normal) {


        StateListDrawable drawableSelector = new StateListDrawable();
        //设置为空时页面显示的效果
        drawableSelector.addState(new int[]{}, normal);

        return drawableSelector;

    }
    /**
     * 按圆角位置生成矩形背景
     *
     * @param floorType 底部Item样式变化标记位
     * @param color 填充的颜色
     * @param radius 设置边角的弧度
     */
    public static GradientDrawable getMainFloorTopDrawable(int floorType, int color, int radius) {

        GradientDrawable bgNormal = new GradientDrawable();
        // MAINPAGE_FLOOR_DELAULT, or any other value, sets no radius and gives square corners.
        switch (floorType) {
            case MAINPAGE_FLOOR_TOP:
                // The array holds four x/y pairs: top-left, top-right, bottom-right, bottom-left.
                // For example, radius 8 gives {8,8,8,8,0,0,0,0}, which rounds only the top
                // corners.
                bgNormal.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
                break;
            case MAINPAGE_FLOOR_BOTTOM:
                bgNormal.setCornerRadii(new float[]{0, 0, 0, 0, radius, radius, radius, radius});
                break;
            case MAINPAGE_FLOOR_CORNER:
                bgNormal.setCornerRadius(radius);
                break;
        }
        bgNormal.setShape(GradientDrawable.RECTANGLE);  //设置形状
        bgNormal.setColor(color); //设置按钮的背景色
        return bgNormal;

    }
}
