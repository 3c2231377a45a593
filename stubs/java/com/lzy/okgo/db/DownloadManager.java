// Stand-in for OkGo's DownloadManager (com.lzy.okgo.db): the saved download records, kept in memory (no database).
package com.lzy.okgo.db;

import com.lzy.okgo.model.Progress;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DownloadManager {

    private static final DownloadManager INSTANCE = new DownloadManager();

    private final Map<String, Progress> records = new LinkedHashMap<>();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public synchronized void replace(Progress progress) {
        records.put(progress.tag, progress);
    }

    public synchronized void delete(String tag) {
        records.remove(tag);
    }

    /**
     * Every record, newest first.
     */
    public synchronized List<Progress> getAll() {
        List<Progress> list = new ArrayList<>(records.values());
        java.util.Collections.sort(list, new java.util.Comparator<Progress>() {
            @Override
            public int compare(Progress a, Progress b) {
                return Long.compare(b.date, a.date);
            }
        });
        return list;
    }

    /**
     * The records that are not finished.
     */
    public synchronized List<Progress> getDownloading() {
        List<Progress> list = new ArrayList<>();
        for (Progress progress : getAll()) {
            if (progress.status != Progress.FINISH) {
                list.add(progress);
            }
        }
        return list;
    }

    public synchronized List<Progress> getFinished() {
        List<Progress> list = new ArrayList<>();
        for (Progress progress : getAll()) {
            if (progress.status == Progress.FINISH) {
                list.add(progress);
            }
        }
        return list;
    }
}
