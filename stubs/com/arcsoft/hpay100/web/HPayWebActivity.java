// Stand-in for the HPay SDK web pay activity: no pay service here; it holds the views the app's helpers update.
package com.arcsoft.hpay100.web;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class HPayWebActivity extends Activity {

    private View loadingView;
    private TextView titleView;
    private ProgressBar progressBar;
    private WebView webView;

    /** The loading view, or null. */
    public static View a(HPayWebActivity activity) {
        return activity.loadingView;
    }

    /** The title view, or null. */
    public static TextView b(HPayWebActivity activity) {
        return activity.titleView;
    }

    /** The progress bar, or null. */
    public static ProgressBar c(HPayWebActivity activity) {
        return activity.progressBar;
    }

    /** The web view, or null. */
    public static WebView e(HPayWebActivity activity) {
        return activity.webView;
    }
}
