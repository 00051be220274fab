/*
 * Drives ad APK downloads on top of OkDownload. download() first checks whether an APK for the
 * ad's URL and package already sits on disk. If so, it cancels any registered task and then either
 * stops because the package is installed or launches the installer. Otherwise it looks the URL up
 * in DownloadTaskRegistry and either resumes an existing task according to its OkDownload status
 * or builds a new task. A new task is bound to a DownloadNotifyListener and the AdInfo through a
 * DownloadAdHolder tag keyed by the task id, then enqueued and registered. Tag 100000 carries a
 * DownloadState that the pause, delete and cancel paths write and isDeleted reads. init must run
 * with a non-null context before the methods that use context.
 */
package com.galtedor.adsdk.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.galtedor.adsdk.AdDialogActivity;
import com.galtedor.adsdk.base.AdInfo;
import com.galtedor.adsdk.comm.ApkUtil;
import com.galtedor.adsdk.comm.DebugLog;
import com.galtedor.adsdk.comm.LogUtils;
import com.galtedor.adsdk.comm.NetworkUtils2;
import com.galtedor.adsdk.comm.threadpool.ThreadPoolHolder;
import com.galtedor.okdownload.OkDownloadStatus;
import com.galtedor.okdownload.OkDownloadStatus.DownloadStatus;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.core.Util;

import java.io.File;
import java.util.List;

public class DownloadManager3 {

    /**
     * Application context, set once by init and null until then.
     */
    private Context context;

    /**
     * Private, so the one instance comes from SingletonHolder; creating it turns on OkDownload's
     * console logging.
     */
    private DownloadManager3() {
        Util.enableConsoleLog();
    }

