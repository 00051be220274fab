/*
 * Contract for attaching an Activity and later releasing it.
 */
package com.ixlefen;

import android.app.Activity;

import android.app.Activity;

public interface ActivityBinder {
    void bindActivity(Activity activity);

    void unbindActivity();
}
