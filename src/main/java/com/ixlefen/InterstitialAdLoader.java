/*
 * Ad loader contract: a type code, and show() taking a callback for display and a boolean result.
 */
package com.ixlefen;

import android.app.Activity;

public interface InterstitialAdLoader {

    interface InterstitialAdCallback {
        void onResult(boolean result);

        void onShow();
    }

    int getLoaderType();

    void show(Activity activity, InterstitialAdCallback interstitialAdCallback);
}