    public void removeNotification(int id) {
        try {
            LogUtils.info("MhDownload", "----removeNotification---id---" + id);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holder idiom: INSTANCE is built when the holder class is first used, so construction is lazy
     * and guarded by class loading.
     */
    public static class SingletonHolder {

        private static final DownloadManager3 INSTANCE = new DownloadManager3();

        public static DownloadManager3 getInstance() {
            return INSTANCE;
        }

    }

    /**
     * Null contexts and every call after the first successful one are ignored, so the first
     * non-null context wins. The application context is stored rather than the argument, and
     * DownloadInstallManager is initialised with it exactly once.
     */
    public void init(Context context) {
        if (context != null) {
            if (this.context == null) {
                this.context = context.getApplicationContext();
                DownloadInstallManager.getInstance().init(this.context);
            }
        }
    }

    public Context getContext() {
        return context;
    }

    public static DownloadManager3 getInstance() {
        return SingletonHolder.getInstance();
    }

    public void download(AdInfo adInfo) {
        download(adInfo, false, false);
    }

    public void download(AdInfo adInfo, boolean isDirect) {
        download(adInfo, isDirect, false);
    }

    /**
     * isDirect skips the mobile-network confirmation before a new task. isUpdate makes a RUNNING
     * task pause and an IDLE task go through updateTask's resume path. Every exception is caught
     * and printed, so callers get no failure signal.
     */
    public void download(AdInfo adInfo, boolean isDirect, boolean isUpdate) {
        try {
            LogUtils.info("MhDownload", "---------download----------------");
            if (adInfo == null) {
                LogUtils.info("MhDownload", "---------download--------null--------");
                return;
            }

            final String durl = adInfo.getDownloadUrl();
            String fileName = ApkUtil.getApkFileName(durl, adInfo.getPackageName());
            // The click is reported before any other check, so it fires whether the call ends by
            // installing, reusing a task or creating one.
            DownloadManager2.getInstance().notifyClickDownload(durl);

            File newApkFile = ApkUtil.getApkFile(context, fileName);
            String pkg = ApkUtil.getApkPackageName(context, newApkFile);
            LogUtils.debug("MhDownload", "not install pkg= " + pkg);
            // A package name read from the file on disk means the existing file is used. Any
            // registered task for the URL is unregistered, its notification cleared and the task
            // cancelled before installing.
            if (!TextUtils.isEmpty(pkg) && newApkFile != null) {
                DownloadTask downloadTask = null;
                downloadTask = DownloadTaskRegistry.getInstance().removeAndGetTask(durl);
                if (downloadTask != null) {
                    LogUtils.debug("MhDownload", "removeNotification id" + downloadTask.getId() + "");
                    removeNotification(downloadTask.getId());

                    downloadTask.cancel();
                }

                // Installed already: nothing more to do, and no new download starts.
                if (ApkUtil.isInstalled(context, newApkFile, true)) {
                    return;
                }

                // tryInstall returns false when no activity resolves the install intent or
                // launching fails; control then falls through to the download path below.
                if (tryInstall(newApkFile)) {
                    LogUtils.info("MhDownload", "isToInstall   pkg= " + pkg + "   fileName=" + newApkFile.getAbsolutePath());
                    return;
                }

            }


            // The lookup repeats because the block above may have removed this URL's entry, in
            // which case a new task is created below.
            final DownloadTask downloadTask = DownloadTaskRegistry.getInstance().getTask(durl);
            LogUtils.info("MhDownload", "---------download-------getDownloadTask---------");
            if (downloadTask != null) {
                DownloadStatus downloadStatus = OkDownloadStatus.getStatus(downloadTask);
                DownloadStatus completedStatus = OkDownloadStatus.getCompletedStatus(downloadTask);

                LogUtils.info("MhDownload", "---------download----------------" + downloadStatus + "    completedStatus==" + completedStatus);
                // Tested in order: live status RUNNING, live status IDLE, then completed status
                // IDLE or UNKNOWN. Any other combination does nothing; for example, a RUNNING task
                // with isUpdate false is left as it is.
                if (downloadStatus == DownloadStatus.RUNNING) {
                    LogUtils.info("MhDownload", "---------download-------正在下载---------" + durl);
                    if (isUpdate) {
                        LogUtils.info("MhDownload", "---------download-------修改暂停---------" + durl);
                        updateTask(durl, downloadTask.getId(), true);
                    }
                } else if (downloadStatus == DownloadStatus.IDLE) {
                    DownloadAdHolder downloadAdHolder = getTaskState(downloadTask);
                    LogUtils.info("MhDownload", "---------download-------正在暂停---重修恢复下载------" + durl);
                    restoreTask(downloadTask, downloadAdHolder);

                    if (isUpdate) {
                        LogUtils.info("MhDownload", "---------download-------修改下载---------" + durl);
                        updateTask(durl, downloadTask.getId(), false);
                    }
                } else if (completedStatus == DownloadStatus.IDLE) {
                    DownloadAdHolder downloadAdHolder = getTaskState(downloadTask);
                    LogUtils.info("MhDownload", "---------download-------继续下载---------" + completedStatus);
                    restoreTask(downloadTask, downloadAdHolder);
                } else if (completedStatus == DownloadStatus.UNKNOWN) {
                    DownloadAdHolder downloadAdHolder = getTaskState(downloadTask);
                    LogUtils.info("MhDownload", "---------download-------新任务---------" + completedStatus);
                    restoreTask(downloadTask, downloadAdHolder);
                }
            } else {
                // With no task, on a mobile network and without isDirect, AdDialogActivity is
                // started with the AdInfo as the "download_info" extra and no download begins
                // here. FLAG_ACTIVITY_NEW_TASK is required because context is the application
                // context, not an activity.
                if (!isDirect) {
                    if (NetworkUtils2.isMobileNetwork(context)) {
                        Intent intent = new Intent();
                        intent.setClass(context, AdDialogActivity.class);
                        intent.putExtra("download_info", adInfo);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        return;
                    }
                }
                // Skips creation when the registry already holds this URL key.
                if (!DownloadTaskRegistry.getInstance().containsTask(durl)) {
                    LogUtils.info("MhDownload", "----download ---new task------------" + durl);

                    // One connection, progress callbacks at most every 200 ms delivered on the UI
                    // thread. setPassIfAlreadyCompleted(false) makes OkDownload fetch the file
                    // again instead of reporting an earlier completion at once.
                    DownloadTask task = new DownloadTask.Builder(durl, ApkUtil.getDownloadDir(context))
                            .setFilename(fileName)
                            .setMinIntervalMillisCallbackProcess(200)
                            .setPassIfAlreadyCompleted(false)
                            .setConnectionCount(1)
                            .setAutoCallbackToUIThread(true)
                            .build();

                    LogUtils.info("MhDownload", "----download ---new task----1--------" + durl);


                    DownloadNotifyListener downloadListener = new DownloadNotifyListener(context);
                    // The task id passed here is also the id that removeNotification and
                    // showNotification use for this task's notification.
                    downloadListener.setupNotification(task.getId(), durl, adInfo.getAppName(), adInfo.getIconUrl(), fileName);
                    LogUtils.info("MhDownload", "----download ---new task------------" + durl);

                    DownloadAdHolder extra = new DownloadAdHolder(task, adInfo, downloadListener);


                    // The holder is stored under the task's own id as tag key; getTaskState,
                    // getAdInfo and getTaskHelper read it back with that same key.
                    task.addTag(task.getId(), extra);
                    restoreTask(task, extra);

                    // Registered by URL after enqueueing, so later download or cancel calls for
                    // this URL find it.
                    DownloadTaskRegistry.getInstance().addTask(task);
                } else {
                    LogUtils.info("MhDownload", "----download ---exist------------");
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // marks the task as paused, then enqueues it with its notification listener
    private void restoreTask(DownloadTask downloadTask, DownloadAdHolder downloadAdHolder) {
        // A null task is ignored; the holder must be non-null because its listener is what enqueue
        // receives.
        if (downloadTask != null) {
            pauseTask(downloadTask);
            downloadTask.enqueue(downloadAdHolder.getListener());
        }
    }

    public void downloadUrgent(AdInfo adInfo, boolean isdirect) {
        download(adInfo, isdirect, true);
    }


    // tag 100000 holds the task's DownloadState
    public void pauseTask(DownloadTask task) {
        task.addTag(100000, DownloadState.PAUSE);
    }

    /**
     * Only records DELETE for isDeleted; it does not stop the transfer itself.
     */
    public void deleteTask(DownloadTask task) {
        task.addTag(100000, DownloadState.DELETE);
    }

    /**
     * Deletion hops twice: it is posted to the main-thread handler, whose runnable hands a
     * DeleteFileTask to the shared work executor, so the file I/O happens off the main thread.
     */
    private void deleteTaskFile(DownloadTask task) {
        try {
            File file = task.getFile();
            handler.post(new DeleteFileRunnable(this, file));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void finishTask(DownloadTask task) {
        if (task != null) {
            task.cancel();
        }
    }

    /**
     * Null when the task's id tag is missing or is not a DownloadAdHolder.
     */
    private DownloadNotifyListener getTaskHelper(DownloadTask task) {
        DownloadNotifyListener downloadNotifyListener = null;
        DownloadAdHolder holder = getTaskState(task);
        if (holder != null) {
            downloadNotifyListener = holder.getListener();
        }
        return downloadNotifyListener;
    }

    /**
     * Reads the same id-keyed tag as getTaskState; null when absent or of another type.
     */
    private AdInfo getAdInfo(DownloadTask task) {
        AdInfo adInfo = null;
        Object object = task.getTag(task.getId());
        if (object != null && object instanceof DownloadAdHolder) {
            adInfo = ((DownloadAdHolder) object).getAdInfo();
        }
        return adInfo;
    }

    private DownloadAdHolder getTaskState(DownloadTask task) {
        DownloadAdHolder downloadAdHolder = null;
        Object object = task.getTag(task.getId());
        if (object != null && object instanceof DownloadAdHolder) {
            downloadAdHolder = (DownloadAdHolder) object;
        }
        return downloadAdHolder;
    }

    /**
     * Main-looper handler. It runs posted runnables, and for what == 1 it shows the String in
     * msg.obj as a short toast; other message codes are ignored.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                try {
                    String remind = (String) msg.obj;
                    Toast.makeText(context, remind, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Holds the file to delete. Its run() does no I/O itself and only forwards a DeleteFileTask to
     * the work executor.
     */
    private static class DeleteFileRunnable implements Runnable {
        private final File file;

        public DeleteFileRunnable(DownloadManager3 downloadManager, File file) {
            this.file = file;
        }

        public void run() {
            ThreadPoolHolder.getWorkExecutor().execute(new DeleteFileTask(this));

        }


        /**
         * Reads the file through the outer runnable; a null file is skipped and any exception is
         * printed.
         */
        private class DeleteFileTask implements Runnable {
            private final DeleteFileRunnable runnable;

            public DeleteFileTask(DeleteFileRunnable runnable) {
                this.runnable = runnable;
            }

            public void run() {
                try {
                    File file = runnable.file;
                    if (file != null) {
                        file.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A null builder does nothing. After posting, the manager, id and notification are also passed
     * to the analytics helper's onNotify.
     */
    private void showNotification(int id, NotificationCompat.Builder builder) {
        if (builder != null) {
            try {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                Notification not = builder.build();
                manager.notify(id, not);
                PushAutoTrackHelper.onNotify(manager, id, not);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unregisters the task by URL and, when a path is given, records the finished file with
     * DownloadInstallManager under the URL and id. A null task does neither.
     */
    public void removeRecord(DownloadTask task, String path, int id) {
        if (task != null) {
            DownloadTaskRegistry.getInstance().removeTask(task);
            if (!TextUtils.isEmpty(path)) {
                DownloadInstallManager.getInstance().addDownloadFinish(task.getUrl(), path, id);
            }
        }
    }

    /**
     * Runs the runnable on the main thread through handler.
     */
    public void postToMain(Runnable task) {
        handler.post(task);
    }

    /**
     * An id of -1 means no notification id is known, so an unregistered URL leads to no action.
     */
    public void cancel2(String dUrl) {
        cancelTask(dUrl, -1);
    }


    /**
     * A registered task in UNKNOWN status is only reported as cancelled, has its notification
     * cleared and is unregistered. Any other status marks it DELETE and cancels it, then removes
     * its dispatcher entry, breakpoint record and file. Only when the status was IDLE are the
     * cancel report, notification removal and unregistering also done.
     */
    public void cancelTask(String dUrl, int id) {
        DownloadTask downloadTask = DownloadTaskRegistry.getInstance().getTask(dUrl);
        LogUtils.info("MhDownload", id + "url==" + dUrl);
        if (downloadTask != null) {
            LogUtils.info("MhDownload", "task != null");
            DownloadStatus downloadStatus = OkDownloadStatus.getStatus(downloadTask);
            if (downloadStatus == DownloadStatus.UNKNOWN) {
                DownloadManager2.getInstance().notifyDownloadCancel(downloadTask.getUrl(), "");

                DownloadManager3.getInstance().removeNotification(downloadTask.getId());
                DownloadTaskRegistry.getInstance().removeTask(downloadTask);
                return;
            }
            // The IDLE constant serves as the comparison value for the live status below.
            DownloadStatus completedStatus = DownloadStatus.IDLE;
            DownloadManager3.getInstance().deleteTask(downloadTask);
            finishTask(downloadTask);
            if (downloadStatus == completedStatus) {
                try {
                    OkDownload.with().downloadDispatcher().cancel(downloadTask.getId());
                    OkDownload.with().breakpointStore().remove(downloadTask.getId());
                    DownloadManager3.getInstance().deleteTaskFile(downloadTask);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                DownloadManager2.getInstance().notifyDownloadCancel(downloadTask.getUrl(), "");
                DownloadManager3.getInstance().removeNotification(downloadTask.getId());
                DownloadTaskRegistry.getInstance().removeTask(downloadTask);
            } else {
                try {
                    OkDownload.with().downloadDispatcher().cancel(downloadTask.getId());
                    OkDownload.with().breakpointStore().remove(downloadTask.getId());
                    DownloadManager3.getInstance().deleteTaskFile(downloadTask);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // No registered task: with a real id (not -1), the cancel is still reported and the
            // notification cleared.
            DebugLog.info("MhDownload", "=====else===removeNotification===" + id);
            if (id == -1) {
                return;
            }
            try {
                DownloadManager2.getInstance().notifyDownloadCancel(dUrl, "");
                DownloadManager3.getInstance().removeNotification(id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Acts on the registered task for durl, returning quietly if its tag lacks a listener or
     * AdInfo, and leaves a completed task alone. pause true marks PAUSE, cancels the transfer and
     * re-shows the progress notification. pause false re-shows it and calls download(adInfo),
     * which goes back through the status branches. id is used only when no task is registered.
     */
    public void updateTask(String durl, int id, boolean pause) {
        LogUtils.info("MhDownload", "----updateTask-------" + durl);
        DownloadTask task = DownloadTaskRegistry.getInstance().getTask(durl);

        if (task != null) {
            DownloadNotifyListener downloadListener = getTaskHelper(task);
            DownloadAdHolder downloadAdHolder = getTaskState(task);

            AdInfo adInfo = getAdInfo(task);

            if (downloadListener == null || adInfo == null) {
                return;
            }

            if (!OkDownloadStatus.isCompleted(task)) {

                NotificationCompat.Builder progressBuilder = downloadListener.getProgressBuilder();
                if (pause) {
                    LogUtils.info("MhDownload", "----updateTask-----暂停--");
                    pauseDownload(task);
                    finishTask(task);
                    DownloadManager3.getInstance().showNotification(task.getId(), progressBuilder);
                } else {
                    LogUtils.info("MhDownload", "----updateTask---恢复----");
                    DownloadManager3.getInstance().showNotification(task.getId(), progressBuilder);
                    download(adInfo);
                }
            } else {
                LogUtils.warn("MhDownload", "----updateTask----下载完成 不需要处理--");
            }
        } else {
            DebugLog.info("MhDownload", "==updateTask===else======" + id);
            if (id != -1) {
                try {
                    DownloadManager2.getInstance().notifyDownloadCancel(durl, "");
                    DownloadManager3.getInstance().removeNotification(id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Starts the intent only when at least one activity resolves it. Returns false when none match
     * or when an exception, for example from startActivity, is caught.
     */
    public boolean tryStartActivity(Intent intent) {
        try {
            List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(intent, 0);
            int resolveCount = resolveInfoList.size();
            if (resolveCount > 0) {
                if (context == null) {
                    return false;
                }
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Builds the install intent with ApkUtil and reports whether it was launched.
     */
    public boolean tryInstall(File newApkFile) {
        return tryStartActivity(ApkUtil.getInstallIntent(context, newApkFile));
    }

    /**
     * Same tag write as pauseTask: records PAUSE under tag 100000.
     */
    public void pauseDownload(DownloadTask task) {
        task.addTag(100000, DownloadState.PAUSE);
    }


    /**
     * Values stored under tag 100000; within this class only PAUSE and DELETE are ever written.
     */
    public static enum DownloadState {
        NULL,
        DOWNLOADING,
        PAUSE,
        DELETE,
    }

    /**
     * True only when tag 100000 holds DELETE; a null task, a missing tag or PAUSE gives false. ==
     * is enough because enum constants are singletons.
     */
    public boolean isDeleted(DownloadTask task) {
        if (task != null && DownloadState.DELETE == task.getTag(100000)) {
            return true;
        }
        return false;
    }
}
