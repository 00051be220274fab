package com.ixlefen;

import com.sollalix.zhuishushenqi.httputils.HttpRequestBody;
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;

/** Sends requests through the shared HttpClient; get and post set the method of the builder. */
public class HttpExecutor {
    public static void execute(HttpRequestBody body) {
        HttpClient.getInstance().execute2(body);
    }

    public static void get(HttpRequestBody.Builder builder) {
        execute(builder.method(HttpRequestMethod.GET).build());
    }

    public static void post(HttpRequestBody.Builder builder) {
        execute(builder.method(HttpRequestMethod.POST).build());
    }
}
