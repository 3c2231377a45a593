/*
 * Thin wrapper over android.util.Log and System.out, switched by one static flag; the one-argument
 * forms use the fixed tag, and json pretty-prints before logging.
 */
package com.dalrotia.architecture.utils;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 日志 : isLoggable 为false时不输出
 */
public class LogUtils {

    private static final String TAG = "questions";
    /**
     * Public and mutable; setLogEnabled or a direct write switches all output.
     */
    public static boolean isLoggable = true;

    public static void setLogEnabled(boolean enabled) {
        isLoggable = enabled;
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into "null", since Log rejects a null message.
        if (isLoggable) Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (isLoggable) Log.e(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (isLoggable) Log.i(tag, String.valueOf(msg));
    }

    public static void sout(String msg) {
        if (isLoggable) System.out.println(msg);
    }

    /**
     * 按json缩进输出 , 不是json时原样输出
     */
    public static void json(String tag, String json) {
        if (!isLoggable) return;
        String text = json;
        try {
            if (json != null) {
                String t = json.trim();
                // Only the first character picks the parser; toString(2) indents by two spaces.
                if (t.startsWith("{")) {
                    text = new JSONObject(t).toString(2);
                } else if (t.startsWith("[")) {
                    text = new JSONArray(t).toString(2);
                }
            }
        } catch (Exception e) {
            // Malformed JSON falls back to the raw text.
            text = json;
        }
        Log.d(tag, String.valueOf(text));
    }
}
