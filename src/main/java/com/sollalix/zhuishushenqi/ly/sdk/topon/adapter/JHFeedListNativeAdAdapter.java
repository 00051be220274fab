/*
 * Native feed adapter for the mediation native interface; it loads either native ad data or
 * template ad views from the ad SDK. loadCustomNetworkAd merges server and local settings into the
 * fields, initialises the SDK and then chooses a path by unitType: any value other than 2 loads
 * NativeAdData wrapped as JHNativeAd, while 2 loads AdView objects wrapped as JHFeedTempleteAd and
 * needs an Activity. Each path reports the wrapped ads or the SDK error to mLoadListener. Because
 * each setting falls back to the current field value, a second load on the same instance keeps
 * earlier values for keys that are now missing.
 */
package com.sollalix.zhuishushenqi.ly.sdk.topon.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.anythink.nativead.unitgroup.api.CustomNativeAdapter;
import com.sollalix.zhuishushenqi.ly.sdk.client.AdError;
import com.sollalix.zhuishushenqi.ly.sdk.client.AdRequest;
import com.sollalix.zhuishushenqi.ly.sdk.client.NativeAdData;
import com.sollalix.zhuishushenqi.ly.sdk.client.VideoSettings;
import com.sollalix.zhuishushenqi.ly.sdk.client.feedlist.AdSize;
import com.sollalix.zhuishushenqi.ly.sdk.client.feedlist.AdView;
import com.sollalix.zhuishushenqi.ly.sdk.client.feedlist.FeedListAdListener;
import com.sollalix.zhuishushenqi.ly.sdk.client.feedlist.FeedListNativeAdListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JHFeedListNativeAdAdapter extends CustomNativeAdapter {
    private AdRequest adRequest;
    private final String TAG = "FNADAPTER";
    /**
     * Number of ads asked for per request; the default is 1, and only a non-empty request_count
     * value overrides it.
     */
    private int requestNum = 1;
    /**
     * Read from video_support, which counts as 1 when absent, so video settings are read unless
     * the config supplies another number.
     */
    private boolean isSupportVideo = false;
    /**
     * The video flags below are turned into booleans by comparing them with 1, so videoMuted 1
     * gives setAutoPlayMuted(true); videoPlayPolicy and videoAutoPlay are passed on as raw ints.
     */
    private int videoMuted = 1;
    private int videoAutoPlay = 1;
    /**
     * -1 means setMaxVideoDuration is never called.
     */
    private int videoDuration = -1;
    private int needProgressBar = 0;
    private int enableUserControl = 0;
    private int enableDetailPage = 1;
    private int needCoverImage = 0;
    private int videoPlayPolicy = 1;
    /**
     * 2 selects template ads; 1 or any other value selects native data ads.
     */
    private int unitType = 1;
    /**
     * -1 unless configured; sent as the comkey.ESP request parameter and handed to every
     * JHNativeAd created from the results.
     */
    private int espValue = -1;
    private String slotId;

    /**
     * When isSupportVideo is true, a VideoSettings object built from the fields is attached to the
     * request. Example: videoDuration -1 skips the maximum duration, while 15 sets it to 15.
     */
    private void loadFeedNativeAds(final Context context) {
        AdRequest.Builder builder = new AdRequest.Builder(context).setCodeId(this.slotId).setSupportVideo(false).appendParameter("comkey.ESP", this.espValue).setAdRequestCount(this.requestNum);
        if (this.isSupportVideo) {
            VideoSettings.Builder videoSets = new VideoSettings.Builder();
            if (this.videoDuration != -1) {
                videoSets.setMaxVideoDuration(this.videoDuration);
            }
            videoSets.setAutoPlayMuted(this.videoMuted == 1);
            videoSets.setNeedProgressBar(this.needProgressBar == 1);
            videoSets.setEnableUserControl(this.enableUserControl == 1);
            videoSets.setEnableDetailPage(this.enableDetailPage == 1);
            videoSets.setNeedCoverImage(this.needCoverImage == 1);
            videoSets.setVideoPlayPolicy(this.videoPlayPolicy);
            videoSets.setAutoPlayPolicy(this.videoAutoPlay);
            builder.setVideoSettings(videoSets.build());
        }
        this.adRequest = builder.build();
        this.adRequest.loadFeedListNativeAd(new FeedListNativeAdListener() {
            // Each NativeAdData becomes a JHNativeAd that carries the same espValue. An empty list
            // produces an empty array for onAdCacheLoaded, whereas the template path reports an
            // empty list as an error.
            public void onAdLoaded(List<NativeAdData> list) {
                Log.i(JHFeedListNativeAdAdapter.this.TAG, "onAdLoaded list = " + list);
                List<CustomNativeAd> templeteAds = new ArrayList();
                for (NativeAdData adData : list) {
                    templeteAds.add(new JHNativeAd(context, adData, JHFeedListNativeAdAdapter.this.espValue));
                }
                if (JHFeedListNativeAdAdapter.this.mLoadListener != null) {
                    JHFeedListNativeAdAdapter.this.mLoadListener.onAdCacheLoaded(templeteAds.toArray(new CustomNativeAd[templeteAds.size()]));
                }
            }

            public void onAdError(AdError adError) {
                Log.i(JHFeedListNativeAdAdapter.this.TAG, "onAdError adError = " + adError);
                if (JHFeedListNativeAdAdapter.this.mLoadListener != null) {
                    JHFeedListNativeAdAdapter.this.mLoadListener.onAdLoadError(String.valueOf(adError.getErrorCode()), adError.getErrorMessage());
                }
            }
        });
    }

    /**
     * The Activity is required both by the request builder and for the ads wrapped from the
     * results.
     */
    private void loadFeedTempleteAds(final Activity activity) {
        AdSize adSize = new AdSize(-1, -2);
        Log.i(this.TAG, "loadFeedTempleteAds");
        this.adRequest = new AdRequest.Builder(activity).setCodeId(this.slotId).setAdRequestCount(this.requestNum).setAdSize(adSize).build();
        // The video and interaction callbacks only log; only load success and errors reach
        // mLoadListener.
        this.adRequest.loadFeedListAd(new FeedListAdListener() {
            public void onVideoPause() {
                Log.i(JHFeedListNativeAdAdapter.this.TAG, "onVideoPause");
            }

            public void onVideoStart() {
                Log.i(JHFeedListNativeAdAdapter.this.TAG, "onVideoStart");
            }

            public void onVideoLoad() {
                Log.i(JHFeedListNativeAdAdapter.this.TAG, "onVideoLoad");
            }

            public void onAdClicked(AdView adView) {
                Log.i(JHFeedListNativeAdAdapter.this.TAG, "onAdClicked");
            }

            public void onAdDismissed(AdView adView) {
                Log.i(JHFeedListNativeAdAdapter.this.TAG, "onAdDismissed");
            }

            public void onADExposed(AdView adView) {
                Log.i(JHFeedListNativeAdAdapter.this.TAG, "onADExposed");
            }

            public void onAdError(AdError adError) {
                Log.i(JHFeedListNativeAdAdapter.this.TAG, "onAdError");
                if (JHFeedListNativeAdAdapter.this.mLoadListener != null) {
                    JHFeedListNativeAdAdapter.this.mLoadListener.onAdLoadError(String.valueOf(adError.getErrorCode()), adError.getErrorMessage());
                }
            }

            public void onAdLoaded(List<AdView> list) {
                Log.i(JHFeedListNativeAdAdapter.this.TAG, "onAdLoaded list = " + list);
                // A null or empty list is reported as a load error rather than as an empty
                // success.
                if (list == null || list.size() <= 0) {
                    if (JHFeedListNativeAdAdapter.this.mLoadListener != null) {
                        JHFeedListNativeAdAdapter.this.mLoadListener.onAdLoadError("", "Ad list is empty");
                    }
                    return;
                }
                List<CustomNativeAd> templeteAds = new ArrayList();
                for (AdView adView : list) {
                    templeteAds.add(new JHFeedTempleteAd(activity, adView));
                }
                if (JHFeedListNativeAdAdapter.this.mLoadListener != null) {
                    JHFeedListNativeAdAdapter.this.mLoadListener.onAdCacheLoaded(templeteAds.toArray(new CustomNativeAd[templeteAds.size()]));
                }
            }
        });
    }

    public void destory() {
    }

    public String getNetworkName() {
        return JHAdapterGlobal.getNetworkName();
    }

    public String getNetworkPlacementId() {
        return this.slotId;
    }

    public String getNetworkSDKVersion() {
        return JHAdapterGlobal.getNetworkSDKVersion();
    }

    /**
     * Reads the slot id first and stops if it is missing; then it reads unit type, esp, request
     * count and video support, and reads the eight video settings only when video is supported.
     * Absent keys keep the current field values, and non-numeric values make Integer.parseInt
     * throw.
     */
    public void loadCustomNetworkAd(Context context, Map<String, Object> serveExtras, Map<String, Object> localExtras) {
        Log.i(this.TAG, "loadCustomNetworkAd new enter");
        this.slotId = JHAdapterGlobal.getValueByKey(serveExtras, localExtras, JHAdapterGlobal.AdapterKeys.LOCAL_KEY_SLOTID);
        // An empty or missing slot id stops here, before initSDK, and reports the error to
        // mLoadListener.
        if (TextUtils.isEmpty(this.slotId)) {
            Log.i(this.TAG, "loadCustomNetworkAd #2");
            if (this.mLoadListener != null) {
                this.mLoadListener.onAdLoadError("", "app_id or slot_id is empty!");
            }
            return;
        }
        this.unitType = JHAdapterGlobal.getIntByKey(serveExtras, localExtras, JHAdapterGlobal.AdapterKeys.LOCAL_KEY_FEED_UNITTYPE, this.unitType);
        this.espValue = JHAdapterGlobal.getIntByKey(serveExtras, localExtras, JHAdapterGlobal.AdapterKeys.LOCAL_KEY_PARAMETER_ESP, this.espValue);
        // Parsed directly rather than through getIntByKey, with the same effect: an empty value
        // keeps the current requestNum.
        String requestNumStr = JHAdapterGlobal.getValueByKey(serveExtras, localExtras, JHAdapterGlobal.AdapterKeys.LOCAL_KEY_REQUEST_COUNT);
        if (!TextUtils.isEmpty(requestNumStr)) {
            this.requestNum = Integer.parseInt(requestNumStr);
        }
        // A missing key gives 1, so video is on by default; any other number, such as 0, turns it
        // off and the video keys are not read.
        this.isSupportVideo = JHAdapterGlobal.getIntByKey(serveExtras, localExtras, JHAdapterGlobal.AdapterKeys.LOCAL_KEY_VIDEO_SUPPORT, 1) == 1;
        if (this.isSupportVideo) {
            this.videoMuted = JHAdapterGlobal.getIntByKey(serveExtras, localExtras, JHAdapterGlobal.AdapterKeys.LOCAL_KEY_VIDEO_MUTED, this.videoMuted);
            this.videoAutoPlay = JHAdapterGlobal.getIntByKey(serveExtras, localExtras, JHAdapterGlobal.AdapterKeys.LOCAL_KEY_VIDEO_AUTOPLAY, this.videoAutoPlay);
            this.videoDuration = JHAdapterGlobal.getIntByKey(serveExtras, localExtras, JHAdapterGlobal.AdapterKeys.LOCAL_KEY_VIDEO_DURATION, this.videoDuration);
            this.needProgressBar = JHAdapterGlobal.getIntByKey(serveExtras, localExtras, JHAdapterGlobal.AdapterKeys.LOCAL_KEY_VIDEO_PROGRESSBAR, this.needProgressBar);
            this.enableUserControl = JHAdapterGlobal.getIntByKey(serveExtras, localExtras, JHAdapterGlobal.AdapterKeys.LOCAL_KEY_VIDEO_ENABLE_USERCONTROL, this.enableUserControl);
            this.enableDetailPage = JHAdapterGlobal.getIntByKey(serveExtras, localExtras, JHAdapterGlobal.AdapterKeys.LOCAL_KEY_VIDEO_ENABLE_DETAILPAGE, this.enableDetailPage);
            this.needCoverImage = JHAdapterGlobal.getIntByKey(serveExtras, localExtras, JHAdapterGlobal.AdapterKeys.LOCAL_KEY_VIDEO_NEEX_COVER, this.needCoverImage);
            this.videoPlayPolicy = JHAdapterGlobal.getIntByKey(serveExtras, localExtras, JHAdapterGlobal.AdapterKeys.LOCAL_KEY_VIDEO_VIDEOPLAY, this.videoPlayPolicy);
        }
        // SDK initialisation comes after all settings are read and before either load path starts.
        JHAdapterGlobal.initSDK(context);
        Log.i(this.TAG, "loadCustomNetworkAd unitType = " + this.unitType);
        // Example: unitType 1 with an Application context loads native data, while unitType 2 with
        // the same context reports an error instead.
        if (this.unitType != 2) {
            loadFeedNativeAds(context);
        } else if (context instanceof Activity) {
            loadFeedTempleteAds((Activity) context);
        } else if (this.mLoadListener != null) {
            this.mLoadListener.onAdLoadError("", "tempelte need Activity !");
        }
    }
}
