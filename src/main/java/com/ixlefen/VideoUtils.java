package com.ixlefen;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Helpers of the video player views.
 */
public final class VideoUtils {

    /** The activity a view's context belongs to, looking through context wrappers; null if none. */
    public static Activity findActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
        }
        return null;
    }

    public static void setRequestedOrientation(Context context, int orientation) {
        Activity activity = findActivity(context);
        if (activity != null) {
            activity.setRequestedOrientation(orientation);
        }
    }

    public static boolean isWifiConnected(Context context) {
        return NetworkUtils4.isWifiConnected(context);
    }
}
