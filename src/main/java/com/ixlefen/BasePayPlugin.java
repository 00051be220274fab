/*
 * Base for plugins that implement SharePlatform. share and shareDirectly both store the listener,
 * run a subclass hook (onPrepare for share, onInit for shareDirectly) and then call the abstract
 * launch, but only when the context is an Activity; for any other context the hook runs and
 * nothing launches. The three notify methods report back through whichever listener the last share
 * call or setListener stored, and do nothing while it is null.
 */
package com.ixlefen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public abstract class BasePayPlugin implements SharePlatform {
    /**
     * Read by all three notify methods; each share call overwrites it, so a later share redirects
     * callbacks away from an earlier one.
     */
    public PlatformActionListener listener;

    /**
     * These defaults return an empty string unless a subclass overrides them.
     */
    public String getChannelName() {
        return "";
    }

    public String getSdkName() {
        return "";
    }

    public String getAppKey() {
        return "";
    }

    public void onInit(Context context, ShareParam shareContent, PlatformActionListener listener) {
        // override in subclass
    }

    public void onPrepare(Context context, ShareParam shareContent, PlatformActionListener listener) {
        // override in subclass
    }

    public abstract void launch(Activity activity);

    /** Shares the content: the plugin prepares it, then runs on the activity given as context. */
    public void share(Context context, ShareParam content, PlatformActionListener listener) {
        setListener(listener);
        onPrepare(context, content, listener);
        if (context instanceof Activity) {
            launch((Activity) context);
        }
    }

    /** Shares the content without the preparing step: the plugin takes it as it is. */
    public void shareDirectly(Context context, ShareParam content, PlatformActionListener listener) {
        setListener(listener);
        onInit(context, content, listener);
        if (context instanceof Activity) {
            launch((Activity) context);
        }
    }

    public void setListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void notifyStarted(int message) {
        // Read into a local once so the null check and the call see the same listener even if
        // setListener runs in between.
        PlatformActionListener listener = this.listener;
        if (listener != null)
            listener.onSuccess2(this, message);
    }

    public void notifyResult(int state, HashMap<String, Object> data) {
        PlatformActionListener listener = this.listener;
        if (listener != null)
            listener.onProgress(this, state, data);
    }

    public void notifyError(int message, Throwable throwable) {
        PlatformActionListener listener = this.listener;
        if (listener != null)
            listener.onError(this, message, throwable);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }
}
