/*
 * Click listener for a WebViewWindow. It compares the clicked view with two views fetched from the
 * window, calls the matching method on the window's callback, and records every click with the
 * Sensors Data tracker.
 */
package com.ixlefen;

import android.view.View;

import com.alipay.sdk.widget.WebViewWindow;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class WebViewWindowClickListener implements View.OnClickListener {

    public final WebViewWindow window;

    public WebViewWindowClickListener(WebViewWindow entity) {
        this.window = entity;
    }

    @Override // android.view.View.OnClickListener
    @SensorsDataInstrumented
    public void onClick(View view) {
        WebViewWindow.c callback = WebViewWindow.b(this.window);
        if (callback != null) {
            // Disable the view briefly to block repeated clicks
            view.setEnabled(false);
            // EnableViewRunnable is posted to re-enable the view after 256 ms, which blocks double
            // taps during that span.
            WebViewWindow.h().postDelayed(new EnableViewRunnable(this, view), 256L);
            if (view == WebViewWindow.i(this.window)) {
                callback.f(this.window);
            } else if (view == WebViewWindow.k(this.window)) {
                callback.b(this.window);
            }
        }
        // Tracking runs for every click, even when the window has no callback.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
