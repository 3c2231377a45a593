/*
 * Static helpers for app and device facts, for sizing and clearing a directory, for finding a
 * running service, and for a scramble of a file's first bytes that undoes itself. getDirSize and
 * deleteDirContents walk a directory tree, and formatFileSize turns the byte count into text, so a
 * cache screen can measure, show and empty a folder. encryptFile is its own inverse: calling it a
 * second time on the same file restores the original bytes.
 */
package com.dalrotia.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.dalrotia.architecture.utils.UIUtils;
import com.dalrotia.questions.BuildConfig;

import java.io.File;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 应用与设备信息
 */
public class AppUtils {

    /**
     * 本地视频头部异或的字节数与密钥
     */
    private static final int ENCRYPT_LENGTH = 1024;
    /**
     * Both this key and ENCRYPT_LENGTH must stay the same, or files scrambled earlier will no
     * longer be restored by a second call.
     */
    private static final byte ENCRYPT_KEY = 0x5A;

    /**
     * 版本名 , 如 3.4.0
     */
    public static String getAppVersion() {
        // VERSION_NAME is fixed into BuildConfig at build time, so it names this build and not any
        // installed update.
        return BuildConfig.VERSION_NAME;
    }

    /**
     * 系统版本 , 如 9
     */
    public static String getSystemVersionCode() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 设备id (ANDROID_ID)
     */
    public static String getDeviseId() {
        // Uses the shared context from UIUtils, so no Context parameter is needed. A null id
        // becomes "", so callers never see null.
        String id = Settings.Secure.getString(UIUtils.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * 渠道名 : 清单里的 UMENG_CHANNEL , 没有时用构建的 flavor
     */
    public static String getChannelName(Context context) {
        try {
            // The GET_META_DATA flag is required, because without it metaData is null.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object channel = info.metaData.get("UMENG_CHANNEL");
                if (channel != null) {
                    // toString is needed because manifest meta-data that looks numeric is stored
                    // as a number rather than as a String.
                    return channel.toString();
                }
            }
        } catch (Exception e) {
            // fall through
        }
        // Used when the lookup throws, when there is no meta-data, or when the UMENG_CHANNEL key
        // is missing.
        return BuildConfig.FLAVOR;
    }

    /**
     * 目录下所有文件的总字节数
     */
    public static long getDirSize(File dir) {
        // A null or missing path counts as 0 and a plain file counts as its length. A directory
        // sums its children recursively, and one that cannot be listed (listFiles gives null) adds
        // 0.
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += getDirSize(file);
            }
        }
        return size;
    }

    /**
     * 删除目录下所有文件和子目录，目录本身保留
     */
    public static void deleteDirContents(File dir) {
        // dir must not be null. On a plain file, listFiles gives null and nothing happens. The
        // caller's loop then deletes that file.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // The child is emptied before it is deleted, because File.delete fails on a
                // directory that still has entries. Delete failures are ignored.
                deleteDirContents(file);
                file.delete();
            }
        }
    }

    /**
     * 字节数转成 B / KB / MB / GB 文字
     */
    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Each size gets one unit, with two decimals above bytes. For example, 512 gives "512B",
        // 1536 gives "1.50KB" and 1048576 gives "1.00MB". DecimalFormat follows the default
        // locale, so the decimal mark can be a comma.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / 1024.0 / 1024.0) + "MB";
        }
        return df.format(size / 1024.0 / 1024.0 / 1024.0) + "GB";
    }

    /**
     * 服务是否在运行
     */
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // Integer.MAX_VALUE asks for every running service instead of a capped count.
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            // Needs the fully qualified class name to match exactly. A simple class name never
            // matches.
            if (info.service != null && className.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 本地视频文件头部按字节异或 , 再调用一次即还原
     */
    public static void encryptFile(String path) {
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(path, "rw");
            // Only the head of the file is touched. A 300-byte file has all 300 bytes flipped, a
            // larger one only the first 1024, and an empty file none.
            int len = (int) Math.min(ENCRYPT_LENGTH, raf.length());
            byte[] buffer = new byte[len];
            raf.readFully(buffer);
            for (int i = 0; i < len; i++) {
                buffer[i] = (byte) (buffer[i] ^ ENCRYPT_KEY);
            }
            // readFully left the file pointer after the block, so the pointer goes back to 0 and
            // the same bytes are overwritten in place. The file length never changes.
            raf.seek(0);
            raf.write(buffer);
        } catch (Exception e) {
            // The error is printed and swallowed, so the caller cannot tell whether the bytes were
            // flipped.
            e.printStackTrace();
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
