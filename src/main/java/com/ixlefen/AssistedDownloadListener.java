package com.ixlefen;

public abstract class AssistedDownloadListener {

    public abstract void onProgress(DownloadTask3 task, long currentOffset);

    public abstract void onStart(DownloadTask3 task, DownloadInfo2 info, boolean isFirstStart, DownloadListenerHub.TaskInfo taskInfo);

    public abstract void onBlockProgress(DownloadTask3 task, int blockIndex, long currentOffset);

    public abstract void onBlockStart(DownloadTask3 task, int blockIndex, ByteRange blockInfo);

    public abstract void onError(DownloadTask3 task, com.galtedor.okdownload.i.e.a_2 cause, Exception realCause, DownloadListenerHub.TaskInfo taskInfo);
}
