/*
 * Reads the download URL and notification id from a broadcast; a missing id arrives as -1. When
 * the URL is non-empty, it calls DownloadManager3.cancelTask with both, directly on the receiving
 * thread.
 */
package com.galtedor.adsdk.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.galtedor.adsdk.comm.LogUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class NotificationCancelReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        String url = intent.getStringExtra("download_url");
        int notifyId = intent.getIntExtra("download_notify_id", -1);
        LogUtils.info("MhDownload", "----NotificationCancelListener---url---" + url);
        if (!TextUtils.isEmpty(url)) {
            DownloadManager3.getInstance().cancelTask(url, notifyId);
        }
    }
}
