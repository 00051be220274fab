/*
 * Runs the download strategy's task check and then its network check, then returns the chain
 * connection's response. An exception from either check propagates, and the response is never
 * fetched.
 */
package com.ixlefen;

import androidx.annotation.NonNull;

import java.io.IOException;

public class NetworkInterceptor implements ConnectionInterceptor {

    @NonNull
    @Override
    public HttpConnection.HttpResponse intercept(Chain chain) throws IOException {
        DownloadEngine.getInstance().getStrategy().inspectTask(chain.getTask());
        DownloadEngine.getInstance().getStrategy().inspectNetwork();
        return chain.getConnection().getResponse();
    }
}
