// Stand-in for the Geetest captcha web view: no captcha service here, so a load reports started and then failed (not verified).
package com.geetest.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

public class GT3GtWebView extends WebView {

    /** Listener of the captcha page: a() started, b() loaded, g(code, show) failed. */
    public interface b {
        void a();

        void b();

        void g(String code, Boolean show);
    }

    private b listener;

    public GT3GtWebView(Context context) {
        super(context);
    }

    /** Sets up the web view before loading; nothing to set up here. */
    public void c() {
    }

    public void setTimeout(int timeoutMillis) {
    }

    public void setGtWebViewListener(b gtListener) {
        listener = gtListener;
    }

    @Override
    public void loadUrl(String url) {
        new Handler(Looper.getMainLooper()).post(() -> {
            b target = listener;
            if (target != null) {
                target.a();
                target.g("204_1", true);
            }
        });
    }
}
