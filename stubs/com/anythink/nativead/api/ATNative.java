// Stand-in for the TopOn (AnyThink) ad SDK's ATNative: every native request reports onNativeAdLoadFail on the main thread.
package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import java.util.Map;

public class ATNative {
    private final ATNativeNetworkListener listener;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.listener = listener;
    }

    public static void entryAdScenario(String placementId, String scenario) {
    }

    public void setLocalExtra(Map<String, Object> extra) {
    }

    public void makeAdRequest() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNativeAdLoadFail(new AdError("4001", "no ad")));
    }

    public NativeAd getNativeAd() {
        return null;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo();
    }
}
