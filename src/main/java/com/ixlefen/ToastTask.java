/*
 * Holds an activity, message and duration so that the toast can be shown later, for example when
 * posted to the UI thread, which Toast needs.
 */
package com.ixlefen;

import android.app.Activity;
import android.widget.Toast;

public class ToastTask implements Runnable {
    public final Activity activity;
    public final String message;
    public final int duration;

    public ToastTask(Activity activity, String message, int duration) {
        this.activity = activity;
        this.message = message;
        this.duration = duration;
    }

    @Override
    public void run() {
        Toast.makeText(activity, message, duration).show();
    }
}
