// Stand-in for the TopOn (AnyThink) ad SDK's CustomInterstitialAdapter: the base of the app's custom interstitial network adapters (never loaded, here).
package com.anythink.interstitial.unitgroup.api;

import android.app.Activity;
import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomInterstitialAdapter extends ATBaseAdAdapter {
    protected EventListener mImpressListener;

    public abstract boolean isAdReady();

    public abstract void show(Activity activity);

    public interface EventListener {
        void onInterstitialAdShow();

        void onInterstitialAdClicked();

        void onInterstitialAdClose();

        void onInterstitialAdVideoEnd();
    }
}
