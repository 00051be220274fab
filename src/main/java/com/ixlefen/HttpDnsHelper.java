package com.ixlefen;

import com.github.kevinsawicki.http.HttpRequest;

/**
 * HTTP DNS switch for a request. No HTTP DNS service is set up, so the request keeps the system
 * resolver.
 */
public class HttpDnsHelper {
    private static final HttpDnsHelper INSTANCE = new HttpDnsHelper();

    public static HttpDnsHelper getInstance() {
        return INSTANCE;
    }

    public void apply(HttpRequest request, int timeoutSeconds) {
    }
}
