/*
 * A Runnable that, when run, finishes the Activity it was built with, so finishing can be deferred
 * to any code that takes a Runnable.
 */
package com.ixlefen;

import android.app.Activity;

public final class ActivityFinisher2 implements Runnable {
    public final Activity activity;

    public ActivityFinisher2(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.finish();
    }
}
