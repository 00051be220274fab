package com.ixlefen;

import okhttp3.Call;

public interface RequestHook {

    void init();

    String[] resolveHosts(String hostParam);

    Call rewriteCall(Call call, String[] hosts);

    boolean isRouteEnabled();

    void reportStatus(String path, int status);
}
