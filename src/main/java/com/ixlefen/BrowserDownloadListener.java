/*
 * Sends each WebView download to the system as a view intent for its URL. The intent is started
 * through the host's n field, and any Throwable is discarded.
 */
package com.ixlefen;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

public class BrowserDownloadListener implements DownloadListener {
    public final com.alipay.sdk.widget.h host;

    public BrowserDownloadListener(com.alipay.sdk.widget.h host) {
        this.host = host;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        try {
            // Only the URL is used; the user agent, disposition, MIME type and length are ignored.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            intent.setFlags(268435456);
            this.host.n.startActivity(intent);
        } catch (Throwable e) {

        }

    }
}
