// Stand-in for the TopOn (AnyThink) ad SDK's CustomSplashAdapter: the base of the app's custom splash network adapters (never loaded, here).
package com.anythink.splashad.unitgroup.api;

import android.app.Activity;
import android.view.ViewGroup;
import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomSplashAdapter extends ATBaseAdAdapter {
    protected int mFetchAdTimeout;
    protected EventListener mImpressionListener;

    public abstract boolean isAdReady();

    public abstract void show(Activity activity, ViewGroup container);

    public interface EventListener {
        void onSplashAdShow();

        void onSplashAdClicked();

        void onSplashAdDismiss();

        void onSplashAdDismiss(int type);
    }
}
