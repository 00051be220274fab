/*
 * Wraps a task so any Exception it throws is caught instead of escaping run(): the failure is
 * printed, its message goes to the optional listener, and it is logged and reported to AdTracker
 * with the crash error code.
 */
package com.ixlefen;

import com.alimm.tanx.core.ut.UtErrorCode;

/**
 * 入参是一个runnable
 */
public class AdTaskRunnable  implements Runnable {
    public Runnable task;
    public String tag;
    public ErrorListener errorListener;

    public AdTaskRunnable(Runnable task, String tag) {
        this.task = task;
        this.tag = tag;
    }

    public AdTaskRunnable(Runnable task, String tag, ErrorListener errorListener) {
        this.task = task;
        this.tag = tag;
        this.errorListener = errorListener;
    }

    @Override
    public void run() {
        try {
            task.run();
        } catch (Exception e) {
            e.printStackTrace();
            // The two-argument constructor leaves errorListener null, so this callback is skipped
            // then.
            if (errorListener != null) {
                errorListener.onError(e.getMessage());
            }
            LogUtil.logError("AdTask", "AdTask", e);
            AdTracker.trackError(UtErrorCode.CRASH_ERROR.getIntCode(), "AdTask", android.util.Log.getStackTraceString(e), "AdTask");
        }
    }

    public interface ErrorListener{
        void onError(String msg);
    }
}
