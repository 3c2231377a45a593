/*
 * Starts file downloads through the OkDownload manager, using the URL as the task tag. Each of the
 * three entry points validates the URL, looks up an existing task for the same URL, and only then
 * creates, persists and starts a new one. The exam and course variants attach a DownloadBean so
 * the item travels with the task. unRegisterDownloadListener restores persisted tasks and detaches
 * their listeners by URL tag.
 */
package com.dalrotia.utils.downloadutils;

import android.text.TextUtils;

import com.dalrotia.architecture.utils.ListUtils;
import com.dalrotia.architecture.utils.LogUtils;
import com.dalrotia.architecture.utils.ToastUtils;
import com.dalrotia.beans.oldexambean.OldExamListItemBean;
import com.dalrotia.beans.youke.CourseListBean;
import com.dalrotia.questions.R;
import com.dalrotia.utils.UIUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.List;

public class OkGoDownLoadUtils {

    /**
     * The exam variant blocks only while a same-URL task is LOADING, so a paused, failed or
     * finished task lets the request be issued again. No listener is registered here.
     */
    public static void okGoDownLoad(String mUrl, OldExamListItemBean oldExamListItemBean) {

        DownloadBean downloadBean = null;
        if (oldExamListItemBean != null) {
            downloadBean = new DownloadBean(oldExamListItemBean);
        }
        if (TextUtils.isEmpty(mUrl)) {
            ToastUtils.showLovelyToast(UIUtils.getContext(), UIUtils.getString(R.string.cannot_download));
            return;
        }
        String[] tmp = mUrl.split("/");
        if (tmp.length < 2) {
            ToastUtils.showLovelyToast(UIUtils.getContext(), UIUtils.getString(R.string.cannot_download));
            return;
        }
        GetRequest<File> request = OkGo.get(mUrl);
        DownloadTask task = OkDownload.getInstance().getTask(mUrl);
        if (task != null && task.progress.status == Progress.LOADING) {
            ToastUtils.showLovelyToast(UIUtils.getContext(), UIUtils.getString(R.string.downloading));
            return;
        }
        if(downloadBean != null){
            OkDownload.request(mUrl, request).extra1(downloadBean).save().start();
        } else {
            OkDownload.request(mUrl, request).save().start();
        }
    }

    /**
     * In the course variant, an empty URL returns silently without a toast. Any existing task for
     * the URL, whatever its status, ends the call with no message, and new tasks get a
     * LogDownloadListener.
     */
    public static void okGoDownLoad(String mUrl, CourseListBean courseListBean) {
        DownloadBean downloadBean = null;
        if (courseListBean != null) {
            downloadBean = new DownloadBean(courseListBean);
        }
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        String[] tmp = mUrl.split("/");
        if (tmp.length < 2) {
            LogUtils.d("downloadUrl-->"+mUrl);
            ToastUtils.showLovelyToast(UIUtils.getContext(), UIUtils.getString(R.string.cannot_download));
            return;
        }
        GetRequest<File> request = OkGo.get(mUrl);
        DownloadTask task = OkDownload.getInstance().getTask(mUrl);
        if (task != null) {
            return;
        }
        if(downloadBean != null){
            OkDownload.request(mUrl, request).extra1(downloadBean).save().register(new LogDownloadListener()).start();
        } else {
            OkDownload.request(mUrl, request).save().register(new LogDownloadListener()).start();
        }
    }

    /**
     * The priority variant shows the downloading toast for any existing task, even a finished one,
     * instead of starting it again.
     */
    public static void okGoDownLoad(String mUrl, int priority, DownloadListener downloadListener) {
        if (TextUtils.isEmpty(mUrl)) {
            ToastUtils.showLovelyToast(UIUtils.getContext(), UIUtils.getString(R.string.cannot_download));
            return;
        }
        String[] tmp = mUrl.split("/");
        if (tmp.length < 2) {
            ToastUtils.showLovelyToast(UIUtils.getContext(), UIUtils.getString(R.string.cannot_download));
            return;
        }
        GetRequest<File> request = OkGo.get(mUrl);
        DownloadTask task = OkDownload.getInstance().getTask(mUrl);
        if (task != null) {
            ToastUtils.showLovelyToast(UIUtils.getContext(), UIUtils.getString(R.string.downloading));
        } else {
            OkDownload.request(mUrl, request).priority(priority).save().register(new LogDownloadListener()).start();
        }
    }

    public static void unRegisterDownloadListener() {
        // Reads every saved progress record and rebuilds the tasks from them, then unregisters
        // each task's listener under its URL; null tasks or progress records are skipped.
        List<Progress> progressList = DownloadManager.getInstance().getAll();
        if (!ListUtils.isEmpty(progressList)) {
            List<DownloadTask> downloadTasks = OkDownload.restore(progressList);
            if (!ListUtils.isEmpty(downloadTasks)) {
                for (int i = 0; i < downloadTasks.size(); i++) {
                    DownloadTask downloadTask = downloadTasks.get(i);
                    if (downloadTask != null) {
                        if (downloadTask.progress != null) {
                            downloadTask.unRegister(downloadTask.progress.url);
                        }
                    }
                }
            }
        }
    }

}
