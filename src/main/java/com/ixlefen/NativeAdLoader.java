/*
 * Loads a batch of native ads through the AnyThink ATNative SDK and reports the result to a
 * LoadCallback. loadAds stores the callback and the batch size. If no ATNative exists yet, it
 * first asks AdManager2 for the ad list, picks the advertiser of type "56" to get an ad id, and
 * creates the loader. Each loaded or failed request lowers remainingCount and issues another
 * request until the count reaches zero; notifyLoadResult then reports either the collected ads or
 * an error.
 */
package com.ixlefen;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.sollalix.zhuishushenqi.adcenter.bean.AdListBean;

import java.util.ArrayList;
import java.util.List;

public class NativeAdLoader implements ATNativeNetworkListener {

    public ATNative adLoader = null;
    public String adId;
    public LoadCallback loadCallback = null;
    /**
     * Batch size, used up by the SDK callbacks; after a batch it is 0, so the next loadAds
     * requests one ad unless setRemainingCount is called again.
     */
    public int remainingCount = 0;
    public List<NativeAd> loadedAds = new ArrayList<>();

    public final void createAdLoader(Context mContext, String adId) {
        // The loader is created only once; any later ad id is ignored.
        if (adLoader == null) {
            adLoader = new ATNative(mContext, adId, NativeAdLoader.this);
        }
    }

    /**
     * Returns the first advertiser whose advertiserType equals type; a null or empty list, or no
     * match, gives null.
     */
    public final AdListBean.DataBean.AdvertsBean.Advertiser findAdvertiserByType(
            List<AdListBean.DataBean.AdvertsBean.Advertiser> advertisers, String type) {
        if (advertisers == null || advertisers.isEmpty()) return null;
        for (AdListBean.DataBean.AdvertsBean.Advertiser advertiser : advertisers) {
            if (TextUtils.equals(type, advertiser.advertiserType)) return advertiser;
        }
        return null;
    }

    public void loadAds(Context context, LoadCallback callback) {
        loadCallback = callback;
        // At least one request is made: a count of 0 or less becomes 1, and a count of 3 gives
        // three requests.
        remainingCount = Math.max(1, remainingCount);
        // A fresh list for each batch keeps ads from an earlier batch from being reported again.
        loadedAds = new ArrayList<>(remainingCount);
        if (adLoader != null) {
            adLoader.makeAdRequest();
        } else {
            fetchAdConfig(context);
        }
    }

    public final void fetchAdConfig(final Context mContext) {
        AdManager2 adManager = AdManager2.getInstance(GlobalConfig.getInstance().getContext());
        adManager.requestAdList(new AdResultCallback<AdListBean.DataBean.AdvertsBean>() {
            @Override
            public void onSuccess(AdListBean.DataBean.AdvertsBean data, String msg) {
                List<AdListBean.DataBean.AdvertsBean.Advertiser> advertisers = null;
                if (data != null) {
                    advertisers = data.advertisers;
                }
                AdListBean.DataBean.AdvertsBean.Advertiser advertiser =
                        findAdvertiserByType(advertisers, String.valueOf(56));
                // With no matching advertiser the id is empty, which leads to the "No Ad Config"
                // error below.
                adId = advertiser != null ? advertiser.showAdId : "";
                if (!TextUtils.isEmpty(adId)) {
                    createAdLoader(mContext, adId);
                    requestAd();
                } else if (loadCallback != null) {
                    loadCallback.onNativeAdError(-1, "No Ad Config");
                }
            }

            @Override
            public void onFailure(ApiError error, String msg) {
                // Config failures and missing ids both report code -1 with the same message.
                if (loadCallback != null) loadCallback.onNativeAdError(-1, "No Ad Config");
            }
        }, "dl_adr_zjxinxiliu_flsjbrw");
    }

    public final void notifyLoadResult() {
        if (loadCallback == null) return;
        // If every request failed or returned no ad, an error is reported; otherwise the list is
        // passed on, even when it is shorter than the batch.
        if (loadedAds == null || loadedAds.isEmpty()) {
            loadCallback.onNativeAdError(-1, "No Ads");
            return;
        }
        loadCallback.onNativeAdLoad(loadedAds);
    }

    public final void requestAd() {
        if (adLoader != null) adLoader.makeAdRequest();
    }

    public void setRemainingCount(int count) {
        this.remainingCount = count;
    }

    @Override
    public void onNativeAdLoadFail(AdError adError) {
        // Failures count against the batch, so a batch of 3 with one failure yields at most 2 ads.
        remainingCount--;
        if (remainingCount > 0) {
            adLoader.makeAdRequest();
        } else {
            notifyLoadResult();
        }
    }

    @Override
    public void onNativeAdLoaded() {
        remainingCount--;
        // getNativeAd may return null; only non-null ads are kept.
        NativeAd ad = adLoader.getNativeAd();
        if (ad != null) {
            loadedAds.add(ad);
        }
        if (remainingCount > 0) {
            adLoader.makeAdRequest();
        } else {
            notifyLoadResult();
        }
    }

    public interface LoadCallback {
        void onNativeAdLoad(@NonNull List<NativeAd> ads);

        void onNativeAdError(int errorCode, String errorDesc);
    }
}
