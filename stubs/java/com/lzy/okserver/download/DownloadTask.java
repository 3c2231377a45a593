// Stand-in for OkServer's DownloadTask (com.lzy.okserver): one download run for real through OkHttp on the OkDownload pool, resuming from the bytes already on disk, with its Progress record and listeners.
package com.lzy.okserver.download;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The priority set here only lands in the Progress record: start() hands the task itself to the
 * pool, with no priority attached. OkServer instead wraps each waiting download with its priority
 * so that its download pool runs higher priorities first.
 */
public class DownloadTask implements Runnable {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final long REFRESH_MS = 300;

    public Progress progress;
    public Map<Object, DownloadListener> listeners = new LinkedHashMap<>();

    private transient GetRequest<File> request;
    private volatile Call call;

    public DownloadTask(String tag, GetRequest<File> request) {
        this.request = request;
        Progress p = new Progress();
        p.tag = tag;
        p.url = request.getUrl();
        p.folder = OkDownload.getInstance().getFolder();
        p.status = Progress.NONE;
        p.totalSize = -1;
        p.date = System.currentTimeMillis();
        this.progress = p;
    }

    public DownloadTask(Progress progress) {
        this.progress = progress;
        this.request = OkGo.get(progress.url);
    }

    public DownloadTask priority(int priority) {
        progress.priority = priority;
        return this;
    }

    public DownloadTask extra1(Serializable extra1) {
        progress.extra1 = extra1;
        return this;
    }

    /**
     * Keeps the record in the DownloadManager.
     */
    public DownloadTask save() {
        DownloadManager.getInstance().replace(progress);
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        if (listener != null) {
            synchronized (listeners) {
                listeners.put(listener.tag, listener);
            }
        }
        return this;
    }

    public void unRegister(String tag) {
        synchronized (listeners) {
            listeners.remove(tag);
        }
    }

