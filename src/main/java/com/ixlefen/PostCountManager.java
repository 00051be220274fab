/*
 * Keeps one shared manager, created on the first getInstance call. Each loadPostCount request runs
 * as a PostCountTask on the IO pool, which later calls the listener on the activity's UI thread.
 */
package com.ixlefen;

import android.app.Activity;

public class PostCountManager {

    public static PostCountManager instance;

    public static PostCountManager getInstance() {
        if (instance == null)
            instance = new PostCountManager();
        return instance;
    }

    public interface PostCountListener {
        void onPostCountLoaded(String bookId, int postCount);
    }

    public void loadPostCount(Activity activity, String bookId, PostCountListener listener) {
        AppExecutors.getIoPool().execute(new PostCountTask(this, bookId, activity, listener));
    }


}
