package com.ixlefen;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** The OkHttp client shared by the API clients. */
public class ApiConfig {
    public static OkHttpClient httpClient;

    public static synchronized OkHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(25, TimeUnit.SECONDS)
                    .build();
        }
        return httpClient;
    }
}
