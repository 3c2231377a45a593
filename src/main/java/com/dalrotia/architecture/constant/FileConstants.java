/*
 * Builds absolute storage paths under one app folder on the external storage root, resolved once
 * at class load, each ending in a slash so file names can be appended directly.
 */
package com.dalrotia.architecture.constant;

import android.os.Environment;

/**
 * 本地存储路径
 */
public class FileConstants {

    private static final String BASE_STORAGE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final String DALROTIA_PATH = BASE_STORAGE_PATH + "/dalrotia/";
    public static final String PHOTO_IMG_PATH = DALROTIA_PATH+ "image/photo/";
    public static final String WEB_IMG_PATH = DALROTIA_PATH+ "中公题库/";
    public static final String LOCAL_PDF_PATH = DALROTIA_PATH + "pdf/";
    public static final String NWN_LOCAL_PDF_PATH = DALROTIA_PATH + "nwnpdf/";

}
