package com.ixlefen;

import android.app.Activity;
import android.content.Intent;

/** Base of the platform share handlers: holds the platform and the listener told of the outcome. */
public abstract class UiHelperBase {
    private BasePayPlugin platform;
    private PlatformActionListener listener;

    public void setPlatform(BasePayPlugin platform) {
        this.platform = platform;
    }

    public void setListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** The platform sharing. */
    public BasePayPlugin getDataSource() {
        return platform;
    }

    /** The listener told of the outcome, or null. */
    public PlatformActionListener getViewBinder() {
        return listener;
    }

    public void start(Activity activity, ShareParam content) {
        share(activity, content);
    }

    public abstract void share(Activity activity, ShareParam content);

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        handleActivityResult(activity, requestCode, resultCode, data);
    }

    public abstract void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public void runOnUiThread(Activity activity, Runnable runnable) {
        activity.runOnUiThread(runnable);
    }
}
