/*
 * Fetches native ads for one placement from the GDT SDK and turns the stored results into NativeAd
 * objects through the GdtMediaAd factories. loadAd sets up the SDK and registers this object as
 * the listener. The SDK then calls onADLoaded or onNoAD, which clear the loading flag and report
 * the outcome. Both getters read the list saved by a successful load.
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

public class GdtMediaAdLoader extends BaseAdLoader implements NativeADUnifiedListener, INativeAdLoader {

    private static final String TAG = "GdtMediaAdLoader";

    /**
     * Starts at 1, so one ad is requested unless setAdLoadCount sets another value. The value goes
     * to loadData unchanged.
     */
    private int mAdLoadCount = 1;
    public int mExpireTimeSec;
    private List<NativeUnifiedADData> mNativeMediaADDataList;
    private NativeUnifiedAD mNativeMediaAD;


    /**
     * The list is cleared before the reference is dropped. That empties the same list object
     * received in onADLoaded, so any other holder of it sees it empty too.
     */
    @Override
    public void destroyAd() {
        mNativeMediaAD = null;
        if (mNativeMediaADDataList != null) {
            mNativeMediaADDataList.clear();
        }
        mNativeMediaADDataList = null;
    }

    /**
     * Returns null rather than an empty list when no ads are stored, so callers must check for
     * null.
     */
    @Override
    public List<NativeAd> getNativeAds(boolean downloadImage) {
        if (mNativeMediaADDataList != null && !mNativeMediaADDataList.isEmpty()) {
            return GdtMediaAd.createGdtMediaAds(mNativeMediaADDataList, getUmengKey(), getPlaceId(),
                downloadImage, mExpireTimeSec, mExtraSensorsData);
        }
        return null;
    }

    @Override
    public NativeAd getSingleNativeAd(boolean downloadImage) {
        if (mNativeMediaADDataList != null && !mNativeMediaADDataList.isEmpty()) {
            return GdtMediaAd.createGdtMediaAd(mNativeMediaADDataList.get(0),getUmengKey(), getPlaceId(),
                downloadImage, mExpireTimeSec, mExtraSensorsData);
        }
        return null;
    }

    /**
     * The SDK is initialised with the app id before every request. The loading flag and event 5
     * are set only after loadData is issued.
     */
    @Override
    public void loadAd(Context context) {
        super.loadAd(context);
        String posId = getPlaceId();
        GDTAdHelper.initSdk(GlobalConfig.getInstance().getContext(),getAppId());
        mNativeMediaAD = new NativeUnifiedAD(GlobalConfig.getInstance().getContext(), posId, this);
        if (mNativeMediaAD != null) {
            mNativeMediaAD.loadData(mAdLoadCount);
            setLoading(true);
            recordAdEvent(5);
        }

    }

    /**
     * A null or empty result clears loading and records event 7, but notifies no listener and
     * keeps any earlier list.
     */
    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        Logger2.debug("devuser", "GDT Media广告加载成功=========adpostion==============" + getAdPosition());
        setLoading(false);
        if (list != null && !list.isEmpty()) {
            mNativeMediaADDataList = list;
            notifyAdLoaderSuccess();
            recordAdEvent(6);
        } else {
            recordAdEvent(7);
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        Logger2.debug("devuser", "GDT Media广告加载失败=========adpostion==============" + getAdPosition() + ", message============" + adError.getErrorMsg());
        setLoading(false);
        notifyAdLoaderError();
        recordAdFailEvent(8, adError.getErrorCode() + "", adError.getErrorMsg());
    }

    @Override
    public void setAdExpireTime(int expireTimeSec) {
        mExpireTimeSec = expireTimeSec;
    }

    @Override
    public int getAdPatternType() {
        return 3;
    }

    @Override
    public int getAdSourceType() {
        return 15;
    }

    @Override
    public void setAdLoadCount(int count) {
        mAdLoadCount = count;
    }
}
