/*
 * Wraps Toast.makeText with the short duration. The caller still has to call show() on the
 * returned Toast.
 */
package com.dalrotia.architecture.widget.toasty;

import android.content.Context;
import android.widget.Toast;

/**
 * 普通样式的Toast
 */
public class Toasty {

    public static Toast normal(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }
}
