package com.ixlefen;

import android.util.SparseArray;

/** What is known of each download, by task id, while the app runs. */
public class TaskStore {
    private final SparseArray<DownloadBlockInfo> infos = new SparseArray<>();

    public synchronized DownloadBlockInfo get(int id) {
        return infos.get(id);
    }

    public synchronized void store(DownloadTask3 task, DownloadBlockInfo info) {
        infos.put(task.getId(), info);
    }

    public synchronized void remove(int id) {
        infos.remove(id);
    }
}
