package com.ixlefen;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Names the calling app on every open-API request: appflag with the fixed version and platform
 * fields, as the report upload sends them.
 */
public class RequestInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        HttpUrl.Builder url = chain.request().url().newBuilder();
        String appFlag = LoginSession.getAppFlag();
        if (appFlag != null) {
            url.setQueryParameter("appflag", appFlag);
        }
        url.setQueryParameter("version", "1").setQueryParameter("platform", "2");
        return chain.proceed(chain.request().newBuilder().url(url.build()).build());
    }
}
