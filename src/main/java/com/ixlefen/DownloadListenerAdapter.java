/*
 * Gives download listeners a base in which task events are handled by a DownloadProgressForwarder,
 * installed as the assist and wired back to this object as its DownloadCallback. The listener hub
 * keeps per-task info made by BlockInfoFactory from the task's block count. The low-level
 * progress, start, block and error hooks are final and empty here, so subclasses implement only
 * the DownloadCallback side.
 */
package com.ixlefen;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class DownloadListenerAdapter extends AssistedDownloadListener implements
    DownloadProgressForwarder.DownloadCallback {

    public DownloadListenerAdapter() {
        this(new DownloadProgressForwarder());
    }

    /**
     * Private so the forwarder can be created once, pointed back at this adapter, and then set as
     * the assist; the public constructor supplies a fresh forwarder.
     */
    private DownloadListenerAdapter(DownloadProgressForwarder callback) {
        super(new DownloadListenerHub<>(new DownloadListenerAdapter.BlockInfoFactory()));
        callback.setListener(this);
        this.setAssist(callback);
    }

    @Override public final void onProgress(DownloadTask3 task, long currentOffset) {}

    @Override public final void onStart(DownloadTask3 task,
        @NonNull DownloadBlockInfo info, boolean isFirstStart,
        @NonNull DownloadListenerHub.TaskInfo taskInfo) {}

    @Override public final void onBlockProgress(DownloadTask3 task, int blockIndex,
        long currentOffset) {}

    @Override public final void onBlockStart(DownloadTask3 task, int blockIndex,
        ByteRange blockInfo) {}

    @Override public final void onError(DownloadTask3 task, com.liulishuo.okdownload.core.cause.EndCause cause,
        @Nullable Exception realCause, @NonNull DownloadListenerHub.TaskInfo taskInfo) {}

    /**
     * Used by the hub to create a DownloadTaskInfo sized to the block count it is given.
     */
    public static class BlockInfoFactory implements
        TaskInfoStore.InfoFactory<DownloadProgressForwarder.DownloadTaskInfo> {

        @Override public DownloadProgressForwarder.DownloadTaskInfo createInfo(int blockCount) {
            return new DownloadProgressForwarder.DownloadTaskInfo(blockCount);
        }
    }
}
