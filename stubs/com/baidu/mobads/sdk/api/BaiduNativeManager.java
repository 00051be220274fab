// Stand-in for the Baidu Mobads ad SDK's BaiduNativeManager: every feed load reports onNoAd on the main thread.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.List;

public class BaiduNativeManager {
    public BaiduNativeManager(Context context, String posId) {
    }

    /** Sets the app id the loads are made for; no load reaches the network, so it is not kept. */
    public void setAppSid(String appSid) {
    }

    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAd(404, "no ad"));
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> list);

        void onNativeFail(int code, String msg);

        void onNoAd(int code, String msg);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }
}
