/*
 * Loads a batch of GDT unified native ads and turns them into GdtNativeAd objects. loadAd sets up
 * the SDK and registers this loader as the listener. onADLoaded and onNoAD clear the loading flag,
 * store the list and notify success or error. getNativeAds and getSingleNativeAd read the stored
 * list.
 */
package com.android.zhuishushenqi.module.advert.gdt;

import android.content.Context;

import com.android.zhuishushenqi.module.advert.BaseAdLoader;
import com.android.zhuishushenqi.module.advert.INativeAdLoader;
import com.android.zhuishushenqi.module.advert.NativeAd;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.ixlefen.Logger2;
import com.ixlefen.GlobalConfig;

import java.util.List;

public class GdtNativeAdLoader extends BaseAdLoader implements NativeADUnifiedListener, INativeAdLoader {

    private static final String TAG = "GdtNativeAdLoader";

    /**
     * Defaults to 0, which loadAd replaces with a request for 5 ads.
     */
    private int mAdLoadCount;
    private int mExpireTimeSec;
    private NativeUnifiedAD mNativeAD;
    private List<NativeUnifiedADData> mNativeAdDataList;

    /**
     * The list is emptied but the reference is kept, so getNativeAds afterwards returns an empty
     * list rather than null.
     */
    @Override
    public void destroyAd() {
        mNativeAD = null;
        if (mNativeAdDataList != null) {
            mNativeAdDataList.clear();
        }
    }

    /**
     * Returns an empty list, never null, when nothing is loaded, because createAdverts handles a
     * null or empty input.
     */
    @Override
    public List<NativeAd> getNativeAds(boolean downloadImage) {
        return GdtNativeAd.createAdverts(mNativeAdDataList, getUmengKey(), getPlaceId(),
            downloadImage, mExpireTimeSec, mExtraSensorsData);
    }

    @Override
    public NativeAd getSingleNativeAd(boolean downloadImage) {
        if (mNativeAdDataList != null && !mNativeAdDataList.isEmpty()) {
            return GdtNativeAd.createGdtAdvert(mNativeAdDataList.get(0), getUmengKey(), getPlaceId(),
                downloadImage, mExpireTimeSec, mExtraSensorsData);
        }
        return null;
    }

    @Override
    public void loadAd(Context context) {
        String posId = getPlaceId();
        String appId = getAppId();
        GDTAdHelper.initSdk(GlobalConfig.getInstance().getContext(), appId);
        mNativeAD = new NativeUnifiedAD(GlobalConfig.getInstance().getContext(), posId, this);
        // Non-positive counts fall back to 5. For example, a count of 0 or -2 requests 5 ads,
        // while 3 requests 3.
        mNativeAD.loadData(mAdLoadCount <= 0 ? 5 : mAdLoadCount);
        recordAdEvent(5);
        setLoading(true);
    }

    @Override
    public void setAdExpireTime(int expireTimeSec) {
        mExpireTimeSec = expireTimeSec;
    }

    @Override
    public int getAdPatternType() {
        return 1;
    }

    @Override
    public int getAdSourceType() {
        return 1;
    }

    @Override
    public void setAdLoadCount(int count) {
        mAdLoadCount = count;
    }

    /**
     * Unlike a failed request, an empty or null result still reports an error to listeners. It
     * records event 7 and keeps any earlier list.
     */
    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        setLoading(false);
        if (list != null && !list.isEmpty()) {
            mNativeAdDataList = list;
            Logger2.debug("devuser", "GDT广告条数======================================" + list.size() + ", adPosition=============" + getAdPosition());
            notifyAdLoaderSuccess();
            recordAdEvent(6);
        } else {
            Logger2.debug(TAG, "onADLoaded[NO AD!!!]");
            Logger2.debug("devuser", "GDT广告加载失败======================================adPosition=============" + getAdPosition());
            notifyAdLoaderError();
            recordAdEvent(7);
        }
    }

    /**
     * Both log lines use the error object directly, and the numeric code is turned into a string
     * for the fail event.
     */
    @Override
    public void onNoAD(AdError adError) {
        setLoading(false);
        Logger2.debug("devuser", "广点通广告加载失败===========================" + adError.getErrorMsg() + ", ====" + adError.getErrorCode());
        Logger2.debug(TAG, "onNoAD errorCode:" + adError.getErrorCode() + ", errorMsg:" +
            adError.getErrorMsg());
        notifyAdLoaderError();
        recordAdFailEvent(8, adError.getErrorCode() + "", adError.getErrorMsg());
    }

}
