package com.ixlefen;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A download listener fed through a DownloadListenerHub: the hub's events come out as this
 * class's calls, and an assist (the hub's interceptor) may take them first.
 */
public abstract class AssistedDownloadListener implements DownloadListenerHub.DownloadListener2 {
    public final DownloadListenerHub<?> hub;

    public AssistedDownloadListener(DownloadListenerHub<?> hub) {
        this.hub = hub;
        hub.setListener(this);
    }

    public void setAssist(@NonNull DownloadListenerHub.DownloadInterceptor assist) {
        hub.setInterceptor(assist);
    }

    public abstract void onProgress(DownloadTask3 task, long currentOffset);

    public abstract void onStart(DownloadTask3 task, @NonNull DownloadBlockInfo info, boolean isFirstStart,
            @NonNull DownloadListenerHub.TaskInfo taskInfo);

    public abstract void onBlockProgress(DownloadTask3 task, int blockIndex, long currentOffset);

    public abstract void onBlockStart(DownloadTask3 task, int blockIndex, ByteRange blockInfo);

    public abstract void onError(DownloadTask3 task, com.liulishuo.okdownload.core.cause.EndCause cause,
            @Nullable Exception realCause, @NonNull DownloadListenerHub.TaskInfo taskInfo);

    @Override
    public void onProgress(DownloadTask3 task, int blockIndex, long currentOffset) {
        onBlockProgress(task, blockIndex, currentOffset);
    }

    @Override
    public void onTotalProgress(DownloadTask3 task, long totalProgress) {
        onProgress(task, totalProgress);
    }

    @Override
    public void onBlockEnd(DownloadTask3 task, @NonNull DownloadBlockInfo info, boolean isPaused,
            @NonNull DownloadListenerHub.TaskInfo taskInfo) {
        onStart(task, info, isPaused, taskInfo);
    }

    @Override
    public void onTaskEnd(DownloadTask3 task, com.liulishuo.okdownload.core.cause.EndCause cause,
            @Nullable Exception realCause, @NonNull DownloadListenerHub.TaskInfo taskInfo) {
        onError(task, cause, realCause, taskInfo);
    }
}
