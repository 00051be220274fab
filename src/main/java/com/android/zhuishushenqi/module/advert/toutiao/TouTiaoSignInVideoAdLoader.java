/*
 * Loads feed video ads from the TTAdNative SDK for a sign-in task and wraps them as NativeAd
 * objects. loadAd asks TouTiaoAdAgent for a TTAdManager, creates a TTAdNative and requests ads
 * with the slot from createAdSlot. This object is the FeedAdListener, so results return to
 * onFeedAdLoad or onError, which clear the loading flag, notify listeners and report an event.
 * Loaded ads are kept in mTTFeedAds, which getNativeAds and getSingleNativeAd turn into
 * SignInTaskTouTiaoVideoAdvert wrappers and destroyAd releases. setAdLoadCount only takes effect
 * if called before loadAd.
 */
package com.android.zhuishushenqi.module.advert.toutiao;

import android.content.Context;

import com.android.zhuishushenqi.module.advert.BaseAdLoader;
import com.android.zhuishushenqi.module.advert.INativeAdLoader;
import com.android.zhuishushenqi.module.advert.NativeAd;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.ixlefen.AdStatHelper;
import com.ixlefen.GlobalConfig;
import com.ixlefen.Logger2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class TouTiaoSignInVideoAdLoader extends BaseAdLoader implements TTAdNative.FeedAdListener, INativeAdLoader {
    private static final String TAG = TouTiaoSignInVideoAdLoader.class.getSimpleName();
    public List<TTFeedAd> mTTFeedAds;
    /**
     * Number of ads asked for per request. createAdSlot reads it at request time and replaces zero
     * or below with 5, so the default asks for one ad.
     */
    private int mAdLoadCount = 1;
    public int mExpireTimeSec;
    public TTAdNative mTTAdNative;

    /**
     * Set through setAdSourceType. It is returned by getAdSourceType and copied into each record
     * built by recordAdInfo.
     */
    private int adSourceType;

    private AdSlot createAdSlot() {
        float expressViewAcceptedWidth = 640;
        float expressViewAcceptedHeight = 320;
        int count = mAdLoadCount;
        // Example: after setAdLoadCount(0) or setAdLoadCount(-3), the request asks for 5 ads.
        if (count <= 0) {
            count = 5;
        }
        return new AdSlot.Builder()
                .setCodeId(getPlaceId())
                .setImageAcceptedSize((int) expressViewAcceptedWidth, (int) expressViewAcceptedHeight)
                .setSupportDeepLink(true)
                .setAdCount(count)
                .build();
    }

    /**
     * Builds a short-lived SignInTaskTouTiaoVideoAdvert that carries this loader's place,
     * position, ad type and source type, only so AdStatHelper can report the given event code
     * against it. onFeedAdLoad calls it for both empty and filled results.
     */
    private void recordAdInfo(int eventCode) {
        SignInTaskTouTiaoVideoAdvert advert = new SignInTaskTouTiaoVideoAdvert(false);
        advert.setAdSourceType(adSourceType);
        advert.setPosition(getAdPosition());
        advert.setAdvertShowId(getPlaceId());
        advert.setPlaceId(getPlaceId());
        advert.setAdType(getAdType());
        AdStatHelper.reportDefaultError(advert, eventCode);
    }

    @Override
    public void destroyAd() {
        mTTAdNative = null;
        // Clearing before dropping the reference empties the list object itself, so any other
        // holder of that same list also sees it empty.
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
        return adSourceType;
    }

    @Override
    public List<NativeAd> getNativeAds(boolean isInternal) {
        return SignInTaskTouTiaoVideoAdvert.createTouTiaoVideoAdverts(mTTFeedAds, getUmengKey(), getPlaceId(), isInternal);
    }

    @Override
    public NativeAd getSingleNativeAd(boolean isInternal) {
        // Only the first loaded ad is wrapped. Before a successful load, or after destroyAd, this
        // returns null.
        if (mTTFeedAds != null && !mTTFeedAds.isEmpty())
            return SignInTaskTouTiaoVideoAdvert.createTouTiaoVideoAdvert(mTTFeedAds.get(0), getUmengKey(), getPlaceId(), isInternal);
        return null;
    }

    @Override
    public void loadAd(Context context) {
        super.loadAd(context);
        TouTiaoAdAgent.Companion.getInstance().getTTInstance(getAppContext(context), getAppId(), new Function1<TTAdManager, Unit>() {
            @Override
            public Unit invoke(TTAdManager adManager) {
                // With no manager, no request is made and the loading flag is left as it was.
                if (adManager == null) {
                    return null;
                }
                // The ad native is created from GlobalConfig's context, not from the context
                // passed to loadAd.
                mTTAdNative = adManager.createAdNative(GlobalConfig.getInstance().getContext());
                if (mTTAdNative != null) {
                    mTTAdNative.loadFeedAd(createAdSlot(), TouTiaoSignInVideoAdLoader.this);
                    // The flag is raised once the request is issued, and onFeedAdLoad or onError
                    // lowers it again.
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
    public void onError(int i, String s) {
        Logger2.debug(TAG, "onError code:" + i + ", message:" + s);
        setLoading(false);
        notifyAdLoaderError();
        // The SDK's numeric code is passed as text in the failure record.
        recordAdFailEvent(8, "" + i, s);
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> ads) {
        Logger2.debug(TAG, "onFeedAdLoad");
        // A null or empty result is stored as well, so after an empty fill getSingleNativeAd
        // returns null.
        mTTFeedAds = ads;
        setLoading(false);
        if (mTTFeedAds == null || mTTFeedAds.isEmpty()) {
            recordAdInfo(7);
            notifyAdLoaderError();
        } else {
            recordAdInfo(6);
            notifyAdLoaderSuccess();
        }
    }

    @Override
    public void setAdExpireTime(int i) {
        this.mExpireTimeSec = i;
    }

    @Override
    public void setAdLoadCount(int i) {
        this.mAdLoadCount = i;
    }

    public void setAdSourceType(int adSourceType) {
        this.adSourceType = adSourceType;
    }
}
