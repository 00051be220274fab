/*
 * Routes HTTP calls to a fallback address when the resolver reports tolerant mode, and reacts to
 * error status codes. One shared instance lazily creates a TolerantUrlService resolver and a
 * RouteReporter built on that resolver. resolveHosts, isRouteEnabled and reportStatus each create
 * the resolver on demand, so they work even before init. Callers pass the array returned by
 * resolveHosts into rewriteCall, which may swap in a new OkHttp call. reportStatus resets the
 * reporter on a 400–409 or 500–509 status while routing is on.
 */
package com.ixlefen;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Request;

public class ApiRouteManager implements RequestHook {

    public static ApiRouteManager instance;
    public Resettable reporter;
    public SearchInputView resolver;

    public static Resettable getReporter(ApiRouteManager manager) {
        return manager.reporter;
    }

    /**
     * Creates the shared instance on the first call while holding the class lock; every later call
     * returns that same object.
     */
    public static RequestHook getInstance() {
        synchronized (ApiRouteManager.class) {
            if (instance == null) {
                instance = new ApiRouteManager();
            }
        }
        return instance;
    }

    /**
     * Fills in any missing resolver or reporter. In tolerant mode it also asks the resolver to
     * check its switch, and resets the reporter if the callback reports false.
     */
    @Override
    public void init() {
        if (resolver == null) {
            synchronized (ApiRouteManager.class) {
                resolver = new TolerantUrlService();
            }
        }
        if (reporter == null) {
            synchronized (ApiRouteManager.class) {
                reporter = new RouteReporter(resolver);
            }
        }
        if (isRouteEnabled()) {
            resolver.checkSwitch(new TolerantUrlService.SwitchCallback() {

                @Override
                public void onResult(boolean result) {
                    if (!result) {
                        getReporter(ApiRouteManager.this).reset();
                    }
                }
            });
        }
    }

    @Override
    public String[] resolveHosts(String hostParam) {
        if (resolver == null) {
            synchronized (ApiRouteManager.class) {
                resolver = new TolerantUrlService();
            }
        }
        return resolver.resolveUrl(hostParam);
    }

    @Override
    public Call rewriteCall(Call call, String[] hosts) {
        String requireReroute = hosts[1]; // 对于当前请求是否需要重路由
        String rerouteUrl = hosts[0];     // 重路由地址
        if ("true".equals(requireReroute) && isRouteEnabled()) {
            Request newRequest = call.request().newBuilder()
                    .url(rerouteUrl)
                    .removeHeader("Host")
                    .addHeader("Host", "reroute-api.example")
                    .build();
            call = ApiConfig.getHttpClient().newCall(newRequest);
        }
        return call;
    }

    @Override
    public boolean isRouteEnabled() {
        if (resolver == null) {
            synchronized (ApiRouteManager.class) {
                resolver = new TolerantUrlService();
            }
        }
        return resolver.isTolerantMode();
    }

    @Override
    public void reportStatus(String path, int status) {
        if (resolver == null) {
            synchronized (ApiRouteManager.class) {
                resolver = new TolerantUrlService();
            }
        }
        if (reporter == null) {
            synchronized (ApiRouteManager.class) {
                reporter = new RouteReporter(resolver);
            }
        }
        // Non-error statuses return before the reporter is touched, e.g. 200 or 302.
        if (!isErrorStatus(status)) {
            return;
        }
        if (isRouteEnabled()) {
            reporter.reset();
        } else {
            reporter.isEnabled();
        }
    }

    // 匹配 400-409、500-509 状态码
    public final boolean isErrorStatus(int code) {
        // Example: 404 becomes "404" and matches; 410 fails on its middle digit; 4000 fails
        // because the whole string must be exactly three characters.
        Pattern errorPattern = Pattern.compile("[45][0]\\d");
        Matcher patternMatcher = errorPattern.matcher("" + code);
        return patternMatcher.matches();
    }
}
