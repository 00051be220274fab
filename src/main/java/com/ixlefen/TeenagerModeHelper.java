package com.ixlefen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.sollalix.zhuishushenqi.teenager.activity.CloseTeenagerModeActivity;
import com.sollalix.zhuishushenqi.teenager.activity.OpenTeenagerModeActivity;

import java.util.Calendar;

/**
 * The teenager mode: its saved switch, the notice that offers it, and its night-time limit.
 */
public class TeenagerModeHelper {
    private static final String KEY_MODE = "teenager_mode_on";

    public static boolean isTeenagerModeOn() {
        return ConfigManager.getInstance().getBoolean(KEY_MODE, false);
    }

    public static boolean isEnabled() {
        return isTeenagerModeOn();
    }

    public static boolean isTeenagerMode() {
        return isTeenagerModeOn();
    }

    public static void saveTeenagerMode(boolean on) {
        ConfigManager.getInstance().putBoolean(KEY_MODE, on);
    }

    /** Offers the teenager mode once the home screen is up; shown only while the mode is off. */
    public static void shouldShowOpenNotice(Activity activity) {
        if (isTeenagerModeOn() || ActivityUtils.isActivityFinished(activity)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("青少年模式")
                .setMessage("为呵护未成年人健康成长，可在此开启青少年模式。")
                .setPositiveButton("设置青少年模式", (dialog, which) ->
                        activity.startActivity(new Intent(activity, OpenTeenagerModeActivity.class)))
                .setNegativeButton("我知道了", null)
                .show();
    }

    /** From the mine page: switching on when off, off (with the password) when on. */
    public static void startTeenagerConfirmFlow(Context context) {
        Class<?> target = isTeenagerModeOn() ? CloseTeenagerModeActivity.class : OpenTeenagerModeActivity.class;
        Intent intent = new Intent(context, target);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** In teenager mode reading stops between 22:00 and 6:00: the screen then closes. */
    public static void checkTeenagerOvertime(Activity activity) {
        if (!isTeenagerModeOn() || ActivityUtils.isActivityFinished(activity)) {
            return;
        }
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour >= 22 || hour < 6) {
            new AlertDialog.Builder(activity)
                    .setMessage("青少年模式下，22:00至次日6:00无法使用。")
                    .setCancelable(false)
                    .setPositiveButton("我知道了", (dialog, which) -> activity.finish())
                    .show();
        }
    }
}
