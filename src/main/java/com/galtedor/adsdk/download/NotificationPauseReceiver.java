/*
 * Reads from the broadcast's extras the notification id (-1 when missing), the URL, and the
 * package name stored under download_notify_file_name. When the URL is non-empty, it queues a
 * PauseInstallCheckTask on the work pool, so the install check stays off the receiving thread, and
 * the chain ends in updateTask with the flag true.
 */
package com.galtedor.adsdk.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.galtedor.adsdk.comm.LogUtils;
import com.galtedor.adsdk.comm.threadpool.ThreadPoolHolder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class NotificationPauseReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        int notifyId = intent.getIntExtra("download_notify_id", -1);
        String downloadUrl = intent.getStringExtra("download_url");
        String packageName = intent.getStringExtra("download_notify_file_name");
        LogUtils.info("MhDownload", "----NotificationListener---url---" + downloadUrl);
        if (!TextUtils.isEmpty(downloadUrl)) {
            ThreadPoolHolder.getWorkExecutor().execute(new PauseInstallCheckTask(this, context, packageName, downloadUrl, notifyId));
        }
    }
}
