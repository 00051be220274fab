package com.ixlefen;

import android.app.Activity;
import android.content.Intent;

/**
 * Runs the Weibo authorization for the agent activity. This build has no Weibo sign-in, so every
 * authorization answers cancelled to the platform's listener and closes the agent.
 */
public class WeiboAuthHandler {
    private Activity activity;
    private BasePayPlugin platform;

    public void authorize(Activity activity, BasePayPlugin platform, boolean sso) {
        this.activity = activity;
        this.platform = platform;
        answerCancelled();
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        answerCancelled();
    }

    public void release() {
        activity = null;
        platform = null;
    }

    private void answerCancelled() {
        if (platform != null) {
            platform.notifyStarted(1);
            platform = null;
        }
        if (activity != null) {
            activity.finish();
        }
    }
}
