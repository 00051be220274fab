package com.sollalix.zhuishushenqi;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ixlefen.AdActivityTracker;

/**
 * Registered when the app's process starts: hands each activity's resume and pause on to AdActivityTracker.
 */
public class ActivityLifecycleHandler implements Application.ActivityLifecycleCallbacks {

    public static void onProcessStart(Application application, String processName) {
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleHandler());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AdActivityTracker.getInstance().onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        AdActivityTracker.getInstance().onActivityPaused(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}
}
