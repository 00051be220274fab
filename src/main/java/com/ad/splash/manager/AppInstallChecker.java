package com.ad.splash.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Handler;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.zalroro.ad.yzz.network.api.AdNetworkClient2.ResultCallback;
import com.zalroro.ad.yzz.network.model.TimeoutConfig;

/**
 * 应用安装检测器
 * 方法体由加固运行时按编号执行
 */
public final class AppInstallChecker {
    /**
     * All state here is static and shared. It starts false, or null for callback and handler,
     * until written.
     */
    public static boolean isInstalled;
    /**
     * This is the only flag that starts true. access$setEnabled$p is the shown path that changes
     * it.
     */
    public static boolean isEnabled = true;
    public static PackageChangeReceiver callback;
    public static Handler handler;
    public static boolean paused;

    public static final AppInstallChecker INSTANCE = new AppInstallChecker();

    /**
     * Static entries. Null fills the receiver slot and the checker is passed as the first
     * argument.
     */
    public static final void access$init(AppInstallChecker appInstallChecker) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12678, null, appInstallChecker);
    }

    public static final void access$log(AppInstallChecker appInstallChecker, String message) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12677, null, appInstallChecker, message);
    }

    public static final void access$setEnabled$p(AppInstallChecker appInstallChecker, boolean enabled) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12680, null, appInstallChecker, enabled);
    }

    public static final void access$start(AppInstallChecker appInstallChecker) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12679, null, appInstallChecker);
    }

    public static final void access$release(AppInstallChecker appInstallChecker) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12674, null, appInstallChecker);
    }

    /**
     * 包安装变更监听器
     */
    public static final class PackageChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The tracking hook runs first, so it sees every broadcast even when the handling
            // below throws.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12685, this, context, intent);
        }
    }

    /**
     * 检查任务
     */
    public static final class CheckRunnable implements Runnable {
        /**
         * Shared instance. Handler.removeCallbacks with it drops every pending post of this
         * runnable at once.
         */
        public static final CheckRunnable INSTANCE = new CheckRunnable();

        @Override
        public final void run() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12687, this, null);
        }
    }

    /**
     * 日志任务
     */
    public static final class LogRunnable implements Runnable {
        /**
         * The builder is stored by reference, not copied, so appends made after construction are
         * visible when run executes.
         */
        public final StringBuilder logBuilder;

        public LogRunnable(StringBuilder logBuilder) {
            this.logBuilder = logBuilder;
        }

        @Override
        public final void run() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12688, this, null);
        }
    }

    /**
     * 刷新任务
     */
    public static final class RefreshRunnable implements Runnable {
        /**
         * Single shared instance, as with CheckRunnable, so removing it cancels all of its pending
         * posts together.
         */
        public static final RefreshRunnable INSTANCE = new RefreshRunnable();

        @Override
        public final void run() {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12682, this, null);
        }
    }

    /**
     * 配置监听器
     */
    public static final class ConfigListener implements ResultCallback {
        @Override
        public void onFailed(String str, String str2) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12684, this, str, str2);
        }

        @Override
        public void onSuccess(String str, Object obj) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12683, this, str, obj);
        }

        /**
         * Takes a typed TimeoutConfig, whereas onSuccess receives a raw Object.
         */
        public void onResult(String orderNo, TimeoutConfig timeoutConfig) {
            Abeea493da710e86f057a62a687a9b222071bade0.v(-12681, this, orderNo, timeoutConfig);
        }
    }

    public final void track(String packageName) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12675, this, packageName);
    }

    public final PackageInfo getPackageInfo(Context context, String str) {
        // Any result that is not a PackageInfo fails with ClassCastException. Null passes through
        // and must be checked by callers.
        return (PackageInfo) Abeea493da710e86f057a62a687a9b222071bade0.l(-12673, this, context, str);
    }

    public final void register() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12676, this, null);
    }

    /**
     * Shares its name with the static field but does not read it here. The answer comes from the
     * runtime call.
     */
    public final boolean isInstalled() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-12702, this, null);
    }

    public final void unregister() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12701, this, null);
    }

    public final void schedule() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12704, this, null);
    }

    public final void cancel() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12703, this, null);
    }

    public final void refresh() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12698, this, null);
    }
}
