package com.ixlefen;

/** One run of a download task, with what is known of it and how the run stands. */
public class TaskRunnable {
    public final DownloadTask3 task;
    public final DownloadBlockInfo info;
    public final TaskStatus status;

    public TaskRunnable(DownloadTask3 task, DownloadBlockInfo info, TaskStatus status) {
        this.task = task;
        this.info = info;
        this.status = status;
    }
}
