package com.galtedor.okdownload;

import com.ixlefen.DownloadTask3;

import java.io.File;

/**
 * The state of a download task, read from its file: a task whose file is there is completed,
 * any other is unknown to the engine.
 */
public final class OkDownloadStatus {

    public enum DownloadStatus {
        PENDING,
        RUNNING,
        COMPLETED,
        IDLE,
        UNKNOWN
    }

    private OkDownloadStatus() {
    }

    public static boolean isCompleted(DownloadTask3 task) {
        File file = task == null ? null : task.getFile();
        return file != null && file.isFile();
    }

    public static DownloadStatus getStatus(DownloadTask3 task) {
        return isCompleted(task) ? DownloadStatus.COMPLETED : DownloadStatus.UNKNOWN;
    }

    public static DownloadStatus getCompletedStatus(DownloadTask3 task) {
        return isCompleted(task) ? DownloadStatus.COMPLETED : DownloadStatus.UNKNOWN;
    }
}
