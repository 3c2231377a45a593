/*
 * Static helpers with no shared state: they split message content into display groups, turn
 * chat-history records into list items, open a profile page in an installed app or a browser,
 * check installed packages, format durations, strings and byte counts, and save an HTTP response
 * body to a file. toChatBeans runs each record's content through groupMessages and wraps each
 * resulting group in its own item. openWeiboProfile depends on isWeiboInstalled, which depends on
 * isPackageInstalled.
 */
package com.pelvavex.live.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.quanoto.base.log.LogUtils;
import com.quanoto.base.util.ValidateUtils;
import com.pelvavex.live.bean.ZGLChatHistoryBean;
import com.pelvavex.live.bean.ZGLMqttChatBean;
import com.pelvavex.live.bean.ZGLMqttChatMulTypeBean;
import com.pelvavex.live.bean.ZGLMqttContentDataBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

public class AppHelper {


    /**
     * 将消息分组，图片做特殊处理
     *
     * @param list
     */
    public static List<List<ZGLMqttContentDataBean>> groupMessages(List<ZGLMqttContentDataBean> list) {
        // Null or empty input yields null rather than an empty list, and toChatBeans checks for
        // that null.
        if (list == null || list.size() == 0) {
            return null;
        }
        List<List<ZGLMqttContentDataBean>> data = new ArrayList<>();
        List<ZGLMqttContentDataBean> temp = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ZGLMqttContentDataBean item = list.get(i);
            // Each image becomes a one-element group, and any text gathered so far is flushed
            // first, so groups keep input order: alike texts T1 and T2 followed by an image give
            // [[T1, T2], [image]].
            if (item.isImage()) {
                if (temp.size() != 0) {
                    // A copy is stored because temp is cleared and reused; storing temp itself
                    // would empty the saved group.
                    data.add(new ArrayList<>(temp));
                    temp.clear();
                }
                //图片单独分组
                temp.add(item);
                data.add(new ArrayList<>(temp));
                temp.clear();
            } else {
                //文本分组
                if (i != 0) {
                    ZGLMqttContentDataBean preItem = list.get(i - 1);
                    if (!item.isAlike(preItem)) {
                        temp.clear();
                        temp.add(item);
                    } else {
                        temp.add(item);
                    }
                } else {
                    temp.add(item);
                }
                // Text is flushed only before an image or at the last index; a trailing image has
                // already flushed its own group, so nothing is added twice.
                if (i == list.size() - 1) {
                    if (temp.size() != 0) {
                        data.add(new ArrayList<>(temp));
                    }
                }
            }
        }
        return data;
    }

    /**
     * 传入sourceUid，如已安装微博App则进App对应用户主页，否则进微博网页主页
     * 未传sourceUid时，打开sourceUrl
     *
     * @param activity
     * @param sourceUid 微博uid
     * @param sourceUrl 微博url
     */
    public static void openWeiboProfile(Activity activity, String sourceUid, String sourceUrl) {
        if (activity == null) {
            return;
        }
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // A non-empty uid wins over sourceUrl and goes to the app URI scheme when that package is
        // installed, otherwise to a web page; with both empty nothing is started.
        if (!ValidateUtils.isEmpty(sourceUid)) {
            //跳转自己指定的微博uid
            if (isWeiboInstalled(activity)) {
                Uri uri = Uri.parse("sinaweibo://userinfo?uid=" + sourceUid);
                intent.setData(uri);
            } else {
                Uri uri = Uri.parse("http://weibo.cn/qr/userinfo?uid=" + sourceUid);
                intent.setData(uri);
            }
        } else {
            if (!ValidateUtils.isEmpty(sourceUrl)) {
                //跳转到指定的微博页面
                Uri uri = Uri.parse(sourceUrl);
                intent.setData(uri);
            } else {
                return;
            }
        }
        activity.startActivity(intent);
    }

    /**
     * 是否安装微博
     */
    public static boolean isWeiboInstalled(Context context) {
        return isPackageInstalled(context, "com.sina.weibo");
    }

    /**
     * 是否安装对应的applauncher
     *
     * @param packageName
     * @return
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            return false;
        }
        // Flag 0 asks only for basic package info; the list is scanned linearly for an exact
        // package-name match.
        List<PackageInfo> list = packageManager.getInstalledPackages(0);
        for (PackageInfo info : list) {
            if (info.packageName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 将毫秒数格式化为 时:分:秒
     *
     * @param time
     * @return
     */
    public static String formatDuration(Long time) {
        if (time == null) {
            return null;
        }
        Date date = new Date(time);
        // Hours are not capped at 24: 3725000 ms gives 1 h with 125000 ms left, then 2 min with
        // 5000 ms left, then 5 s, so 01:02:05. Leftover milliseconds are dropped, and 100 hours or
        // more print every digit.
        long hour = time / 1000 / 60 / 60;
        long component1 = time - (hour * 60l * 60l * 1000l);
        long minute = component1 / 1000 / 60;
        long component2 = component1 - (minute * 60l * 1000);
        long particular = component2 / 1000;

        StringBuilder builder = new StringBuilder();
        builder.append(hour == 0 ? "00" : (hour < 10 ? "0" + hour : hour));
        builder.append(":");
        builder.append(minute == 0 ? "00" : (minute < 10 ? "0" + minute : minute));
        builder.append(":");
        builder.append(particular == 0 ? "00" : (particular < 10 ? "0" + particular : particular));

        return builder.toString();
    }

    /**
     * 获取字符串第一位字符
     *
     * @param str
     * @return
     */
    public static String getFirstChar(String str) {
        if (ValidateUtils.isEmpty(str)) {
            return str;
        }
        return str.substring(0, 1);
    }

    /**
     * 展示前3个字符，其余缩略为...
     *
     * @param str
     * @return
     */
    public static String abbreviate(String str) {
        if (ValidateUtils.isEmpty(str)) {
            return str;
        }
        // Length is counted in chars, so "abcdef" becomes "abc..." while "abc" is kept as it is.
        if (str.length() > 3) {
            str = str.substring(0, 3) + "...";
        }
        return str;
    }

    /**
     * 历史数据转化类型
     *
     * @param data
     * @param isTeacher
     * @return
     */
    public static List<ZGLMqttChatMulTypeBean> toChatBeans(List<ZGLChatHistoryBean> data, boolean isTeacher) {
        List<ZGLMqttChatMulTypeBean> temp = new ArrayList<>();
        // One item is made per group, so a record whose content splits into three groups yields
        // three items sharing its nickname, time, user_type and id; empty content yields none.
        for (ZGLChatHistoryBean bean : data) {
            //分条数组
            List<List<ZGLMqttContentDataBean>> messages = groupMessages(bean.content.data.content);
            if (messages != null && messages.size() != 0) {
                for (int j = 0; j < messages.size(); j++) {
                    ZGLMqttChatBean authorChatBean = new ZGLMqttChatBean(
                            bean.content.data.nickname,
                            bean.content.data.time,
                            bean.content.data.user_type,
                            messages.get(j),
                            String.valueOf(bean.id), ""
                    );
                    // The type depends only on isTeacher, so every item in the returned list gets
                    // the same value.
                    ZGLMqttChatMulTypeBean authorBean = new ZGLMqttChatMulTypeBean(
                            isTeacher ? 1 : 2,
                            authorChatBean);
                    temp.add(authorBean);
                }
            }
        }
        return temp;
    }

    /**
     * Copies the body in 4096-byte chunks, logging the running total against contentLength after
     * each chunk; false means the file may hold only part of the body.
     */
    public static boolean writeBodyToFile(File file, ResponseBody body) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            try {
                byte[] fileReader = new byte[4096];
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(file);
                while (true) {
                    int read = inputStream.read(fileReader);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(fileReader, 0, read);
                    fileSizeDownloaded += read;
                    LogUtils.e("", "file download: " + fileSizeDownloaded + " of " + fileSize);
                }
                outputStream.flush();
            } finally {
                // The inner finally closes both streams whether or not the copy failed, and the
                // outer catch turns an exception from copying or closing into false.
                if (inputStream != null) inputStream.close();
                if (outputStream != null) outputStream.close();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 获取目录下所有.ts文件的总大小
     *
     * @param path
     * @return
     */
    public static long getTsFilesSize(File path) {
        long m = 0L;//单位是字节
        try {
            // Only direct children are counted, not subfolders. listFiles returns null when path
            // is not a directory or cannot be read, and the resulting exception is caught, so 0 is
            // returned.
            File[] files = path.listFiles();
            for (int i = 0; i < files.length; i++) {
                File child = files[i];
                if (child.isFile() && child.getName().endsWith(".ts")) {
                    m += child.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return m;
    }

    /**
     * 字节数转合适内存大小
     */
    public static String formatFileSize(long fileSize) {
        // Zero and negative sizes return "0" with no unit, which also keeps log10 away from values
        // it cannot take.
        if (fileSize <= 0) {
            return "0";
        }
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // grup is the power of 1024 at or below the size: 1536 gives a log ratio near 1.06, so
        // grup 1 and 1536 / 1024 = 1.5, printed as 1.5KB; 1023 gives 1023B. At most two decimals
        // are kept, so 1024 prints 1KB.
        int grup = (int) (Math.log10(fileSize) / Math.log10(1024));
        return new DecimalFormat("###0.##").format(fileSize / Math.pow(1024, grup)) + units[grup];
    }
}
