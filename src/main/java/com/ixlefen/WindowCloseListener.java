/*
 * Handles the end of an animation: it removes the given WebViewWindow from its owner, then makes
 * two static calls on the owner's class, one with the stored url and one with false.
 */
package com.ixlefen;

import android.view.animation.Animation;

import com.alipay.sdk.widget.WebViewWindow;

public class WindowCloseListener extends com.alipay.sdk.widget.j.a_2 {
    public final com.alipay.sdk.widget.j owner;
    public final WebViewWindow window;
    public final String url;

    public WindowCloseListener(com.alipay.sdk.widget.j owner, WebViewWindow window, String url) {
        // The base type is an inner class, so this instance is bound to owner through the
        // qualified super call.
        owner.super(null);
        this.owner = owner;
        this.window = window;
        this.url = url;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.owner.removeView(this.window);
        com.alipay.sdk.widget.j.m(this.owner).f(this.url);
        com.alipay.sdk.widget.j.q(this.owner, false);
    }
}
