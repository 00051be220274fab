package com.ixlefen;

import android.app.Activity;

/**
 * Holds the jump that the launch intent (a deep link, shared text or a CPS channel) asks for,
 * until the home screen binds it.
 */
public class InterstitialManager {
    private static final InterstitialManager INSTANCE = new InterstitialManager();

    private ActivityBinder callback;
    private boolean pending;

    public static InterstitialManager getInstance() {
        return INSTANCE;
    }

    /** A null binder clears the one held. */
    public InterstitialManager setCallback(ActivityBinder callback) {
        this.callback = callback;
        this.pending = false;
        return this;
    }

    /** Marks the held jump as due: the next bind runs it. */
    public void show() {
        pending = callback != null;
    }

    public boolean hasCallback() {
        return callback != null;
    }

    /** Runs the due jump on the activity once, then lets it go. */
    public void bind(Activity activity) {
        ActivityBinder binder = callback;
        if (binder == null || !pending || activity == null) {
            return;
        }
        callback = null;
        pending = false;
        binder.bindActivity(activity);
        binder.unbindActivity();
    }
}
