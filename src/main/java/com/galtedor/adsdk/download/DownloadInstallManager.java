/*
 * Tracks finished downloads by package name and reacts when one of those packages is installed. It
 * tells DownloadManager2, so that listeners of the download URL hear onInstalled, then cancels the
 * download notification and drops the record. InstallReceiver catches installs live while it is
 * registered. checkDownloadFinish scans the pending records on the work pool to catch installs
 * that happened while it was not. init must run first, because its stored context is used for
 * registering, cancelling notifications and checking installs.
 */
package com.galtedor.adsdk.download;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.galtedor.adsdk.base.DownloadRecord;
import com.galtedor.adsdk.comm.AppInstallUtils;
import com.galtedor.adsdk.comm.DebugLog;
import com.galtedor.adsdk.comm.LogUtils;
import com.galtedor.adsdk.comm.threadpool.ThreadPoolHolder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 应用安装监听
 */
public class DownloadInstallManager {
    @SuppressLint("StaticFieldLeak")
    private static final DownloadInstallManager instance = new DownloadInstallManager();
    /**
     * Pending records keyed by package name; a second add for the same package replaces the first
     * record.
     */
    private final ConcurrentHashMap<String, DownloadRecord> pendingDownloads = new ConcurrentHashMap<>();
    private final InstallReceiver installReceiver = new InstallReceiver();
    /**
     * Matches package-added broadcasts. The constructor adds the "package" scheme because these
     * broadcasts carry data such as package:com.example.app, and a filter without a data scheme
     * matches only intents with no data.
     */
    private final IntentFilter packageFilter = new IntentFilter("android.intent.action.PACKAGE_ADDED");
    private Context context = null;
    private int registerCount = 0;
    /**
     * Set while a background scan is queued or running, so that repeated calls to
     * checkDownloadFinish do not start another one.
     */
    private volatile boolean checkingFinish = false;


    private DownloadInstallManager() {
        packageFilter.addDataScheme("package");
    }

    public static DownloadInstallManager getInstance() {
        return instance;
    }

