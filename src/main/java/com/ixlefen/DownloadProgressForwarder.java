/*
 * Tracks download progress per block and for the whole task, and relays each event to an optional
 * DownloadCallback. create supplies the per-task state as a DownloadTaskInfo. The interceptors
 * cast the TaskInfo they receive back to that type, so they depend on the hub having built it
 * through this factory. bindBlockInfo gives that state one ProgressInfo for the task and one per
 * block index. Each interceptor updates or resets this state, calls the listener if one is set,
 * and returns true.
 */
package com.ixlefen;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**Forwards per-block and whole-task progress of a download to a {@link DownloadCallback}.
 */
public class DownloadProgressForwarder
        implements DownloadListenerHub.DownloadInterceptor, TaskInfoStore.TaskInfoFactory<DownloadProgressForwarder.DownloadTaskInfo> {

    /**
     * Null is allowed: progress and block state are still updated, but nothing is reported.
     */
    public DownloadCallback listener;

    @Override
    public boolean shouldInterceptProgress(@NonNull DownloadTask3 task, int blockIndex, long progress,
                                           @NonNull DownloadListenerHub.TaskInfo info) {
        // blockInfos stays null until bindBlockInfo has run, so this handler and the block-start
        // handler depend on binding having happened first.
        DownloadTaskInfo taskInfo = (DownloadTaskInfo) info;
        // The same progress value is passed to add on both the block's ProgressInfo and the task's
        // ProgressInfo.
        taskInfo.blockInfos.get(blockIndex).add(progress);
        taskInfo.taskInfo.add(progress);
        if (listener != null) {
            // The long argument is the block's length from blockLengths; the incoming progress
            // reaches the listener only through the ProgressInfo objects.
            listener.onBlockProgress(task, blockIndex, info.blockLengths.get(blockIndex), taskInfo.getBlockInfo(blockIndex));
            listener.onTaskProgress(task, info.totalLength, taskInfo.taskInfo);
        }
        return true;
    }

    @Override
    public boolean shouldInterceptTaskEnd(DownloadTask3 task, com.liulishuo.okdownload.core.cause.EndCause cause, @Nullable Exception realCause,
                                          @NonNull DownloadListenerHub.TaskInfo info) {
        DownloadTaskInfo taskInfo = (DownloadTaskInfo) info;
        // Null here means bindBlockInfo never ran; a fresh ProgressInfo is used so the callback
        // always receives a non-null object, as its annotation requires.
        ProgressInfo progressInfo = taskInfo.getTaskInfo();
        if (progressInfo != null) {
            progressInfo.reset();
        } else {
            progressInfo = new ProgressInfo();
        }
        if (listener != null) {
            // Every end cause is reported through onTaskError, with the task's progress already
            // reset.
            listener.onTaskError(task, cause, realCause, progressInfo);
        }
        return true;
    }

    @Override
    public boolean shouldInterceptBlockEnd(DownloadTask3 task, @NonNull DownloadBlockInfo info, boolean fromCache,
                                           @NonNull DownloadListenerHub.TaskInfo t) {
        if (listener != null) {
            // A block's end is forwarded as onTaskStart, together with its DownloadBlockInfo and
            // the cache flag.
            listener.onTaskStart(task, info, fromCache, (DownloadTaskInfo) t);
        }
        return true;
    }

    @Override
    public boolean shouldInterceptBlockStart(DownloadTask3 task, int blockIndex,
                                             DownloadListenerHub.TaskInfo info) {
        DownloadTaskInfo taskInfo = (DownloadTaskInfo) info;
        // Because the reset happens before the callback, onBlockStart sees the block's progress
        // cleared; the range comes from the bound block info.
        taskInfo.getBlockInfo(blockIndex).reset();
        if (listener != null) {
            listener.onBlockStart(task, blockIndex, info.blockInfo.getBlock(blockIndex), taskInfo.getBlockInfo(blockIndex));
        }
        return true;
    }

    @Override
    public DownloadTaskInfo create(int blockCount) {
        return new DownloadTaskInfo(blockCount);
    }

    public static class DownloadTaskInfo extends DownloadListenerHub.TaskInfo {

        public ProgressInfo taskInfo;
        public SparseArray<ProgressInfo> blockInfos;

        public DownloadTaskInfo(int blockCount) {
            super(blockCount);
        }

        @Override
        public void bindBlockInfo(@NonNull DownloadBlockInfo info) {
            super.bindBlockInfo(info);
            // Rebinding discards earlier progress: a new task ProgressInfo and a new map keyed 0
            // to blockCount - 1 replace the old ones.
            taskInfo = new ProgressInfo();
            int blockCount = info.getBlockCount();
            blockInfos = new SparseArray<>();
            for (int i = 0; i < blockCount; i++) {
                blockInfos.put(i, new ProgressInfo());
            }
        }

        public ProgressInfo getBlockInfo(int blockIndex) {
            return blockInfos.get(blockIndex);
        }

        public ProgressInfo getTaskInfo() {
            return taskInfo;
        }
    }

    public interface DownloadCallback {

        void onTaskStart(@NonNull DownloadTask3 task, @NonNull DownloadBlockInfo info, boolean fromCache,
                         @NonNull DownloadTaskInfo taskInfo);

        void onBlockStart(@NonNull DownloadTask3 task, int blockIndex, ByteRange range,
                          @NonNull ProgressInfo blockInfo);

        void onBlockProgress(@NonNull DownloadTask3 task, int blockIndex, long progress,
                             @NonNull ProgressInfo blockInfo);

        void onTaskProgress(@NonNull DownloadTask3 task, long progress, @NonNull ProgressInfo progressInfo);

        void onTaskError(@NonNull DownloadTask3 task, @NonNull com.liulishuo.okdownload.core.cause.EndCause cause, @Nullable Exception realCause,
                         @NonNull ProgressInfo taskInfo);
    }

    public void setListener(DownloadCallback downloadCallback) {
        this.listener = downloadCallback;
    }
}
