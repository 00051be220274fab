package com.zalroro.ad.yzz.network.callback;

import android.content.Context;

import com.zalroro.ad.yzz.network.result.ActionData;

/**
 * Receives an ad network response, parsed to the given type: as a string, as an object and as
 * action data. A handler overrides the forms it takes.
 */
public class NetworkCallback<T> {

    public final Context context;
    public final Class<?> type;

    public NetworkCallback(Context context, Class<?> type) {
        this.context = context;
        this.type = type;
    }

    public void onStart() {
    }

    public void onString(String url, String data) {
    }

    public void onObject(String url, Object data) {
    }

    public void onActionData(ActionData data) {
    }

    public boolean isCancelled() {
        return false;
    }
}
