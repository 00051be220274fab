/*
 * Process-wide map from download URL to OkDownload task, shared by the download code so each URL
 * has at most one registered task. Lookups and removals treat an empty URL as absent and return
 * null. getTaskStatus maps a missing task to UNKNOWN.
 */
package com.galtedor.adsdk.download;

import android.text.TextUtils;

import com.galtedor.adsdk.comm.LogUtils;
import com.galtedor.okdownload.OkDownloadStatus;
import com.galtedor.okdownload.OkDownloadStatus.DownloadStatus;
import com.liulishuo.okdownload.DownloadTask;

import java.util.concurrent.ConcurrentHashMap;

public class DownloadTaskRegistry {

    /**
     * Keyed by task.getUrl(); adding a second task with the same URL replaces the first.
     */
    public ConcurrentHashMap<String, DownloadTask> tasks = new ConcurrentHashMap<>();

    public static class RegistryHolder {

        private static final DownloadTaskRegistry INSTANCE = new DownloadTaskRegistry();

        public static DownloadTaskRegistry getInstance() {
            return INSTANCE;
        }

    }

    public static DownloadTaskRegistry getInstance() {
        return RegistryHolder.getInstance();
    }

    private DownloadTaskRegistry() {
    }

    public void addTask(DownloadTask task) {
        if (task != null) {
            LogUtils.info("MhDownload", "---addTask----" +
                    task.getFilename() +
                    "   task=" + task);
            tasks.put(task.getUrl(), task);
        }
    }

    public boolean containsTask(String durl) {
        return tasks.containsKey(durl);
    }

    /**
     * UNKNOWN when no task is registered for durl or durl is empty.
     */
    public DownloadStatus getTaskStatus(String durl) {
        DownloadTask dt = getTask(durl);
        if (dt != null) {
            return OkDownloadStatus.getStatus(dt);
        }
        return DownloadStatus.UNKNOWN;

    }

    public void removeTask(DownloadTask task) {
        if (task != null) {
            tasks.remove(task.getUrl());
        }
    }

    public DownloadTask getTask(String durl) {
        if (!TextUtils.isEmpty(durl)) {
            return tasks.get(durl);
        }
        return null;
    }

    /**
     * One map removal that both unregisters and returns the task, or null when absent or when the
     * URL is empty.
     */
    public DownloadTask removeAndGetTask(String durl) {
        if (!TextUtils.isEmpty(durl)) {

            return tasks.remove(durl);
        }
        return null;
    }

}
