/*
 * Builds what sharing a file needs: a content Uri served through the app's FileProvider, and a
 * MIME type taken from the file's extension that falls back to pdf.
 */
package com.dalrotia.lib_share.utils;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * 分享文件用的工具 : 文件的Uri和MIME类型
 */
public class FileTool {

    /**
     * 文件不存在时返回null
     */
    public static Uri getUriFromFile(Context context, File file, String contentType) {
        // A null or missing file gives null, so callers must check before sharing.
        if (file == null || !file.exists()) {
            return null;
        }
        // The authority is the package name plus ".fileprovider", and the FileProvider rules
        // require it to match the provider the app declares.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /**
     * 按扩展名取MIME类型 , 取不到时当作pdf
     */
    public static String getPdfMimeType(String filePath) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(filePath)).toString());
        String mimeType = TextUtils.isEmpty(extension) ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        // Any unknown or missing extension, such as a path ending in "notes", ends as
        // application/pdf.
        return TextUtils.isEmpty(mimeType) ? "application/pdf" : mimeType;
    }
}
