/*
 * Finishes the captured activity when run, letting the finish be deferred as a Runnable.
 */
package com.ixlefen;

import android.app.Activity;

public final class FinishActivityRunnable implements Runnable {
    public final Activity activity;

    public FinishActivityRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.finish();
    }
}
