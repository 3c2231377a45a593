/*
 * Key-value settings over one private SharedPreferences file named by SP_NAME. Primitive values
 * are stored as they are. Serializable objects go through Java serialization and are kept as
 * Base64 text under a string key, so putData and getSerializableData must be used as a pair for
 * any one key. Every write uses apply, which updates memory at once and saves to disk in the
 * background.
 */
package com.dalrotia.architecture.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.dalrotia.base.BaseApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 本地配置存储 (SharedPreferences) : 基本类型直接存 , Serializable 对象序列化后以Base64存
 */
public class Sputils {

    private static final String SP_NAME = "questions_sp";
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /**
     * Uses the context from init when init has run, else the application instance. A call made
     * before either is set throws a NullPointerException.
     */
    private static SharedPreferences getSp() {
        Context context = sContext != null ? sContext : BaseApplication.getApplication();
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return getSp().getString(key, defValue);
    }

    public static void saveInt(String key, int value) {
        getSp().edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return getSp().getInt(key, defValue);
    }

    public static void saveLong(String key, long value) {
        getSp().edit().putLong(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return getSp().getLong(key, defValue);
    }

    public static void saveBoolean(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getSp().getBoolean(key, defValue);
    }

    public static void remove(String key) {
        getSp().edit().remove(key).apply();
    }

    /**
     * 对象序列化后存储 , 失败时不改动原值
     */
    public static void putData(String key, Serializable data) {
        // On any failure, such as a non-serializable object inside data, the error is logged and
        // nothing is written, so the earlier value under key remains.
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(data);
            oos.close();
            getSp().edit().putString(key, Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT)).apply();
        } catch (Exception e) {
            LogUtils.e("Sputils", "putData: " + e.getMessage());
        }
    }

    /**
     * 没有存过或读取失败时返回null
     */
    public static Serializable getSerializableData(String key) {
        String str = getSp().getString(key, null);
        // A missing key or a stored empty string returns null without any decoding attempt.
        if (str == null || str.length() == 0) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(str, Base64.DEFAULT);
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bytes));
            Object obj = ois.readObject();
            ois.close();
            // A value saved with saveString instead of putData fails Base64 or stream decoding,
            // lands in the catch and comes back as null.
            return (Serializable) obj;
        } catch (Exception e) {
            LogUtils.e("Sputils", "getSerializableData: " + e.getMessage());
            return null;
        }
    }
}
