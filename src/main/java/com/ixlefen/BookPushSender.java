package com.ixlefen;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.sollalix.zhuishushenqi.ui.bookinfo.activity.NewBookInfoActivity;

/** Reminds the user of a book they looked at, by a notification that opens the book's page. */
public final class BookPushSender {
    public static final String CHANNEL_ID = "book_push";
    public static final int NOTIFICATION_ID = 0x626f6f6b;

    private BookPushSender() {
    }

    public static void pushBook(String bookId, String bookName) {
        Context context = GlobalConfig.getInstance().getContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "书籍推荐", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = NewBookInfoActivity.createIntent(context, bookId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
        builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle("《" + bookName + "》")
                .setContentText("你看过的这本书还在等你，点击继续了解")
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
        PushBookHelper.markOutAppPushed();
    }
}
