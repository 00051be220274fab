package com.ixlefen;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

/**
 * Push state: the app badge's unread count, the push id bound to a user, whether notifications
 * are on, and the subscription window of the book-update push.
 */
public class LoginStateChecker {

    /** Sets the badge to the given count when the app starts. */
    public static void check(Application application, int unreadCount) {
        setUnreadBadge(application, unreadCount);
    }

    /** Called on return from the notification settings: keeps the new notification state. */
    public static void check() {
        ConfigManager.getInstance().putBoolean("push_notification_enabled", isNotificationEnabled());
    }

    public static boolean isNotificationEnabled() {
        NotificationManager manager = (NotificationManager) GlobalConfig.getInstance().getContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return manager == null || manager.areNotificationsEnabled();
    }

    public static void bindPushId(String userId, String clientId) {
        ConfigManager.getInstance().putString("push_user_id", userId);
        ConfigManager.getInstance().putString("push_client_id", clientId);
    }

    public static void setUnreadBadge(Context context, int count) {
        ConfigManager.getInstance().putInt("app_badge_count", Math.max(0, count));
    }

    /** The same count for devices whose launcher keeps its own badge. */
    public static void setUnreadBadgeAlt(Context context, int count) {
        setUnreadBadge(context, count);
    }

    public static void reset(Context context, int count) {
        setUnreadBadge(context, count);
    }

    public static void resetForDevice(Context context, int count) {
        setUnreadBadgeAlt(context, count);
    }

    /** Books read within this many days get the update push. */
    public static int getSubscribeDays() {
        return ConfigManager.getInstance().getInt("push_subscribe_days", 3);
    }

    /** Without such books, this many of the last read get it. */
    public static int getSubscribeLimit() {
        return ConfigManager.getInstance().getInt("push_subscribe_limit", 5);
    }
}
