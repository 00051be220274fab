package com.ixlefen;

import android.app.Activity;

/** Told when any activity of the app resumes, pauses or is destroyed. */
public interface ActivityCallback {
    void onResume(Activity activity);

    void onPause(Activity activity);

    void onDestroy(Activity activity);
}
