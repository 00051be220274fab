package com.ixlefen;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows a toast on the main thread, from any thread. Without a context the app's is used; a
 * resource id is read as a string. The many names are the forms the callers use.
 */
public class ToastUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Shows text for the duration (Toast.LENGTH_SHORT or LENGTH_LONG); empty text shows nothing. */
    public static void show(Context context, String text, int duration) {
        if (text == null || text.isEmpty()) {
            return;
        }
        Context app = (context != null ? context : GlobalConfig.getInstance().getContext()).getApplicationContext();
        MAIN.post(() -> Toast.makeText(app, text, duration).show());
    }

    public static void show(String text) {
        show(null, text, Toast.LENGTH_SHORT);
    }

    public static void showAppToast(String text) {
        show(null, text, Toast.LENGTH_SHORT);
    }

    public static void showErrorToast(String text) {
        show(null, text, Toast.LENGTH_SHORT);
    }

    public static void showGlobal(String text) {
        show(null, text, Toast.LENGTH_SHORT);
    }

    public static void showGlobalToast(String text) {
        show(null, text, Toast.LENGTH_SHORT);
    }

    public static void showMessage(String text) {
        show(null, text, Toast.LENGTH_SHORT);
    }

    public static void showNotice(String text) {
        show(null, text, Toast.LENGTH_SHORT);
    }

    public static void showShort(String text) {
        show(null, text, Toast.LENGTH_SHORT);
    }

    public static void showShortToast(String text) {
        show(null, text, Toast.LENGTH_SHORT);
    }

    public static void showText(String text) {
        show(null, text, Toast.LENGTH_SHORT);
    }

    public static void showToast(String text) {
        show(null, text, Toast.LENGTH_SHORT);
    }

    public static void showToastGlobal(String text) {
        show(null, text, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String text) {
        show(null, text, Toast.LENGTH_LONG);
    }

    public static void show(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showActivityToast(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showError(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showErrorToast(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showHint(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showIn(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showInActivity(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showInContext(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showMessage(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showShort(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showShortToast(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showSuccess(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showText(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showTip(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToastInContext(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToastText(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showWarning(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showWarningToast(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showWithContext(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String text) {
        show(context, text, Toast.LENGTH_LONG);
    }

    public static void showLongToast(Context context, String text) {
        show(context, text, Toast.LENGTH_LONG);
    }

    public static void showToastLong(Context context, String text) {
        show(context, text, Toast.LENGTH_LONG);
    }

    public static void show(Context context, int textRes) {
        show(context, context.getString(textRes), Toast.LENGTH_SHORT);
    }

    public static void showRes(Context context, int textRes) {
        show(context, context.getString(textRes), Toast.LENGTH_SHORT);
    }

    public static void showResMessage(Context context, int textRes) {
        show(context, context.getString(textRes), Toast.LENGTH_SHORT);
    }

    public static void showResToast(Context context, int textRes) {
        show(context, context.getString(textRes), Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, int textRes) {
        show(context, context.getString(textRes), Toast.LENGTH_SHORT);
    }

    public static void showToastRes(Context context, int textRes) {
        show(context, context.getString(textRes), Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String text, int duration) {
        show(context, text, duration);
    }

    public static void showToastWithDuration(Context context, String text, int duration) {
        show(context, text, duration);
    }

    public static void showWithDuration(Context context, String text, int duration) {
        show(context, text, duration);
    }
}
