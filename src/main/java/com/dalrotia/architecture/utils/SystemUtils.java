/*
 * Adds a cache-folder lookup to everything AppUtils provides.
 */
package com.dalrotia.architecture.utils;

import android.content.Context;
import android.os.Environment;

import com.dalrotia.utils.AppUtils;

import java.io.File;

/**
 * 系统信息 , 同 {@link AppUtils} , 另有缓存目录
 */
public class SystemUtils extends AppUtils {

    /**
     * 缓存目录 : 存储卡可用时用外部缓存目录 , 否则用内部缓存目录
     */
    public static String getCachePath(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        // getExternalCacheDir can return null even when storage is mounted, so a null from either
        // branch falls back to the internal cache folder.
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getPath();
    }
}
