/*
 * OkHttp interceptor that rewrites each response's Cache-Control header using a one-shot max-age
 * set through setMaxAge. The age is read and reset to zero under the instance lock before the
 * request proceeds, so a set value applies only to the next request that passes through.
 * getInstance lazily creates a shared instance.
 */
package com.ixlefen;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CacheControlInterceptor implements Interceptor {

    public int maxAge;

    public static CacheControlInterceptor instance;

    public static CacheControlInterceptor getInstance() {
        if (instance == null) {
            synchronized (CacheControlInterceptor.class) {
                if (instance == null) {
                    instance = new CacheControlInterceptor();
                }
            }

        }
        return instance;
    }

    public synchronized void setMaxAge(int maxAge) {
        this.maxAge = maxAge;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request build = request.newBuilder().build();
        int age;
        // Reading and clearing in one locked block means two concurrent requests cannot both use
        // the same age.
        synchronized (this) {
            age = maxAge;
            maxAge = 0;
        }
        Response proceed = chain.proceed(build);
        // For example, after setMaxAge(60) two requests follow: the first response gets "public,
        // max-age=60" and the second gets "no-cache".
        if (age == 0) {
            Response build1 = proceed.newBuilder().header("Cache-Control", "no-cache")
                    .removeHeader("Pragma").build();
            return build1;
        }
        Response build1 = proceed.newBuilder().header("Cache-Control", "public, max-age=" + age)
                .removeHeader("Pragma").build();
        return build1;
    }
}
