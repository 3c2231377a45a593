/*
 * Two small styling helpers: one builds a SpannableString from a string and returns its text, the
 * other sets the strike-through flag on a TextView's own paint.
 */
package com.dalrotia.utils;

import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class TextSpanUtils {

    /**
     * SpannableString 富文本   变色
     * @return 纯文本（不含span）
     */
    public static String setColorSpan(String str, int s, int e, int Color) {
        SpannableString spanStr=new SpannableString(str);

        ForegroundColorSpan span=new ForegroundColorSpan(Color);
        spanStr.setSpan(Color,s,e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // toString() returns only the characters, so no span reaches the caller.
        return spanStr.toString();
    }

    /**
     * 中划线  删除线
     * textView.setPaint(TextSpanUtils.setStrikethroughSpan(textView));
     * @return
     */


    // 设置删除线
    public static TextPaint setStrikethroughSpan(TextView textView) {
        TextPaint paint = textView.getPaint();
        // setFlags replaces all paint flags with this one, and the returned paint is the view's
        // own.
        paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        return paint;

    }

}
