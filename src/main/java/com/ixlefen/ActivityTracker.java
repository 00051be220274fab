package com.ixlefen;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.UUID;

/**
 * Follows the app's activities for the captcha: between start and stop it holds a session id and
 * the activity in front.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private static final ActivityTracker INSTANCE = new ActivityTracker();
    private String sessionId;
    public Activity current;

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    /** Begins a new session. */
    public void start() {
        sessionId = UUID.randomUUID().toString();
    }

    public void stop() {
        current = null;
    }

    public String getSessionId() {
        return sessionId;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (current == activity) {
            current = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
