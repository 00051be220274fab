// Stand-in for the Kuaishou ad SDK's KsAdSDK: init succeeds; its loader reports no ad on the main thread for every load.
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new NoAdLoadManager();

    private KsAdSDK() {
    }

    public static boolean init(Context context, SdkConfig config) {
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    public static void setPersonalRecommend(boolean enable) {
    }

    public static String getSDKVersion() {
        return "0";
    }

    private static final class NoAdLoadManager implements KsLoadManager {
        private static final int CODE = 404;
        private static final String MSG = "no ad";

        @Override
        public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
            post(() -> listener.onError(CODE, MSG));
        }

        @Override
        public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
            post(() -> listener.onError(CODE, MSG));
        }

        @Override
        public void loadNativeAd(KsScene scene, NativeAdListener listener) {
            post(() -> listener.onError(CODE, MSG));
        }

        private static void post(Runnable r) {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}
