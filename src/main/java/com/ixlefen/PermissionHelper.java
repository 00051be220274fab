package com.ixlefen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

/** Checks and asks for runtime permissions, and remembers which were asked for before. */
public final class PermissionHelper {

    public static boolean hasPermission(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /** Shows the system prompt; false when it could not be shown. */
    public static boolean requestPermissions(Activity activity, int requestCode, String... permissions) {
        try {
            activity.requestPermissions(permissions, requestCode);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Asks for one permission; title, description and guide name it for the user, requestCode is
     * the request's number as text.
     */
    public static void requestPermission(Activity activity, String title, String description, String guide,
                                         String permission, String requestCode) {
        int code;
        try {
            code = Integer.parseInt(requestCode);
        } catch (NumberFormatException e) {
            code = 0;
        }
        requestPermissions(activity, code, permission);
    }

    /** Opens the system page that grants access to all files; the answer comes to onActivityResult. */
    public static void requestManageExternalStorage(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, requestCode);
    }

    public static boolean isFirstRequest(String permission) {
        return PrefsHelper.getBoolean("first_request_" + permission, true);
    }

    public static void setFirstRequest(String permission, boolean first) {
        PrefsHelper.putBoolean("first_request_" + permission, first);
    }
}
