package com.galtedor.adsdk.ext.comm;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

/**
 * Finds the activity a view is shown in.
 */
public final class MhViewUtil {

    private MhViewUtil() {
    }

    /** The activity of the view's context (unwrapping context wrappers), or null. */
    public static Activity getActivityFromView(View view) {
        Context context = view == null ? null : view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
