/*
 * Starts an APK download for one AppItem through the system DownloadManager. Creating a downloader
 * reports the download to the book API on a background thread when an account is signed in.
 * startDownload then checks external storage, broadcasts a status update, enqueues the request
 * through enqueueDownload, and records the item id, the returned download id and the URL in
 * ReadingCache.
 */
package com.ixlefen;

import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.AppItem;

import java.io.IOException;

public class ApkDownloader {
    public final Context context;
    public final DownloadManager downloadManager;
    public final AppItem appItem;

    public ApkDownloader(Context context, AppItem appItem) {
        this.context = context;
        this.appItem = appItem;
        // "download" is the value of Context.DOWNLOAD_SERVICE, so this cast yields the platform
        // DownloadManager.
        this.downloadManager = (DownloadManager) context.getSystemService("download");
        final Account account = AccountManager.getAccount();
        if (account != null) {
            final String token = account.getToken();
            // The report runs only when an account exists, and it runs on its own thread, so the
            // constructor returns without waiting. An IOException is only printed, so a failed
            // report does not stop the download.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        BookApiProvider.getInstance().getApi().reportAppDownload(appItem.get_id(), token);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * Returns the DownloadManager id. It returns 0 when the URI is rejected, in which case a toast
     * is shown, or when enqueue throws, in which case nothing is shown.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public final long enqueueDownload(Uri uri) {
        DownloadManager.Request request = null;
        try {
            request = new DownloadManager.Request(uri);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        if (request == null) {
            ToastUtil.show(context, "无法下载", Toast.LENGTH_SHORT);
            return 0L;
        }
        request.setTitle(appItem.getName());

        if (DeviceCompat.isHoneycombOrLater()) {
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        }

        String title = NetworkUtils4.getApkFileName(appItem.getDownload_link());
        EventBus.getStore().post(new AdEvent());
        // The file is saved in the app's external files Downloads folder under a name built from
        // the download link. The MIME type set below marks it as an Android package archive.
        request.setDestinationInExternalFilesDir(GlobalConfig.getInstance().getContext(), Environment.DIRECTORY_DOWNLOADS, title);

        long downloadReference = 0;
        try {
            request.setMimeType("application/vnd.android.package-archive");
            downloadReference = downloadManager.enqueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return downloadReference;
    }

    public void startDownload() {
        // Without mounted external storage, nothing is broadcast, enqueued or recorded.
        if (!StorageUtils.isExternalStorageMounted()) {
            return;
        }
        sendStatusBroadcast();
        ReadingCache.getInstance().getSourceIds().add(appItem.get_id());
        String url = appItem.getDownload_link();
        // downloadId is 0 when enqueueDownload failed, and that 0 is still passed on and stored
        // below.
        long downloadId = enqueueDownload(Uri.parse(url));
        ApkUtil.notifyDownload(new TimestampedValue(downloadId, ""));
        ReadingCache.getInstance().getTimestamps().add(Long.valueOf(downloadId));
        ReadingCache.getInstance().getSourceIds().add(url);
    }

    public final void sendStatusBroadcast() {
        context.sendBroadcast(new Intent("update_game_item_status"));
    }
}
