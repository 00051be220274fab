/*
 * Host-resolution hook for OkHttp calls: resolve alternative hosts, report status, rewrite calls.
 */
package com.ixlefen;

import okhttp3.Call;

public interface DnsInterceptor {

    void init();

    boolean isRouteEnabled();

    String[] resolveHosts(String originHost);

    void reportStatus(String host, int code);

    Call rewriteCall(Call call, String[] hosts);

}
