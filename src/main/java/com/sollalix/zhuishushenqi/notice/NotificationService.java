/*
 * Runs a foreground service that shows the reading notification and closes it on request. A start
 * intent whose boolean extra close_notice is true stops the service. Any other start gets a
 * Notification from ReaderPropertyHelper and moves the service to the foreground with it. The id
 * 5277 is shared by startForeground and the cancel in onDestroy, so both must stay equal.
 */
package com.sollalix.zhuishushenqi.notice;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.sollalix.zhuishushenqi.user.ReaderPropertyHelper;
import com.ixlefen.SensorsEventTracker;
import com.ixlefen.GlobalConfig;
import com.ixlefen.LaunchGuard;

/**
 * @类描述　阅读时通知栏
 */
public class NotificationService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        try {
            NotificationManager mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            // Cancelling by the same id removes the notification posted by startForeground.
            mNotificationManager.cancel(5277);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);

        try {
            boolean closeNotice = false;
            if (intent != null) {
                closeNotice = intent.getBooleanExtra("close_notice", false);
            }
            // A null intent counts as a show request; the system passes null when it restarts a
            // sticky service.
            if (closeNotice) {
                // 杀死服务
                if (!LaunchGuard.isServiceRunning(NotificationService.class.getName())) {
                    return 1;
                }
                GlobalConfig.getInstance().getContext().stopService(intent);
            } else {
                Notification notification = ReaderPropertyHelper.getInstance().getNotification();
                // A null notification leaves the service started but not in the foreground, and no
                // arrival event is tracked.
                if (notification != null) {
                    startForeground(5277, notification);
                    SensorsEventTracker.trackEvent("ReadNotificationArrived");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 1 is Service.START_STICKY, so the system may recreate the service after killing it.
        return 1;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
