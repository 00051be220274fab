package com.ad.splash.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

import java.lang.ref.WeakReference;

/**
 * Activity生命周期跟踪器
 * 方法体由加固运行时按编号执行
 */
public final class ActivityTracker {
    public static final ActivityTracker INSTANCE = new ActivityTracker();

    /**
     * Starts as an empty string rather than null.
     */
    public static String version = "";
    /**
     * Weak so a finished activity can be collected. get() may return null at any time.
     */
    public static WeakReference<Activity> currentActivity;
    public static int count;
    public static boolean foreground;
    public static boolean visible;
    /**
     * Bound to the main looper at class load, so posted work runs on the UI thread whichever
     * thread posts it.
     */
    public static Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One shared callbacks object is used for every registration.
     */
    public static LifecycleCallbacks lifecycleCallbacks = new LifecycleCallbacks();

    /**
     * Static entries. Null fills the receiver slot and the tracker is passed as the first
     * argument.
     */
    public static final void access$initialize(ActivityTracker activityTracker) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12787, null, activityTracker);
    }

    public static final void access$setCount$p(ActivityTracker activityTracker, int count) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12750, null, activityTracker, count);
    }

    public static final void access$bind(ActivityTracker activityTracker, Activity activity) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12749, null, activityTracker, activity);
    }

    public static final void access$setVersion$p(ActivityTracker activityTracker, String version) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12752, null, activityTracker, version);
    }

    public static final void access$setForeground$p(ActivityTracker activityTracker, boolean foreground) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12751, null, activityTracker, foreground);
    }

    public static final void access$onStart(ActivityTracker activityTracker) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12746, null, activityTracker);
    }

    public static final int access$getCount$p(ActivityTracker activityTracker) {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-12745, null, activityTracker);
    }

    public static final Handler access$getHandler$p(ActivityTracker activityTracker) {
        return (Handler) Abeea493da710e86f057a62a687a9b222071bade0.l(-12748, null, activityTracker);
    }

    /**
     * Activity生命周期回调
     */
    public static final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12790, this, activity, bundle);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12785, this, activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12791, this, activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12792, this, activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12788, this, activity);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12786, this, activity, bundle);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12789, this, activity);
        }

        /**
         * 完成回调任务
         */
        public static final class FinishRunnable implements Runnable {
            /**
             * Strong reference. Unlike currentActivity, it keeps the activity reachable for as
             * long as this runnable is queued.
             */
            public final Activity activity;

            public FinishRunnable(Activity activity) {
                this.activity = activity;
            }

            @Override
            public final void run() {
                Abeea493da710e86f057a62a687a9b222071bade0.v(-12795, this, null);
            }
        }
    }

    public final void initialize() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12747, this, null);
    }

    public final void bind(Activity activity) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12742, this, activity);
    }

    public final void attach(Application application) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12741, this, application);
    }

    public final void setDebug(boolean debug) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12744, this, debug);
    }

    public final void onStart() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12743, this, null);
    }

    public final void setVisible(boolean visible) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12738, this, visible);
    }

    /**
     * 获取当前Activity
     */
    public final Activity getCurrentActivity() {
        // Any result that is not an Activity fails with ClassCastException. Null passes through.
        return (Activity) Abeea493da710e86f057a62a687a9b222071bade0.l(-12737, this, null);
    }

    /**
     * 判断是否在前台
     */
    public final boolean isForeground() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-12740, this, null);
    }

    /**
     * 获取版本号
     */
    public final String getVersion() {
        return (String) Abeea493da710e86f057a62a687a9b222071bade0.l(-12739, this, null);
    }

    public final boolean isReady() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-12766, this, null);
    }

    public final boolean isInitialized() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-12765, this, null);
    }

}
