/*
 * Single-line, centred 16 sp title with 10 dp side padding. It switches color and weight when the
 * navigator selects or deselects it, and it reports where its text sits so an indicator can match
 * the text width.
 */
package com.ui.libui.pageindicator.commonnavigator.titles;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;

import com.ui.libui.pageindicator.PageindicatorUIUtil;
import com.ui.libui.pageindicator.commonnavigator.abs.IPagerTitleView;

/**
 * 文字标题：选中时使用选中颜色并加粗，未选中时使用普通颜色。
 */
public class MyTitleView extends AppCompatTextView implements IPagerTitleView {

    private int normalColor;
    /**
     * Stays 0 until setSelectedColor is called, and is applied only in onSelected.
     */
    private int selectedColor;

    public MyTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        int padding = PageindicatorUIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        setTextColor(normalColor);
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    /**
     * 把标题宽度设为 itemSize dp
     */
    public void reSetSize(int itemSize) {
        setWidth(PageindicatorUIUtil.dip2px(getContext(), itemSize));
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
        setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    @Override
    public int getContentLeft() {
        // Assumes the text is centred: width 120 and text width 50 give 60 - 25 = 35. Integer
        // halving can trim one pixel from an odd text width.
        return getWidth() / 2 - textWidth() / 2;
    }

    @Override
    public int getContentRight() {
        return getWidth() / 2 + textWidth() / 2;
    }

    /**
     * Measures the current text with the current paint, so the result reflects whichever typeface,
     * bold or normal, is in effect.
     */
    private int textWidth() {
        Rect bound = new Rect();
        String text = getText().toString();
        getPaint().getTextBounds(text, 0, text.length(), bound);
        return bound.width();
    }
}
