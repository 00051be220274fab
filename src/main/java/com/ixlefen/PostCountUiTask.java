/*
 * Delivers a fetched post count to the task's listener on the UI thread. A null response skips the
 * call, and exceptions from the listener are caught.
 */
package com.ixlefen;

import com.sollalix.zhuishushenqi.model.PostCountRoot;

public class PostCountUiTask implements Runnable {
    public final PostCountTask task;
    public final PostCountRoot root;

    public PostCountUiTask(PostCountTask task, PostCountRoot root) {
        this.task = task;
        this.root = root;
    }

    @Override
    public void run() {
        try {
            if (root != null) {
                task.listener.onPostCountLoaded(task.bookId, root.getPostCount());
            }

        } catch (Exception e) {

        }
    }
}
