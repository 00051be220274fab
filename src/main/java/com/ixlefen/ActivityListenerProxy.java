/*
 * Wraps a result listener so that ActivityHelper is told about each result for the stored activity
 * before the listener sees it.
 */
package com.ixlefen;

import android.app.Activity;

public class ActivityListenerProxy implements ResultCallback6 {
    public final Activity activity;
    public final ResultConsumer listener;

    public ActivityListenerProxy(Activity activity, ResultConsumer listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onResult(ActivityResult result) {
        // This runs before the null check, so the helper is notified even when no listener was
        // given.
        ActivityHelper.onResultReceived(activity);
        if (listener != null) {
            listener.onResult(result);
        }
    }
}
