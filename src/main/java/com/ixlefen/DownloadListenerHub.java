/*
 * Routes download events (block start, progress, block end, task end) first to an optional
 * interceptor and then to an optional listener, keeping per-task byte counts in a TaskInfo held by
 * a TaskInfoStore. Each dispatch looks up the task's info, asks the interceptor, and stops if it
 * returns true; otherwise it forwards the event to the listener. Progress counts are updated
 * before the interceptor is asked, so they stay current even when an event is intercepted. Block
 * start and progress do nothing for a task with no stored info, while block end creates that info
 * from the block info it receives.
 */
package com.ixlefen;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DownloadListenerHub<T extends DownloadListenerHub.TaskInfo> {

  public static class TaskInfo implements TaskInfoStore.TaskInfoHolder {
    public final int taskId;
    /**
     * Block layout bound by bindBlockInfo; dispatchBlockStart reads the block at the event's index
     * from it.
     */
    public DownloadBlockInfo blockInfo;
    /**
     * Sum of consumed bytes over all blocks, raised by each progress event.
     */
    public long totalLength;
    /**
     * block index -> consumed bytes of that block
     */
    public SparseArray<Long> blockLengths;

    public TaskInfo(int taskId) {
      this.taskId = taskId;
    }

    @Override
    public int getId() {
      return taskId;
    }

    /**
     * Resets the counts from the block info: each block's consumed bytes seed its entry, and their
     * sum becomes totalLength. For example, blocks with 100 and 250 consumed bytes give
     * totalLength 350.
     */
    @Override
    public void bindBlockInfo(@NonNull DownloadBlockInfo info) {
      this.blockInfo = info;
      this.totalLength = 0;
      final SparseArray<Long> blockLengths = new SparseArray<>();
      final int count = info.getBlockCount();
      for (int i = 0; i < count; i++) {
        final ByteRange block = info.getBlock(i);
        blockLengths.put(i, block.getConsumed());
        this.totalLength += block.getConsumed();
      }
      this.blockLengths = blockLengths;
    }
  }

  public interface DownloadInterceptor {
    boolean shouldInterceptBlockStart(DownloadTask3 downloadTask, int blockIndex, TaskInfo info);

    boolean shouldInterceptProgress(@NonNull DownloadTask3 task, int blockIndex,
        long increaseBytes, @NonNull TaskInfo info);

    boolean shouldInterceptBlockEnd(DownloadTask3 task, @NonNull DownloadBlockInfo info,
        boolean isPaused, @NonNull TaskInfo taskInfo);

    boolean shouldInterceptTaskEnd(DownloadTask3 dlTask, com.liulishuo.okdownload.core.cause.EndCause cause,
        @Nullable Exception realCause, @NonNull TaskInfo taskInfo);
  }

  public interface DownloadListener2 {
    void onBlockStart(DownloadTask3 task, int blockIndex, ByteRange blockInfo);

    void onProgress(DownloadTask3 task, int blockIndex, long currentOffset);

    void onTotalProgress(DownloadTask3 task, long totalProgress);

    void onBlockEnd(DownloadTask3 downloadTask, @NonNull DownloadBlockInfo info, boolean isPaused,
        @NonNull TaskInfo taskInfo);

    void onTaskEnd(DownloadTask3 dlTask, com.liulishuo.okdownload.core.cause.EndCause cause,
        @Nullable Exception realCause, @NonNull TaskInfo taskInfo);
  }

  public DownloadInterceptor interceptor;
  public DownloadListener2 listener;
  public final TaskInfoStore<T> infoStore;

  public DownloadListenerHub(TaskInfoStore.Factory<T> commonFactory) {
    this.infoStore = new TaskInfoStore<>(commonFactory);
  }

  public void dispatchBlockStart(DownloadTask3 task, int blockIndex) {
    final TaskInfo info = infoStore.get(task, task.getId());
    // nothing is dispatched for a task that is not tracked
    if (info == null) return;

    // A true answer from the interceptor consumes the event, and the listener is not called.
    boolean intercept = interceptor != null
        && interceptor.shouldInterceptBlockStart(task, blockIndex, info);
    if (intercept) return;

    if (listener != null) {
      // The index must be valid for the bound blockInfo.
      listener.onBlockStart(task, blockIndex, info.blockInfo.getBlock(blockIndex));
    }
  }

  public void dispatchProgress(DownloadTask3 task, int blockIndex, long increaseBytes) {
    final TaskInfo info = infoStore.get(task, task.getId());
    if (info == null) return;

    // The block index must already have an entry, which bindBlockInfo puts there; unboxing a
    // missing entry would throw. For example, a stored 100 plus an increase of 20 stores 120, and
    // the total also rises by 20.
    final long currentOffset = info.blockLengths.get(blockIndex) + increaseBytes;
    info.blockLengths.put(blockIndex, currentOffset);
    info.totalLength += increaseBytes;

    boolean intercept = interceptor != null
        && interceptor.shouldInterceptProgress(task, blockIndex, increaseBytes, info);
    if (intercept) return;

    if (listener != null) {
      // The listener gets the block's running offset and then the task-wide total, not the
      // increment.
      listener.onProgress(task, blockIndex, currentOffset);
      listener.onTotalProgress(task, info.totalLength);
    }
  }

  public void dispatchBlockEnd(DownloadTask3 task, DownloadBlockInfo info, boolean isPaused) {
    // Unlike the start and progress paths, this path does not return early; getOrCreate binds the
    // received block info when no entry exists.
    final TaskInfo taskInfo = infoStore.getOrCreate(task, info);
    boolean intercept = interceptor != null
        && interceptor.shouldInterceptBlockEnd(task, info, isPaused, taskInfo);
    if (intercept) return;

    if (listener != null) {
      listener.onBlockEnd(task, info, isPaused, taskInfo);
    }
  }

  /**
   * This is the only synchronized dispatch. It uses find, and whatever find returns is passed on
   * as is.
   */
  public synchronized void dispatchError(DownloadTask3 task, com.liulishuo.okdownload.core.cause.EndCause cause,
      @Nullable Exception realCause) {
    final TaskInfo taskInfo = infoStore.find(task, task.getId());
    boolean intercept = interceptor != null
        && interceptor.shouldInterceptTaskEnd(task, cause, realCause, taskInfo);
    if (intercept) return;

    if (listener != null) {
      listener.onTaskEnd(task, cause, realCause, taskInfo);
    }
  }

  public void setInterceptor(@NonNull DownloadInterceptor interceptor) {
    this.interceptor = interceptor;
  }

  public void setListener(@NonNull DownloadListener2 listener) {
    this.listener = listener;
  }
}
