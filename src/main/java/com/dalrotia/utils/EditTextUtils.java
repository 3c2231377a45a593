/*
 * Adds an input filter that strips spaces from what is typed or pasted.
 */
package com.dalrotia.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

/**
 * 输入框工具
 */
public class EditTextUtils {

    /**
     * 禁止输入空格 (保留原有的过滤器)
     */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Returning null tells the EditText to accept the input unchanged.
                if (source == null) {
                    return null;
                }
                String text = source.subSequence(start, end).toString();
                // Only the ASCII space is removed. Typing "a b" inserts "ab", while tabs and other
                // whitespace pass through.
                if (text.contains(" ")) {
                    return text.replace(" ", "");
                }
                return null;
            }
        };
        InputFilter[] old = editText.getFilters();
        // The new filter is added after the existing ones instead of replacing them, so a length
        // limit already set still applies.
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = filter;
        editText.setFilters(filters);
    }
}
