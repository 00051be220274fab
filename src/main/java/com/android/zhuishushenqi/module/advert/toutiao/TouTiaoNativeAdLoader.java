/*
 * Requests ByteDance feed ads for one placement and turns the results into NativeAd objects.
 * loadAd obtains a TTAdManager asynchronously from TouTiaoAdAgent and creates a TTAdNative. It
 * then issues a feed request built by createAdSlot, with this loader as listener. onFeedAdLoad or
 * onError then stores the ads, clears the loading flag and notifies success or failure.
 * getNativeAds and getSingleNativeAd read the stored list, so they return an empty list or null
 * until a load has returned ads.
 */
package com.android.zhuishushenqi.module.advert.toutiao;

import android.content.Context;
import android.util.Log;

import com.android.zhuishushenqi.module.advert.BaseAdLoader;
import com.android.zhuishushenqi.module.advert.INativeAdLoader;
import com.android.zhuishushenqi.module.advert.NativeAd;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.ixlefen.GlobalConfig;
import com.ixlefen.Logger2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 头条原生广告
 */

public class TouTiaoNativeAdLoader extends BaseAdLoader implements TTAdNative.FeedAdListener, INativeAdLoader {

    private static final String TAG = "TouTiaoNativeAdLoader";
    /**
     * Replaced on every load callback, cleared by destroyAd, and read by both getters.
     */
    public List<TTFeedAd> mTTFeedAds; // 头条原生广告数据源
    private TTAdNative mTTAdNative;
    /**
     * Values of zero or less fall back to MAX_AD_COUNT in createAdSlot.
     */
    private int mAdLoadCount = 1; // 头条默认加载1个广告, 由业务方传入,
    public int mExpireTimeSec;

    private AdSlot createAdSlot() {
        // For example, a count of 3 requests 3 ads, while a count of 0 or -1 requests 5.
        int adCount = mAdLoadCount <= 0 ? TouTiaoConstants.MAX_AD_COUNT : mAdLoadCount;
        AdSlot adSlot = new AdSlot.Builder()
            .setCodeId(getPlaceId())
            .setImageAcceptedSize(640, 320)
            .setSupportDeepLink(true)
            .setAdCount(adCount)
            .build();
        return adSlot;
    }

    @Override
    public void destroyAd() {
        // Drops the SDK client and the stored ads, so the getters afterwards return an empty list
        // or null.
        mTTAdNative = null;
        if (mTTFeedAds != null) {
            mTTFeedAds.clear();
        }
        mTTFeedAds = null;
    }

    @Override
    public int getAdPatternType() {
        return 1;
    }

    @Override
    public int getAdSourceType() {
        return 3;
    }

    @Override
    public List<NativeAd> getNativeAds(boolean loadImg) {
        return TouTiaoNativeAd.createAdverts(mTTFeedAds, getUmengKey(), getPlaceId(), loadImg, mExpireTimeSec, mExtraSensorsData);
    }

    @Override
    public NativeAd getSingleNativeAd(boolean loadImg) {
        if (mTTFeedAds != null && !mTTFeedAds.isEmpty()) {
            // Only the first stored ad is wrapped; any others are ignored.
            return TouTiaoNativeAd.createTouTiaoAdvert(mTTFeedAds.get(0), getUmengKey(), getPlaceId(), loadImg, mExpireTimeSec, mExtraSensorsData);
        }
        return null;
    }

    @Override
    public void loadAd(Context context) {
        super.loadAd(context);
        TouTiaoAdAgent.Companion.getInstance().getTTInstance(getAppContext(context), getAppId(), new Function1<TTAdManager, Unit>() {
            @Override
            public Unit invoke(TTAdManager ttAdManager) {
                // Without a manager, the callback returns without changing the loading flag or
                // notifying listeners.
                if (ttAdManager == null) {
                    return null;
                }
                // The native client is created with the global app context, not the context passed
                // to loadAd.
                mTTAdNative = ttAdManager.createAdNative(GlobalConfig.getInstance().getContext());
                // 创建信息流广告请求参数AdSlot
                AdSlot adSlot = createAdSlot();
                if (mTTAdNative != null) {
                    mTTAdNative.loadFeedAd(adSlot, TouTiaoNativeAdLoader.this);
                    // Loading is marked after the request is issued and is cleared by onFeedAdLoad
                    // or onError.
                    setLoading(true);
                    recordAdEvent(5);
                } else {
                    setLoading(false);
                }
                return null;
            }
        });
    }

    @Override
    public void onError(int code, String message) {
        Logger2.debug(TAG, "onError code:" + code + ", message:" + message);
        setLoading(false);
        notifyAdLoaderError();
        recordAdFailEvent(8, "" + code, message);
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> ads) {
        Logger2.debug(TAG, "onFeedAdLoad");
        // The list is stored even when null or empty, and an empty result is reported as a loader
        // error rather than a success.
        mTTFeedAds = ads;
        setLoading(false);
        if (ads == null || ads.isEmpty()) {
            Log.d("adlog", "头条广告加载失败======================================" + "adPosition=============" + getAdPosition());
            notifyAdLoaderError();
            recordAdEvent(7);
        } else {
            Log.d("adlog", "头条广告条数======================================" + ads.size() + ", adPosition=============" + getAdPosition());
            notifyAdLoaderSuccess();
            recordAdEvent(6);
        }
    }

    @Override
    public void setAdExpireTime(int sec) {
        mExpireTimeSec = sec;
    }

    @Override
    public void setAdLoadCount(int count) {
        mAdLoadCount = count;
    }
}
