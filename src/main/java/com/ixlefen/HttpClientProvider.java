/*
 * Builds one shared OkHttpClient once, at class load. The client has a 25-second read timeout, a
 * 20-second connect timeout, two interceptors added in this order, its own SSL socket factory and
 * trust manager, and a hostname verifier. getClient returns that same instance on every call.
 * jsonMediaType is a UTF-8 JSON media type for request bodies.
 */
package com.ixlefen;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

public class HttpClientProvider {

    public static OkHttpClient client;

    public static final MediaType jsonMediaType = MediaType.parse("application/json;charset=utf-8");

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(25000L, TimeUnit.MILLISECONDS)
                .connectTimeout(20000L, TimeUnit.MILLISECONDS)
                .addInterceptor(new RequestInterceptor()).addInterceptor(new ReportInterceptor()).sslSocketFactory(OkHttpHelper.createTrustedSocketFactory(), new OkHttpHelper.SystemTrustManager());
        // Defers each hostname check to HttpsURLConnection's default verifier, which is looked up
        // again on every call.
        builder.hostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        });
        client = builder.build();
    }

    public static OkHttpClient getClient() {
        return client;
    }

}
