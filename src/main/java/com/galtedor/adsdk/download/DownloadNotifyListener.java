/*
 * Drives the status-bar notifications and the app-wide callbacks for a single okdownload task.
 * setupNotification has to run first: it stores the URL, app name and icon, creates the channel,
 * and builds the progress notification with pause, download and cancel actions that send
 * broadcasts to the receivers. okdownload then calls infoReady, which records the total length,
 * and progress, which refreshes the notification under the task id and passes a percentage to
 * DownloadManager2. taskEnd turns each end cause into DownloadManager2 and DownloadManager3 calls.
 * On completion it starts the installer and replaces the progress notification with a tappable
 * finish notification that opens the install dialog.
 */
package com.galtedor.adsdk.download;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.galtedor.adsdk.InstallAppDialogActivity;
import com.galtedor.adsdk.GaltedorSDK;
import com.galtedor.adsdk.R;
import com.galtedor.adsdk.comm.ApkUtil;
import com.galtedor.adsdk.comm.AppInstallUtils;
import com.galtedor.adsdk.comm.DebugLog;
import com.galtedor.adsdk.comm.LogUtils;
import com.galtedor.adsdk.comm.SizeFormatter;
import com.galtedor.adsdk.comm.image.BitmapLoader;
import com.galtedor.adsdk.view.slide.DensityUtil2;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

/**
 * Receives okdownload callbacks with speed data, and BitmapLoader's icon callback; its fields
 * describe one download's URL, names and size.
 */
public class DownloadNotifyListener extends DownloadListener4WithSpeed implements BitmapLoader.BitmapCallback {
    private Context context;
    private NotificationCompat.Action pauseAction;
    public NotificationManager notificationManager;
    private NotificationCompat.Builder progressBuilder;
    private NotificationCompat.Builder finishBuilder;
    private String downloadUrl;
    private String appName;
    private String fileName;
    private String iconUrl;
    /**
     * Whole-file length set by infoReady; it stays 0 until then and serves as both the progress
     * bar maximum and the percentage divisor.
     */
    private int totalSize;
    /**
     * Filled by onBitmapLoaded and held weakly, so the bitmap may already be collected when the
     * finish notification is built, which then gets no large icon.
     */
    private WeakReference<Bitmap> largeIcon;
    /**
     * Icon edge in pixels handed to BitmapLoader; the constructor replaces the 100 default with
     * 50dp at the device density.
     */
    private int iconSize = 100;

    // The start toast is shown only once per listener
    private boolean showToast = false;

    public DownloadNotifyListener(Context context) {
        // Keeps the application context rather than the one passed in, so a short-lived Activity
        // given here is not retained for the length of the download.
        this.context = context.getApplicationContext();
        iconSize = DensityUtil2.dpToPx(context, 50.0f);
        // Whether taskStart shows its toast is read from the SDK-wide setting once, at
        // construction.
        showToast = GaltedorSDK.getInstance().isShowDownloadToast();
    }

