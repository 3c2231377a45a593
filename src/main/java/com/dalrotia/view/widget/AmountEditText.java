/*
 * Edit text for amounts that limits input to digits with one decimal point and at most two decimal
 * places. Every constructor runs init, which sets a numeric decimal keyboard and replaces any
 * filters with AmountFilter. The filter builds the text that an edit would produce and rejects the
 * whole edit if that text breaks either rule.
 */
package com.dalrotia.view.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;

/**
 * 分数输入框：只能输入数字和一个小数点，小数点后最多两位。
 */
public class AmountEditText extends AppCompatEditText {

    private static final int DECIMAL_DIGITS = 2;

    public AmountEditText(Context context) {
        super(context);
        init();
    }

    public AmountEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AmountEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setFilters(new InputFilter[]{new AmountFilter()});
    }

    /**
     * 拒绝第二个小数点以及小数点后超过两位的输入。
     */
    private static class AmountFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The candidate text is the kept text before the edit, then the inserted slice, then
            // the kept text after it. For 12.3 with 4 typed at the end, this gives 12.34.
            String result = dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length());
            int point = result.indexOf('.');
            if (point >= 0) {
                // A second point anywhere rejects the edit by replacing the inserted text with
                // nothing.
                if (result.indexOf('.', point + 1) >= 0) {
                    return "";
                }
                // Counts the characters after the first point. For 12.345 that is 6 - 2 - 1 = 3,
                // which is more than two, so the edit is refused.
                if (result.length() - point - 1 > DECIMAL_DIGITS) {
                    return "";
                }
            }
            // Null keeps the edit exactly as typed.
            return null;
        }
    }
}
