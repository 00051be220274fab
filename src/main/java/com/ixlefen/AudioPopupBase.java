package com.ixlefen;

import android.app.Activity;

/** A listen-book popup that the voice dialog starts, and cancels when another one takes its place. */
public abstract class AudioPopupBase {

    public void start(Activity activity) {
        show4(activity);
    }

    public void cancel() {
        onRelease();
    }

    public abstract void show4(Activity activity);

    public abstract void onRelease();
}
