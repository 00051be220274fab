package com.ixlefen;

import android.app.ActivityManager;
import android.content.Context;
import android.os.SystemClock;

import java.util.List;

/**
 * Guards around opening the reader and the app's own screens and services: a second open within
 * a second of the last is blocked (a double tap opens one reader), and whether an activity is in
 * one of the app's tasks or a service of the app is running.
 */
public class LaunchGuard {
    private static final long OPEN_INTERVAL_MS = 1000L;
    private static long lastOpen;

    /** True for an open that follows the last allowed one too closely. */
    public static synchronized boolean isBlocked() {
        long now = SystemClock.elapsedRealtime();
        if (lastOpen != 0L && now - lastOpen < OPEN_INTERVAL_MS) {
            return true;
        }
        lastOpen = now;
        return false;
    }

    public static boolean isLaunchBlocked() {
        return isBlocked();
    }

    public static boolean shouldBlockOpen() {
        return isBlocked();
    }

    private static ActivityManager activityManager() {
        Context context = GlobalConfig.getInstance().getContext();
        return context == null ? null : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    /** Whether an activity of the class is the base or the top of one of the app's tasks. */
    public static boolean isActivityInStack(String className) {
        ActivityManager manager = activityManager();
        if (manager == null || className == null) {
            return false;
        }
        for (ActivityManager.AppTask task : manager.getAppTasks()) {
            ActivityManager.RecentTaskInfo info = task.getTaskInfo();
            if ((info.baseActivity != null && className.equals(info.baseActivity.getClassName()))
                    || (info.topActivity != null && className.equals(info.topActivity.getClassName()))) {
                return true;
            }
        }
        return false;
    }

    public static boolean isServiceRunning(String className) {
        ActivityManager manager = activityManager();
        if (manager == null || className == null) {
            return false;
        }
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo service : services) {
                if (className.equals(service.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }
}
