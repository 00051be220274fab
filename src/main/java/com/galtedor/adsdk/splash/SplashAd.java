package com.galtedor.adsdk.splash;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Loads and shows a splash ad of a slot. The ad service is not part of this build: every load
 * reports no ad.
 */
public class SplashAd {

    public interface SplashAdListener {
        void onADLoaded(long expireTimestamp);

        void onADPresent();

        void onADClicked();

        void onADDismissed();

        void onADTick(long timeLeft);

        void onNoAD();

        void onADError(int code);
    }

    private final SplashAdListener listener;

    public SplashAd(Context context, String unitId, SplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAdOnly() {
        if (listener != null) {
            listener.onNoAD();
        }
    }

    public void showAd(ViewGroup container) {
    }

    public void destroy() {
    }
}
