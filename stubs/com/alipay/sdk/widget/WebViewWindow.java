// Stand-in for the Alipay SDK web page window: a frame with back/refresh buttons and a progress bar, loading nothing.
package com.alipay.sdk.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.JsPromptResult;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

public class WebViewWindow extends FrameLayout {

    /** Told of the window's button clicks, page title and JS prompts. */
    public interface c {
        void f(WebViewWindow window);

        void b(WebViewWindow window);

        boolean g(WebViewWindow window, String url, String message, String defaultValue, JsPromptResult result);

        void c(WebViewWindow window, String title);
    }

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final ImageView backButton;
    private final ImageView refreshButton;
    private final ProgressBar progressBar;
    private c callback;

    public WebViewWindow(Context context) {
        super(context);
        backButton = new ImageView(context);
        refreshButton = new ImageView(context);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
    }

    /** Closes the window. */
    public void c() {
        removeAllViews();
    }

    public static c b(WebViewWindow window) {
        return window.callback;
    }

    public static c n(WebViewWindow window) {
        return window.callback;
    }

    public static Handler h() {
        return HANDLER;
    }

    /** The back button. */
    public static View i(WebViewWindow window) {
        return window.backButton;
    }

    /** The refresh button. */
    public static View k(WebViewWindow window) {
        return window.refreshButton;
    }

    public static ProgressBar m(WebViewWindow window) {
        return window.progressBar;
    }
}
