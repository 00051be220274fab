package com.ixlefen;

import android.util.SparseArray;

/** What is known of each download, by task id, while the app runs. */
public class TaskStore {
    private final SparseArray<DownloadInfo2> infos = new SparseArray<>();

    public synchronized DownloadInfo2 get(int id) {
        return infos.get(id);
    }

    public synchronized void store(DownloadTask3 task, DownloadInfo2 info) {
        infos.put(task.getId(), info);
    }

    public synchronized void remove(int id) {
        infos.remove(id);
    }
}
