/*
 * Static helpers with no shared state: existence checks, file names taken from URLs, byte counts
 * as M or G text, a whole file as Base64, space on the external storage root read through StatFs,
 * and a content Uri turned into a path through MediaStore. Most return a default instead of
 * throwing: false, "", "0M", 0 or null.
 */
package com.dalrotia.architecture.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 文件工具 : 是否存在 , 文件名 , 大小格式化 , 存储空间 , Base64
 */
public class FileTool {

    public static boolean fileIsExists(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // A SecurityException from exists() also gives false.
        try {
            return new File(path).exists();
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isFileExists(String path) {
        return fileIsExists(path);
    }

    /**
     * 取url最后一个 / 后面的部分作文件名
     */
    public static String getFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String name = url;
        // The query is cut first so a slash inside it is not used: "a/b/c.pdf?x=1/2" gives
        // "c.pdf".
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        int index = name.lastIndexOf('/');
        // No slash returns the whole text; a trailing slash gives an empty name.
        return index >= 0 ? name.substring(index + 1) : name;
    }

    /**
     * 字节数(文字)转成 "1.25M" 这样的文字 , 不是数字时原样返回
     */
    public static String changeFileSize(String size) {
        if (TextUtils.isEmpty(size)) {
            return "0M";
        }
        try {
            double bytes = Double.parseDouble(size.trim());
            // Example: "1310720" is 1310720 / 1048576 = 1.25, so "1.25M"; rounding is half up to
            // two places.
            BigDecimal mb = new BigDecimal(bytes / 1024 / 1024).setScale(2, BigDecimal.ROUND_HALF_UP);
            return mb.toPlainString() + "M";
        } catch (NumberFormatException e) {
            // Text that is not a number, such as "abc", comes back as it is.
            return size;
        }
    }

    /**
     * 去掉多余的0 : 85.50 -> 85.5 , 90.0 -> 90
     */
    public static String formatDouble(double value) {
        // At most two decimals are kept, so 3.14159 becomes "3.14".
        DecimalFormat format = new DecimalFormat("0.##");
        return format.format(value);
    }

    public static String fileToBase64(String path) {
        FileInputStream in = null;
        try {
            File file = new File(path);
            in = new FileInputStream(file);
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            // One read may return fewer bytes than asked, so it loops until the array is full or
            // the stream ends.
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            // NO_WRAP keeps the result on one line with no line breaks.
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            // A null path or a file that can't be read gives an empty string.
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    private static StatFs getStatFs() {
        return new StatFs(Environment.getExternalStorageDirectory().getPath());
    }

    private static String formatSize(long bytes) {
        // Example: 3221225472 bytes is "3.00G"; 524288000 bytes is under 1G, so "500.00M".
        double gb = bytes / 1024.0 / 1024.0 / 1024.0;
        if (gb >= 1) {
            return new DecimalFormat("0.00").format(gb) + "G";
        }
        return new DecimalFormat("0.00").format(bytes / 1024.0 / 1024.0) + "M";
    }

    /**
     * 存储卡可用空间
     */
    public static String getAvailableSize() {
        StatFs statFs = getStatFs();
        // Blocks an app may use, times block size, gives free bytes.
        return formatSize(statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong());
    }

    /**
     * 存储卡总空间
     */
    public static String getTotalMemorySize() {
        StatFs statFs = getStatFs();
        return formatSize(statFs.getBlockCountLong() * statFs.getBlockSizeLong());
    }

    /**
     * 可用空间占总空间的百分比 (0-100)
     */
    public static int getAvailablePercent() {
        StatFs statFs = getStatFs();
        long total = statFs.getBlockCountLong();
        // Guards the division when no blocks are reported.
        if (total <= 0) {
            return 0;
        }
        // Example: 250 free of 1000 blocks gives 25; integer division drops the fraction.
        return (int) (statFs.getAvailableBlocksLong() * 100 / total);
    }

    /**
     * Uri 转成文件路径
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri with no scheme is taken as a plain path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String data = null;
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Only the DATA column is asked for; a provider without it leaves the result null.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        // Other schemes, and content with no row or column, give null.
        return data;
    }
}
