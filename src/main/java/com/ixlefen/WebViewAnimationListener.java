/*
 * Animation listener tied to an enclosing j instance: when the animation ends, it calls c() on the
 * given WebViewWindow and then j.q with the outer instance and false.
 */
package com.ixlefen;

import android.view.animation.Animation;

import com.alipay.sdk.widget.WebViewWindow;
import com.alipay.sdk.widget.j;

public class WebViewAnimationListener extends j.a_2 {
    public final j outer;
    public final WebViewWindow webViewWindow;

    public WebViewAnimationListener(j sdkWebViewHost, WebViewWindow webViewWindow2) {
        // The inner superclass j.a_2 needs its enclosing j instance, which this qualified super
        // call supplies.
        sdkWebViewHost.super(null);
        this.outer = sdkWebViewHost;
        this.webViewWindow = webViewWindow2;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.webViewWindow.c();
        j.q(this.outer, false);
    }
}
