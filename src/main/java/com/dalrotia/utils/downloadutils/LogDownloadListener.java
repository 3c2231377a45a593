/*
 * Logs each state a download task reports, so a task can be watched without a UI listener.
 */
package com.dalrotia.utils.downloadutils;

import com.dalrotia.architecture.utils.LogUtils;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadListener;

import java.io.File;

/**
 * 把下载任务的每个状态写到日志
 */
public class LogDownloadListener extends DownloadListener {

    private static final String TAG = "LogDownloadListener";

    public LogDownloadListener() {
        // Every instance passes the same tag to DownloadListener, so they can be told apart only
        // by which task they are added to.
        super(TAG);
    }

    @Override
    public void onStart(Progress progress) {
        LogUtils.d(TAG, "onStart: " + progress);
    }

    @Override
    public void onProgress(Progress progress) {
        LogUtils.d(TAG, "onProgress: " + progress);
    }

    @Override
    public void onError(Progress progress) {
        LogUtils.d(TAG, "onError: " + progress);
    }

    @Override
    public void onFinish(File file, Progress progress) {
        // Logs the file path instead of the Progress, and an empty string when no file is passed.
        LogUtils.d(TAG, "onFinish: " + (file == null ? "" : file.getPath()));
    }

    @Override
    public void onRemove(Progress progress) {
        LogUtils.d(TAG, "onRemove: " + progress);
    }
}
