package com.zalroro.ad.yzz.network.callback;

import android.content.Context;

/**
 * Receives an ad network response of a type, with the provider of the value it is stored in.
 */
public class TypedCallback<T> {

    public final Context context;
    public final Class<?> type;
    public final ValueProvider provider;

    public TypedCallback(Context context, Class<?> type, ValueProvider provider) {
        this.context = context;
        this.type = type;
        this.provider = provider;
    }

    public void onString(String url, String data) {
    }

    public void onObject(String url, Object data) {
    }
}