    // 33554432 is FLAG_MUTABLE (Android 12+), 134217728 is FLAG_UPDATE_CURRENT
    @SuppressLint("WrongConstant")
    private PendingIntent createActivityIntent(Intent intent) {
        // Wraps the intent in an activity PendingIntent, first with the Android 12+ flag; if that
        // throws, control falls through to the update-current flag. The tracking helper is told
        // before and after each creation.
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= 31) {
            try {
                Context context2 = this.context;
                // The request code is uptime in milliseconds truncated to int, so calls made at
                // different moments get different codes and one PendingIntent does not replace
                // another aimed at the same component.
                int uptimeMillis = (int) SystemClock.uptimeMillis();
                PushAutoTrackHelper.hookIntentGetActivity(context2, uptimeMillis, intent, 33554432);
                pendingIntent =  PendingIntent.getActivity(context2, uptimeMillis, intent, 33554432);
                PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context2, uptimeMillis, intent, 33554432);
                return pendingIntent;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached on releases below 31 and whenever the 31+ attempt threw.
        Context context3 = this.context;
        int uptimeMillis2 = (int) SystemClock.uptimeMillis();
        PushAutoTrackHelper.hookIntentGetActivity(context3, uptimeMillis2, intent, 134217728);
        pendingIntent =  PendingIntent.getActivity(context3, uptimeMillis2, intent, 134217728);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context3, uptimeMillis2, intent, 134217728);
        return pendingIntent;
    }

    /**
     * Same scheme as createActivityIntent, but it produces the broadcast PendingIntents used by
     * the notification's action buttons.
     */
    @SuppressLint("WrongConstant")
    private PendingIntent createBroadcastIntent(Intent intent) {
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= 31) {
            try {
                Context context2 = this.context;
                int uptimeMillis = (int) SystemClock.uptimeMillis();
                PushAutoTrackHelper.hookIntentGetBroadcast(context2, uptimeMillis, intent, 33554432);
                pendingIntent =  PendingIntent.getBroadcast(context2, uptimeMillis, intent, 33554432);
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context2, uptimeMillis, intent, 33554432);
                return pendingIntent;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Context context3 = this.context;
        int uptimeMillis2 = (int) SystemClock.uptimeMillis();
        PushAutoTrackHelper.hookIntentGetBroadcast(context3, uptimeMillis2, intent, 134217728);
        pendingIntent =  PendingIntent.getBroadcast(context3, uptimeMillis2, intent, 134217728);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context3, uptimeMillis2, intent, 134217728);
        return pendingIntent;
    }

    public NotificationCompat.Builder getProgressBuilder() {
        return this.progressBuilder;
    }

    /**
     * Must run before the task reports progress or ends, because it supplies notificationManager
     * and progressBuilder and the URL, name and icon that later callbacks read; calling it again
     * builds a fresh progress builder with new actions.
     */
    public void setupNotification(int notifyId, String downloadUrl, String appName, String iconUrl, String fileName) {
        this.notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.downloadUrl = downloadUrl;
        this.appName = appName;
        this.fileName = fileName;
        this.iconUrl = iconUrl;
        // Channel id is derived from the icon URL; showFinishNotification derives it the same way,
        // so both notifications use the channel created here.
        String channelId = AppInstallUtils.channelId(iconUrl);
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "下载", 4);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(-16711936);
            this.notificationManager.createNotificationChannel(notificationChannel);
        }
        this.progressBuilder = new NotificationCompat.Builder(this.context);
        String string = this.context.getString(R.string.mh_downloading_title);
        // The icon is fetched only when a URL is given; BitmapLoader gets this listener as its
        // callback, plus the progress builder and a square iconSize, and the result reaches
        // largeIcon through onBitmapLoaded.
        if (!TextUtils.isEmpty(iconUrl)) {
            int i = this.iconSize;
            BitmapLoader bitmapLoader = new BitmapLoader(this, this.progressBuilder, i, i);
            bitmapLoader.load(iconUrl);
        }
        // Ongoing and alert-once keep the notification pinned and quiet through the repeated posts
        // made by progress; the title is the downloading label followed by the app name.
        this.progressBuilder.setOnlyAlertOnce(true).setOngoing(true).setPriority(1).setContentTitle(string + appName).setContentText(string).setSmallIcon(R.drawable.mh_sdk_status_download);
        if (Build.VERSION.SDK_INT >= 26) {
            this.progressBuilder.setChannelId(channelId);
        }
        // Each action intent carries the URL and notifyId so its receiver can find the task and
        // the notification; pause and the download button also carry the file name.
        Intent intent = new Intent();
        intent.setClass(this.context, NotificationPauseReceiver.class);
        intent.putExtra("download_notify_file_name", this.fileName);
        intent.putExtra("download_url", downloadUrl);
        intent.putExtra("download_notify_id", notifyId);
        this.pauseAction = new NotificationCompat.Action.Builder(0, this.context.getString(R.string.mh_dialog_bt_pause), createBroadcastIntent(intent)).build();
        this.progressBuilder.addAction(this.pauseAction);
        Intent intent2 = new Intent();
        intent2.setClass(this.context, NotificationReceiver.class);
        intent2.putExtra("download_notify_file_name", this.fileName);
        intent2.putExtra("download_url", downloadUrl);
        intent2.putExtra("download_notify_id", notifyId);
        this.progressBuilder.addAction(new NotificationCompat.Action.Builder(0, this.context.getString(R.string.mh_download_name), createBroadcastIntent(intent2)).build());
        Intent intent3 = new Intent();
        intent3.setClass(this.context, NotificationCancelReceiver.class);
        intent3.putExtra("download_url", downloadUrl);
        intent3.putExtra("download_notify_id", notifyId);
        this.progressBuilder.addAction(new NotificationCompat.Action.Builder(0, this.context.getString(R.string.mh_dialog_bt_cancel), createBroadcastIntent(intent3)).build());
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // A null result leaves any earlier icon in place.
        if (bitmap != null) {
            this.largeIcon = new WeakReference<>(bitmap);
        }
    }

    @Override
    public void taskStart(@NonNull DownloadTask task) {
        LogUtils.log("MhDownload", "---taskStart---");
        // Listeners registered with DownloadManager2 are told of the start, keyed by URL, before
        // any toast is shown.
        DownloadManager2.getInstance().notifyDownloadStart(task.getUrl(), "");
        if (showToast) {
            showToast = false;
            // Posted through DownloadManager3.postToMain so the toast is created on the main
            // thread; a failure there is only printed.
            DownloadManager3.getInstance().postToMain(new Runnable() {
                @Override
                public void run() {
                    try {
                        Toast.makeText(context, context.getResources().getString(R.string.mh_start_download_title, appName), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void connectStart(@NonNull DownloadTask task, int blockIndex, @NonNull Map<String, List<String>> responseHeaderFields) {
        LogUtils.log("MhDownload", "---connectStart---");
    }

    @Override
    public void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {
    }

    @Override
    public void blockEnd(@NonNull DownloadTask task, int blockIndex, BlockInfo contentLength, @NonNull SpeedCalculator blockSpeed) {
    }

    @Override
    @SuppressLint("StringFormatMatches")
    public void progress(@NonNull DownloadTask task, long currentOffset, @NonNull SpeedCalculator taskSpeed) {
        // Truncated percentage of totalSize: 3,500,000 of 10,000,000 bytes gives 35. While
        // totalSize is still 0, a positive offset gives Infinity, which casts to Integer.MAX_VALUE
        // and is clamped to 100 below; 0/0 gives NaN, which casts to 0.
        int i = (int) ((((float) currentOffset) / ((float) this.totalSize)) * 100.0f);
        LogUtils.log("MhDownload", "progress " + currentOffset + "   percent==" + i);
        DownloadManager2.getInstance().notifyProgressUpdate(task.getUrl(), Math.min(i, 100));
        NotificationCompat.Builder builder = this.progressBuilder;
        // Skipped when setupNotification never ran; the percentage has already gone to
        // DownloadManager2 above.
        if (builder != null) {
            builder.setContentText(String.format(this.context.getString(R.string.mh_downloading_content), new Object[]{SizeFormatter.format(currentOffset), SizeFormatter.format(this.totalSize)}));
            // The bar uses raw byte counts, with totalSize as maximum and the current offset as
            // value, not the percentage.
            this.progressBuilder.setProgress(this.totalSize, (int) currentOffset, false);
            try {
                NotificationManager notificationManager2 = this.notificationManager;
                // Posted under the task id, which showFinishNotification cancels later.
                int id = task.getId();
                Notification build = this.progressBuilder.build();
                notificationManager2.notify(id, build);
                // The tracking helper is informed after each post; a failure while posting is
                // printed and the download goes on.
                PushAutoTrackHelper.onNotify(notificationManager2, id, build);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    @Override
    public void infoReady(@NonNull DownloadTask task, @NonNull BreakpointInfo info, boolean fromBreakpoint, @NonNull Listener4SpeedAssistExtend.Listener4SpeedModel model) {
        LogUtils.log("MhDownload", "infoReady " + info + " " + fromBreakpoint + " " + model.getInfo());
        // Total length narrowed to int; progress reads it as divisor and bar maximum.
        this.totalSize = (int) info.getTotalLength();
    }

    @Override
    public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull SpeedCalculator taskSpeed) {
        LogUtils.log("MhDownload", "taskEnd " + cause + " " + realCause + ",taskSpeed=" + taskSpeed.speed());
        String message;
        // Only ERROR, CANCELED and COMPLETED update listeners; the busy and pre-allocation causes
        // only log and leave the progress notification as it was.
        switch (cause) {
            case SAME_TASK_BUSY:
                DebugLog.debug("DownloadListener", "taskEnd SAME_TASK_BUSY ");
                LogUtils.log("MhDownload", "taskEnd SAME_TASK_BUSY  ");
                return;
            case FILE_BUSY:
                DebugLog.debug("DownloadListener", "taskEnd FILE_BUSY");
                LogUtils.log("MhDownload", "taskEnd FILE_BUSY");
                return;
            case PRE_ALLOCATE_FAILED:
                DebugLog.debug("DownloadListener", "taskEnd PRE_ALLOCATE_FAILED");
                LogUtils.log("MhDownload", "taskEnd PRE_ALLOCATE_FAILE");
                return;
            case ERROR:
                // An error is reported to listeners as a stop, in the same way as a non-delete
                // cancel below.
                DownloadManager2.getInstance().notifyStop(task.getUrl());
                message = "taskEnd error mFileName = " + this.fileName;
                LogUtils.log("MhDownload", message);
                return;
            case CANCELED:
                LogUtils.log("MhDownload", "taskEnd, canceled  id==" + task.getId());
                // A cancel is either a delete or a stop: when DownloadManager3 reports the task as
                // deleted, listeners hear cancel and the notification and registry entry are
                // removed; otherwise listeners get a stop.
                if (DownloadManager3.getInstance().isDeleted(task)) {
                    DownloadManager2.getInstance().notifyDownloadCancel(task.getUrl(), "");
                    DownloadManager3.getInstance().removeNotification(task.getId());
                    DownloadTaskRegistry.getInstance().removeTask(task);
                } else {
                    DownloadManager2.getInstance().notifyStop(task.getUrl());
                }
                LogUtils.log("MhDownload", "taskEnd, canceled");
                return;
            case COMPLETED:
                LogUtils.log("MhDownload", "download  COMPLETED ");
                // Forces 100 before finishing, because truncation in progress can leave the last
                // report short, e.g. 9,999,999 of 10,000,000 bytes gives 99.
                DownloadManager2.getInstance().notifyProgressUpdate(task.getUrl(), 100);
                DownloadManager2.getInstance().notifyDownloadFinished(task.getUrl());
                // Listeners already know of completion even when the install steps below are
                // skipped.
                if (this.context == null) {
                    message = "context == nul ";
                    DebugLog.warn("DownloadListener", message);
                    return;
                }
                // The file name resolved from the download's path is used for the install intent,
                // the removed record and the finish notification.
                String resolveFileName = ApkUtil.resolveFileName(this.context, task.getFile().getAbsolutePath());
                // The installer is launched straight away; the finish notification built
                // afterwards also opens an install dialog when tapped.
                DownloadManager3.getInstance().tryStartActivity(ApkUtil.createInstallIntent(this.context, resolveFileName, task.getFile()));
                DebugLog.debug("DownloadListener", "file = " + task.getFile());
                DebugLog.debug("DownloadListener", "taskEnd, done " + com.galtedor.okdownload.OkDownloadStatus.isCompleted(task));
                DownloadManager3.getInstance().removeRecord(task, resolveFileName, task.getId());
                showFinishNotification(task.getId(), resolveFileName, task.getFile().getAbsolutePath());
                return;
            default:
                return;
        }
    }

    @Override
    public void progressBlock(@NonNull DownloadTask task, int blockIndex, long blockContentLength,
                                @NonNull SpeedCalculator blockSpeed) {

    }

    /**
     * Replaces the progress notification, which was posted under the task id, with one posted
     * under AppInstallUtils.hashId of the download URL; all of it sits inside try blocks, so a
     * failure here never escapes into taskEnd.
     */
    private void showFinishNotification(int notifyId, String fileName, String filePath) {
        try {
            this.notificationManager.cancel(notifyId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Built once per listener and reused; it starts as ongoing, but that is switched off
            // below before it is posted.
            if (this.finishBuilder == null) {
                this.finishBuilder = new NotificationCompat.Builder(this.context);
                String channelId = AppInstallUtils.channelId(this.iconUrl);
                this.finishBuilder.setOnlyAlertOnce(true).setOngoing(true).setPriority(1).setSmallIcon(R.drawable.mh_sdk_status_download);
                if (Build.VERSION.SDK_INT >= 26) {
                    this.finishBuilder.setChannelId(channelId);
                }
            }
            // A large icon is set only if the weakly held bitmap has not been collected.
            if (!(this.finishBuilder == null || this.largeIcon == null)) {
                Bitmap bitmap = this.largeIcon.get();
                if (bitmap != null) {
                    this.finishBuilder.setLargeIcon(bitmap);
                }
            }
            String string = this.context.getResources().getString(R.string.mh_download_complete_content, this.appName);
            int hashId = AppInstallUtils.hashId(this.downloadUrl);
            LogUtils.log("MhDownload", "download finish NotifyId=" + hashId + "   url=" + this.downloadUrl);
            this.finishBuilder.setContentTitle(string);
            this.finishBuilder.setContentText(this.context.getResources().getString(R.string.mh_download_finish_install));
            // Tapping opens InstallAppDialogActivity with the hash id, icon URL, title, file name
            // and path, and auto-cancel removes the notification after the tap.
            PendingIntent createActivityIntent = createActivityIntent(InstallAppDialogActivity.createIntent(this.context, hashId, this.iconUrl, string, fileName, filePath));
            this.finishBuilder.setOngoing(false);
            this.finishBuilder.setAutoCancel(true);
            this.finishBuilder.setContentIntent(createActivityIntent);
            try {
                NotificationManager notificationManager2 = this.notificationManager;
                Notification build = this.finishBuilder.build();
                notificationManager2.notify(hashId, build);
                PushAutoTrackHelper.onNotify(notificationManager2, hashId, build);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }
}
