// Stand-in for the GeTui push SDK manager: no push service here, so nothing registers, binds or sends.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }

    public void setDebugLogger(Context context, IUserLoggerInterface logger) {
    }

    /** Returns null: no client id is ever assigned without the push service. */
    public String getClientid(Context context) {
        return null;
    }

    public boolean bindAlias(Context context, String alias) {
        return false;
    }

    public boolean unBindAlias(Context context, String alias, boolean isSelf) {
        return false;
    }

    /** Returns -1: the tags are not sent. */
    public int setTag(Context context, Tag[] tags, String sn) {
        return -1;
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String actionId, int result) {
        return false;
    }

    public void turnOnPush(Context context) {
    }

    public void turnOffPush(Context context) {
    }
}
