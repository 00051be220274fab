package com.galtedor.adsdk.ext.comm;

import android.app.Application;

/**
 * The application of the running process.
 */
public final class ContextUtils {

    private ContextUtils() {
    }

    /** The current application, read from the activity thread; null before it is created. */
    public static Application getCurApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
