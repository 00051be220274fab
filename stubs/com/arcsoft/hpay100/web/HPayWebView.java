// Stand-in for the HPay SDK web view: a plain web view with an event listener (event 5 is load progress).
package com.arcsoft.hpay100.web;

import android.content.Context;
import android.webkit.WebView;

public class HPayWebView extends WebView {

    public interface Listener {
        void a(HPayWebView view, int event, Object data);
    }

    private Listener listener;

    public HPayWebView(Context context) {
        super(context);
    }

    /** The event listener, or null. */
    public static Listener a(HPayWebView view) {
        return view.listener;
    }
}
