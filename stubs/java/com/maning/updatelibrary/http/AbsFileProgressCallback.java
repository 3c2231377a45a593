// Stand-in for maning UpdateLibrary's AbsFileProgressCallback (com.maning.updatelibrary.http): hears a file download's start, progress and end, on the main thread.
package com.maning.updatelibrary.http;

public abstract class AbsFileProgressCallback {
    public abstract void onSuccess(String filePath);

    public abstract void onProgress(long currentLength, long totalLength, boolean isCompleted);

    public abstract void onFailed(String error);

    public abstract void onStart();

    public abstract void onCancle();
}
