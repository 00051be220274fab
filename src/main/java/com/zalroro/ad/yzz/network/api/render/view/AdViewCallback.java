package com.zalroro.ad.yzz.network.api.render.view;

import android.app.Activity;
import android.view.View;

/**
 * Hears the result of rendering an ad view: its code and message.
 */
public interface AdViewCallback {

    void onResult(Activity activity, View view, int code, String message);
}
