package com.ixlefen;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/** Makes the OkHttp call factory that image loads use when none is given. */
public final class CallFactoryProvider {
    public static Call.Factory create() {
        return new OkHttpClient();
    }
}
