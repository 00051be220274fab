package com.ixlefen;

/** Whether the app may show notifications. */
public final class NoticeSettingHelper {

    public static boolean isNotificationEnabled() {
        return LoginStateChecker.isNotificationEnabled();
    }
}
