// Stand-in for the TopOn (AnyThink) ad SDK's ATBaseAdAdapter: the base of the app's custom network adapters (never loaded, here).
package com.anythink.core.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.Map;

public abstract class ATBaseAdAdapter {
    protected LoadListener mLoadListener;

    public abstract void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra);

    public abstract void destory();

    public abstract String getNetworkName();

    public abstract String getNetworkPlacementId();

    public abstract String getNetworkSDKVersion();

    public void postOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public interface LoadListener {
        void onAdCacheLoaded(Object... ads);

        void onAdLoadError(String code, String msg);
    }
}
