/*
 * Runs on the IO pool and fetches one book's post count from the book API. It then posts a
 * PostCountUiTask to the activity's UI thread, so the listener is only called there.
 */
package com.ixlefen;

import android.app.Activity;

import com.sollalix.zhuishushenqi.model.PostCountRoot;

public class PostCountTask implements Runnable {
    public final PostCountManager manager;
    public final String bookId;
    public final Activity activity;
    public final PostCountManager.PostCountListener listener;

    public PostCountTask(PostCountManager manager, String bookId, Activity activity, PostCountManager.PostCountListener listener) {
        this.manager = manager;
        this.bookId = bookId;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // If the fetch throws, the exception is caught and the listener is never called.
            final PostCountRoot postCountRoot = BookApiProvider.getInstance().getApi().getPostCountByBook(bookId);
            // Without an activity there is no UI thread to post to, so the result is dropped.
            if (activity != null) {
                activity.runOnUiThread(new PostCountUiTask(this, postCountRoot));
            }
        } catch (Exception e) {
        }
    }
}
