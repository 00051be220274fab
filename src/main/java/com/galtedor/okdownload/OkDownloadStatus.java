package com.galtedor.okdownload;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.StatusUtil;

/**
 * The state of a download task, as the download engine's StatusUtil tells it.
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

    public static boolean isCompleted(DownloadTask task) {
        return StatusUtil.isCompleted(task);
    }

    public static DownloadStatus getStatus(DownloadTask task) {
        return DownloadStatus.valueOf(StatusUtil.getStatus(task).name());
    }

    public static DownloadStatus getCompletedStatus(DownloadTask task) {
        return DownloadStatus.valueOf(StatusUtil.isCompletedOrUnknown(task).name());
    }
}
