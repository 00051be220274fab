/*
 * Hooks for a web view host: supply a replacement response for a URL or a resource request, and
 * learn of finished page loads and loading-state changes.
 */
package com.ixlefen;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

/**
 * Intercept web request.
 */
public interface WebRequestInterceptor {

    /**
     * Intercept URL request.
     */
    WebResourceResponse interceptRequest(String url);


    /**
     * Intercept URL request.
     */
    WebResourceResponse interceptResourceRequest(WebResourceRequest request);

    void onPageLoaded(WebView webView, String url);

    void onLoadingChanged(boolean isLoading);
}
