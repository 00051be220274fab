// Stand-in for the Pangle (CSJ) ad SDK's TTAdManager: makes the loader, whose every load reports no ad on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new NoAdNative();
    }

    private static final class NoAdNative implements TTAdNative {
        private static final int CODE = 404;
        private static final String MSG = "no ad";

        @Override
        public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
            post(() -> listener.onError(CODE, MSG));
        }

        @Override
        public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
            post(() -> listener.onError(CODE, MSG));
        }

        @Override
        public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
            post(() -> listener.onSplashLoadFail(new CSJAdError(CODE, MSG)));
        }

        private static void post(Runnable r) {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}
