/*
 * Holds default behaviour for download tasks: it owns one task store, wraps a task with its block
 * info and status in a runnable, removes a task's output file, and decides whether a task may
 * resume.
 */
package com.ixlefen;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;

public class DownloadTaskHelper {

    public final TaskStore taskStore = new TaskStore();

    @NonNull
    public TaskStore getTaskStore() {
        return this.taskStore;
    }

    @NonNull
    public TaskRunnable createTask(@NonNull DownloadTask3 task, @NonNull DownloadBlockInfo info, @NonNull TaskStatus status) {
        return new TaskRunnable(task, info, status);
    }

    public void deleteOutputFile(@NonNull DownloadTask3 task) throws IOException {
        File file = task.getFile();
        if (file == null) {
            return;
        }
        // A null or absent file counts as already deleted; IOException is raised only when an
        // existing file cannot be removed.
        if (file.exists() && !file.delete()) {
            throw new IOException("Delete file failed!");
        }
    }

    public void onTaskFinished(@NonNull TaskRunnable taskRunnable, @NonNull DownloadTask3 task) {
    }

    /**
     * The global switch is checked first, so with resume disabled no per-task setting matters.
     * Otherwise a task's own override decides, and a task without one is treated as resumable.
     */
    public boolean isResumable(@NonNull DownloadTask3 task) {
        if (!DownloadEngine.getInstance().getConfig().isResumeSupported()) {
            return false;
        }
        if (task.getResumeOverride() != null) {
            return task.getResumeOverride().booleanValue();
        }
        return true;
    }
}