    public class InstallReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            LogUtils.info("DownloadInstallManager", "---onReceive----");
            String action = intent.getAction();
            String pkgName;
            if (!TextUtils.isEmpty(action) && Intent.ACTION_PACKAGE_ADDED.equals(action)) {//安装应用
                try {
                    // For the data package:com.example.app the scheme-specific part is
                    // com.example.app. An intent with no data throws here, and the exception is
                    // ignored.
                    pkgName = intent.getData().getEncodedSchemeSpecificPart();
                    LogUtils.info("DownloadInstallManager", "---ACTION_PACKAGE_ADDED----" + pkgName);
                    handlePackageInstalled(pkgName, true);
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * normalFlow only changes the log text: true for a live broadcast, false when the background
     * scan found the install.
     */
    private void handlePackageInstalled(String pkgName, boolean normalFlow) {
        DebugLog.info("DownloadInstallManager", (normalFlow ? "ACTION_PACKAGE_ADDED pkgName=" : "app in background installed app delay to handle pkgName=") + pkgName);
        try {
            DownloadRecord record = pendingDownloads.get(pkgName);
            if (record != null) {
                String downloadUrl = record.url;
                LogUtils.info("DownloadInstallManager", "---downloadUrl----" + downloadUrl);
                // Listeners are told and notifications cancelled only when a record exists and has
                // a non-empty URL.
                if (!TextUtils.isEmpty(pkgName) && !TextUtils.isEmpty(downloadUrl)) {
                    DownloadManager2.getInstance().notifyInstalled(downloadUrl, pkgName);
                    cancelNotification(record.notifyId, downloadUrl);
                }
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        // Runs outside the try, so the package is dropped from pendingDownloads even when
        // notifying or cancelling failed, or when no record existed.
        removeDownloadFinish(pkgName);
    }

    /**
     * Cancels twice, once by the stored id and once by an id recomputed from the URL. Each cancel
     * has its own try, so a failure of the first still lets the second run. A null context fails
     * before either cancel, and the outer try catches it.
     */
    private void cancelNotification(int notifyId, String downloadUrl) {
        try {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            LogUtils.info("DownloadInstallManager", "---canDownloadNotify----" + notifyId);
            try {
                manager.cancel(notifyId);
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
            try {
                //repeat calculate
                int notifyIdCal = AppInstallUtils.getNotifyId(downloadUrl);
                LogUtils.info("DownloadInstallManager", "canDownloadNotify NotifyId=" + notifyIdCal + "   url=" + downloadUrl);
                manager.cancel(notifyIdCal);
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * 遍历本地，哪些在安装中URL，在本地是已经安装好的
     */
    public void checkDownloadFinish() {
        try {
            // Does nothing when a scan is already under way or no record is pending.
            if (!checkingFinish && pendingDownloads.size() > 0) {
                checkingFinish = true;
                LogUtils.info("DownloadInstallManager", "-checkDownloadFinish----start");
                ThreadPoolHolder.getWorkExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Iterating a ConcurrentHashMap does not fail when
                            // handlePackageInstalled removes entries at the same time.
                            for (Map.Entry<String, DownloadRecord> entry : pendingDownloads.entrySet()) {
                                String pkgName = entry.getKey();
                                if (AppInstallUtils.isAppInstalled(context, pkgName)) {
                                    LogUtils.info("DownloadInstallManager", "---installed----pkg=" + pkgName);
                                    // The install handling is not run on the work thread; it is
                                    // passed to DownloadManager3's postToMain with normalFlow
                                    // false.
                                    DownloadManager3.getInstance().postToMain(new Runnable() {
                                        @Override
                                        public void run() {
                                            handlePackageInstalled(pkgName, false);
                                        }
                                    });
                                } else {
                                    LogUtils.info("DownloadInstallManager", "--not -install----pkg=" + pkgName);
                                }
                            }
                        } catch (Exception ignore) {

                        }
                        LogUtils.info("DownloadInstallManager", "-checkDownloadFinish----end");
                        // Reached even after an exception, since the catch above swallows it, so a
                        // failed scan does not block later scans.
                        checkingFinish = false;
                    }
                });
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    public void removeDownloadFinish(String packageName) {
        LogUtils.info("DownloadInstallManager", "---removeDownloadFinish----pkg==" + packageName);
        try {
            // ConcurrentHashMap rejects a null key with a NullPointerException, which is caught
            // and printed here.
            pendingDownloads.remove(packageName);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    public void init(Context context) {
        if (context != null) {
            // Keeps the application context instead of the caller's context; a null argument
            // leaves any earlier context in place.
            this.context = context.getApplicationContext();
            DebugLog.info("DownloadInstallManager", "---init----");
        }
    }

    public void addDownloadFinish(String downloadUrl, String packageName, int notifyId) {
        LogUtils.info("DownloadInstallManager", "---addDownloadFinish----pkg==" + packageName + "   downloadUrl=" + downloadUrl);
        // Records with an empty URL or package name are dropped: the package name is needed to
        // match the broadcast and the URL to reach listeners.
        if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(downloadUrl)) {
            DownloadRecord mode = new DownloadRecord(downloadUrl, packageName, notifyId);
            pendingDownloads.put(packageName, mode);
        }
    }

    /**
     * Registers installReceiver only when it is not registered yet. With recheck true it then
     * scans the pending records, since the receiver did not see installs made while it was
     * unregistered. Any failure is swallowed and leaves the count unchanged, including the null
     * context when init has not run.
     */
    public void registerInstallListener(boolean recheck) {
        if (!recheck) {
            DebugLog.info("DownloadInstallManager", "---registerInstallListener----init-one time-");
        }
        try {
            if (registerCount < 1) {
                context.registerReceiver(installReceiver, packageFilter);
                registerCount++;
                if (recheck) {
                    DownloadInstallManager.getInstance().checkDownloadFinish();
                }
            }
        } catch (Throwable ignored) {
        }
        DebugLog.info("DownloadInstallManager", "---registerInstallListener----registerCount=" + registerCount);
    }

    public boolean isUnregistered() {
        return registerCount < 1;
    }

    /**
     * Registers and rescans; initInstallReceiver and resumeInstallListener register without
     * rescanning.
     */
    public void registerInstallReceiver() {
        registerInstallListener(true);
    }

    public void initInstallReceiver() {
        LogUtils.info("DownloadInstallManager", "---register Install Receiver Init----");
        registerInstallListener(false);
    }

    public void resumeInstallListener() {
        registerInstallListener(false);
    }

    /**
     * If unregisterReceiver throws, for example because the receiver is not registered, the count
     * keeps its value. Otherwise it drops by one and never goes below zero.
     */
    public void unregisterInstallReceiver() {
        try {
            context.unregisterReceiver(installReceiver);
            --registerCount;
            if (registerCount < 0) {
                registerCount = 0;
            }
        } catch (Throwable ignored) {
        }
        DebugLog.info("DownloadInstallManager", "---unregisterInstallReceiver----registerCount=" + registerCount);
    }
}
