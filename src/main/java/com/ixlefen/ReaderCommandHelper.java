package com.ixlefen;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Pages opened from the reader: the reader's last pending command, cleared when such a page
 * opens, and the activity behind a view's context.
 */
public final class ReaderCommandHelper {
    private static final ReaderCommandHelper INSTANCE = new ReaderCommandHelper();

    private String pendingCommand;

    public static ReaderCommandHelper getInstance() {
        return INSTANCE;
    }

    public void reset() {
        pendingCommand = null;
    }

    /** The activity the context belongs to, or null when it belongs to none. */
    public static Activity getActivity(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        return null;
    }
}
