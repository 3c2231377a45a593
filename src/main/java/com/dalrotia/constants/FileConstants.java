/*
 * Extends the shared path constants with one more folder for course downloads; its trailing slash
 * lets file names be appended directly.
 */
package com.dalrotia.constants;

/**
 * 本地存储路径 , 同 {@link com.dalrotia.architecture.constant.FileConstants} , 另有课程下载目录
 */
public class FileConstants extends com.dalrotia.architecture.constant.FileConstants {

    public static final String LOCAL_DOWNLOAD_PATH = DALROTIA_PATH + "download/";
}
