// Stand-in for the Pangle (CSJ) ad SDK's TTFeedAd: a loaded feed ad (no load yields one, here).
package com.bytedance.sdk.openadsdk;

public interface TTFeedAd extends TTNativeAd {
    int getAdViewWidth();

    int getAdViewHeight();

    void setVideoAdListener(VideoAdListener listener);

    interface VideoAdListener {
        void onVideoLoad(TTFeedAd ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay(TTFeedAd ad);

        void onVideoAdPaused(TTFeedAd ad);

        void onVideoAdContinuePlay(TTFeedAd ad);

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete(TTFeedAd ad);
    }
}
