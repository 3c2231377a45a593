/*
 * A character style that asks the paint for an underline of a set color and thickness through a
 * setUnderlineText(int, float) method, looked up by reflection on each update.
 */
package com.dalrotia.view.widget.span;

import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import java.lang.reflect.Method;

public class CustomUnderLineNew2 extends CharacterStyle implements UpdateAppearance {
    private int underLineColor;
    private float underLineThickness;

    public CustomUnderLineNew2(int underLineColor, float underLineThickness) {
        this.underLineColor = underLineColor;
        this.underLineThickness = underLineThickness;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        try {
            Method method = TextPaint.class.getMethod("setUnderlineText", new Class[]{int.class, float.class});
            method.invoke(tp, underLineColor, underLineThickness);
        } catch (Exception ex) {
            tp.setUnderlineText(true);
        }
    }
}
