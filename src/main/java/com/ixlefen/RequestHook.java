package com.ixlefen;

import okhttp3.Call;

/** Reroutes API calls to the backup host while tolerant mode is on, and watches their statuses. */
public interface RequestHook {
    void init();

    /** {url to request, "true" when the URL is one that tolerant mode reroutes}. */
    String[] resolveHosts(String url);

    Call rewriteCall(Call call, String[] hosts);

    boolean isRouteEnabled();

    void reportStatus(String path, int status);
}
