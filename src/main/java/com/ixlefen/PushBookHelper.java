/*
 * Decides whether a book is pushed when the user leaves the app, using an exit counter and
 * one-time flags in ConfigManager and the first-launch time in shared preferences. tryPushBook
 * sends the push only if shouldPushOnExit passes, it is still the first launch day, and the reader
 * flag is unset. incrementOutBookInfoCount advances the counter that shouldPushOnExit reads, and
 * the mark* methods set the flags.
 */
package com.ixlefen;

import android.text.TextUtils;

public class PushBookHelper {

    /**
     * 是否是用户首次安装应用的当天
     */
    public static boolean isFirstLaunchDay() {
        long l = SharedPreferencesUtil.getLongPreference(GlobalConfig.getInstance().getContext(), "PREF_FIRST_LAUNCH_TIME", 0L);
        // A missing first-launch time is stored as 0 and counts as the first day, so a fresh
        // install passes this check.
        return l == 0 || DateTimeUtil.isSameDay(l, System.currentTimeMillis());
    }

    public static boolean hasReaderPushShown() {
        return ConfigManager.getInstance().getBoolean("first_install_app_push_book_enter_reader", false);
    }

    public static boolean shouldPushOnExit() {

        String target_out_book_info_count = AppConfigUtil.getConfig(GlobalConfig.getInstance().getContext(), "target_out_book_info_count");

        // The target stays 3 when the config value is empty or not a whole number, since the parse
        // error is only printed.
        int outBookInfoCount, targetOutBookInfoCount = 3;

        if (!TextUtils.isEmpty(target_out_book_info_count)) {
            try {
                targetOutBookInfoCount = Integer.parseInt(target_out_book_info_count);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        outBookInfoCount = ConfigManager.getInstance().getInt("out_book_info_count", 1);

        Logger2.error("ZsPushBookProcess", "这是第" + outBookInfoCount + "次退出");

        // With the default target of 3, a count of 1 gives false, counts 2 to 4 give true and 5 or
        // more give false.
        if (outBookInfoCount == 1) {
            return false;
        }

        if (outBookInfoCount > targetOutBookInfoCount + 1) {
            return false;
        }
        return true;
    }

    public static void incrementOutBookInfoCount(){
        //加一
        int outBookInfoCount = ConfigManager.getInstance().getInt("out_book_info_count", 1) + 1;
        // A missing count reads as 1, so the first increment stores 2, the first value for which
        // shouldPushOnExit can pass.
        ConfigManager.getInstance().putInt("out_book_info_count", outBookInfoCount);
    }

    public static void tryPushBook(String bookId, String bookName) {
        //从第二次开始退出才有可能将记录设置为true
        if (!shouldPushOnExit()) return;
        //如果不是首次安装退出应用，不推小说
        if (!isFirstLaunchDay()) {
            return;
        }
        //如果已经在小说阅读页面已经推送过了，退出应用不在推送
        if (hasReaderPushShown()) {
            return;
        }
        // This method does not call markOutAppPushed itself, so repeated exits can push again
        // while the count stays in range.
        BookPushSender.pushBook(bookId, bookName);
    }

    public static void markBookInfoPushed() {
        ConfigManager.getInstance().putBoolean("first_install_app_push_book_enter_book_info", true);
    }

    public static void markReaderPushed() {
        ConfigManager.getInstance().putBoolean("first_install_app_push_book_enter_reader", true);
    }

    public static void markOutAppPushed() {
        ConfigManager.getInstance().putBoolean("first_install_app_push_book_out_app", true);
    }

}
