/*
 * Feed video variant of TouTiaoNativeAdLoader. It reports pattern type 3 and source type 9, and
 * wraps loaded TTFeedAd items as TouTiaoNativeVideoAd objects that carry the inherited
 * mExtraSensorsData. Its own onFeedAdLoad stores the result and signals success or failure.
 */
package com.android.zhuishushenqi.module.advert.toutiao;

import com.android.zhuishushenqi.module.advert.NativeAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.ixlefen.Logger2;

import java.util.List;

public class TouTiaoVideoAdLoader extends TouTiaoNativeAdLoader implements TTAdNative.FeedAdListener {

    private static final String TAG = TouTiaoVideoAdLoader.class.getSimpleName();

    @Override
    public int getAdPatternType() {
        return 3;
    }

    @Override
    public int getAdSourceType() {
        return 9;
    }

    @Override
    public List<NativeAd> getNativeAds(boolean isRefresh) {
        return TouTiaoNativeVideoAd.createTouTiaoVideoAdverts(mTTFeedAds, getUmengKey(), getPlaceId(), isRefresh, mExtraSensorsData);
    }

    @Override
    public NativeAd getSingleNativeAd(boolean isRefresh) {
        // Only the first ad is wrapped. It returns null when nothing is loaded.
        if (mTTFeedAds != null && !mTTFeedAds.isEmpty())
            return TouTiaoNativeVideoAd.createTouTiaoVideoAdvert(mTTFeedAds.get(0), getUmengKey(), getPlaceId(), isRefresh, mExtraSensorsData);
        return null;
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> ads) {
        Logger2.debug(TAG, "onFeedAdLoad");
        mTTFeedAds = ads;
        setLoading(false);
        // A null or empty list counts as a failed load. Listeners hear of the error first, then
        // event 7 is recorded; a filled list gets a success notice and event 6.
        if (mTTFeedAds == null || mTTFeedAds.isEmpty()) {
            notifyAdLoaderError();
            recordAdEvent(7);
        } else {
            notifyAdLoaderSuccess();
            recordAdEvent(6);
        }
    }
}