    /**
     * Queues the download unless it is already waiting or loading. A finished task whose file is
     * gone starts again from the beginning.
     */
    public void start() {
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
            return;
        }
        if (progress.status == Progress.FINISH) {
            if (progress.filePath != null && new File(progress.filePath).exists()) {
                postFinish(new File(progress.filePath));
                return;
            }
            progress.currentSize = 0;
            progress.fraction = 0;
        }
        progress.status = Progress.WAITING;
        progress.exception = null;
        save();
        postOnStart();
        OkDownload.getInstance().getThreadPool().execute(this);
    }

    public void pause() {
        OkDownload.getInstance().getThreadPool().remove(this);
        if (progress.status == Progress.WAITING) {
            progress.status = Progress.PAUSE;
            progress.speed = 0;
            save();
            postOnProgress();
        } else if (progress.status == Progress.LOADING) {
            // The loop sees the new status, stops and reports the pause.
            progress.status = Progress.PAUSE;
            progress.speed = 0;
            Call c = call;
            if (c != null) {
                c.cancel();
            }
        }
    }

    public void remove() {
        remove(false);
    }

    /**
     * Stops the download, forgets its record and, when asked, deletes its file.
     */
    public DownloadTask remove(boolean isDeleteFile) {
        pause();
        if (isDeleteFile) {
            deleteFile();
        }
        DownloadManager.getInstance().delete(progress.tag);
        DownloadTask task = OkDownload.getInstance().removeTask(progress.tag);
        postOnRemove();
        return task;
    }

    private void deleteFile() {
        if (!TextUtils.isEmpty(progress.filePath)) {
            new File(progress.filePath).delete();
        }
    }

    @Override
    public void run() {
        if (progress.status != Progress.WAITING) {
            return;
        }
        progress.status = Progress.LOADING;
        save();
        postOnProgress();
        RandomAccessFile out = null;
        Response response = null;
        try {
            long start = progress.currentSize;
            File file = progress.filePath != null ? new File(progress.filePath) : null;
            if (file == null || !file.exists()) {
                start = 0;
            } else if (file.length() != start) {
                start = Math.min(start, file.length());
            }
            Request.Builder builder = request.generateRequest().newBuilder();
            if (start > 0) {
                builder.header("Range", "bytes=" + start + "-");
            }
            call = OkGo.getInstance().getOkHttpClient().newCall(builder.build());
            response = call.execute();
            if (!response.isSuccessful()) {
                throw new IOException("下载失败，服务器返回 " + response.code());
            }
            ResponseBody body = response.body();
            if (body == null) {
                throw new IOException("下载失败，没有内容");
            }
            if (start > 0 && response.code() != 206) {
                start = 0;
            }
            if (TextUtils.isEmpty(progress.fileName)) {
                progress.fileName = fileNameOf(response, progress.url);
            }
            if (TextUtils.isEmpty(progress.folder)) {
                progress.folder = OkDownload.getInstance().getFolder();
            }
            File folder = new File(progress.folder);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            file = new File(folder, progress.fileName);
            progress.filePath = file.getAbsolutePath();
            long length = body.contentLength();
            progress.totalSize = length < 0 ? -1 : start + length;
            progress.currentSize = start;
            out = new RandomAccessFile(file, "rw");
            out.setLength(start);
            out.seek(start);
            InputStream in = body.byteStream();
            byte[] buffer = new byte[8192];
            long lastRefresh = System.currentTimeMillis();
            long bytesSinceRefresh = 0;
            int read;
            while (progress.status == Progress.LOADING && (read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                progress.currentSize += read;
                bytesSinceRefresh += read;
                long now = System.currentTimeMillis();
                if (now - lastRefresh >= REFRESH_MS) {
                    progress.speed = bytesSinceRefresh * 1000 / Math.max(1, now - lastRefresh);
                    lastRefresh = now;
                    bytesSinceRefresh = 0;
                    updateFraction();
                    postOnProgress();
                }
            }
            out.close();
            out = null;
            if (progress.status != Progress.LOADING) {
                save();
                postOnProgress();
                return;
            }
            if (progress.totalSize < 0) {
                progress.totalSize = progress.currentSize;
            }
            updateFraction();
            progress.fraction = 1f;
            progress.speed = 0;
            progress.status = Progress.FINISH;
            save();
            postFinish(file);
        } catch (Exception e) {
            if (progress.status == Progress.PAUSE) {
                save();
                postOnProgress();
                return;
            }
            progress.status = Progress.ERROR;
            progress.speed = 0;
            progress.exception = e;
            save();
            postOnError();
        } finally {
            call = null;
            if (response != null) {
                response.close();
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private void updateFraction() {
        if (progress.totalSize > 0) {
            progress.fraction = Math.min(1f, progress.currentSize * 1f / progress.totalSize);
        }
    }

    private static String fileNameOf(Response response, String url) {
        String disposition = response.header("Content-Disposition");
        if (disposition != null) {
            int i = disposition.toLowerCase().indexOf("filename=");
            if (i >= 0) {
                String name = disposition.substring(i + 9).replace("\"", "").trim();
                int semi = name.indexOf(';');
                if (semi >= 0) {
                    name = name.substring(0, semi);
                }
                if (!name.isEmpty()) {
                    return name;
                }
            }
        }
        String name = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(name)) {
            name = "nofilename";
        }
        return name;
    }

    private List<DownloadListener> listenerList() {
        synchronized (listeners) {
            return new ArrayList<>(listeners.values());
        }
    }

    private void postOnStart() {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listenerList()) {
                    listener.onStart(progress);
                    listener.onProgress(progress);
                }
            }
        });
    }

    private void postOnProgress() {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listenerList()) {
                    listener.onProgress(progress);
                }
            }
        });
    }

    private void postOnError() {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listenerList()) {
                    listener.onProgress(progress);
                    listener.onError(progress);
                }
            }
        });
    }

    private void postFinish(final File file) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listenerList()) {
                    listener.onProgress(progress);
                    listener.onFinish(file, progress);
                }
            }
        });
    }

    private void postOnRemove() {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listenerList()) {
                    listener.onRemove(progress);
                }
                synchronized (listeners) {
                    listeners.clear();
                }
            }
        });
    }
}
