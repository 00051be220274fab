/*
 * Defines a progress display: set a message and a progress value, query visibility, attach with a
 * result callback and SmsErrorHandler, and release in onDestroy.
 */
package com.ixlefen;

import android.content.Context;

public interface ProgressHandler {
    void setMessage(String message);
    boolean isShowing();
    void setProgress(int progress);
    boolean attach(final Context context, final ProgressHandler.ResultCallback callback, final SmsErrorHandler handler);
    void onDestroy();

    public interface ResultCallback {
        boolean onResult(boolean cancel, String message);
    }
}
