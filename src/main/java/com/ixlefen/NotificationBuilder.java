package com.ixlefen;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

/** Posts a push message as a system notification, with an optional big picture and large icon. */
public class NotificationBuilder {
    private static final String CHANNEL_ID = "push";
    public final Context context;

    public NotificationBuilder(Context context) {
        this.context = context;
    }

    public void show(int id, String title, String body, int smallIcon, PendingIntent contentIntent,
                     Bitmap bigPicture, Bitmap largeIcon) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setContentTitle(title).setContentText(body).setSmallIcon(smallIcon)
                .setContentIntent(contentIntent).setAutoCancel(true);
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }
        if (bigPicture != null) {
            builder.setStyle(new Notification.BigPictureStyle().bigPicture(bigPicture));
        }
        manager.notify(id, builder.build());
    }
}
