// Stand-in for maning UpdateLibrary's DownloadFileUtils (com.maning.updatelibrary.http): downloads a URL to a file with OkHttp, reporting on the main thread; cancle(tag) stops it.
package com.maning.updatelibrary.http;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadFileUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private String url;
    private String downloadPath;
    private Object tag;

    public static DownloadFileUtils with() {
        return new DownloadFileUtils();
    }

    public DownloadFileUtils url(String url) {
        this.url = url;
        return this;
    }

    public DownloadFileUtils downloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
        return this;
    }

    public DownloadFileUtils tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /** Cancels every running download with this tag; each one's callback hears onCancle. */
    public static void cancle(Object tag) {
        if (tag == null) {
            return;
        }
        for (Call call : CLIENT.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : CLIENT.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public void execute(final AbsFileProgressCallback callback) {
        if (url == null || downloadPath == null) {
            MAIN.post(() -> callback.onFailed("url or downloadPath is empty"));
            return;
        }
        Request request = new Request.Builder().url(url).tag(tag == null ? url : tag).build();
        MAIN.post(callback::onStart);
        final File target = new File(downloadPath);
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) {
                    MAIN.post(callback::onCancle);
                } else {
                    MAIN.post(() -> callback.onFailed(String.valueOf(e.getMessage())));
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    final int code = response.code();
                    MAIN.post(() -> callback.onFailed("HTTP " + code));
                    return;
                }
                File parent = target.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                final long total = body.contentLength();
                long done = 0;
                long reported = 0;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        // Reported every 64 KB, not for every read.
                        if (done - reported >= 65536) {
                            reported = done;
                            final long current = done;
                            MAIN.post(() -> callback.onProgress(current, total, false));
                        }
                    }
                } catch (IOException e) {
                    target.delete();
                    if (call.isCanceled()) {
                        MAIN.post(callback::onCancle);
                    } else {
                        MAIN.post(() -> callback.onFailed(String.valueOf(e.getMessage())));
                    }
                    return;
                } finally {
                    response.close();
                }
                final long length = done;
                MAIN.post(() -> {
                    callback.onProgress(length, total < 0 ? length : total, true);
                    callback.onSuccess(target.getAbsolutePath());
                });
            }
        });
    }
}
