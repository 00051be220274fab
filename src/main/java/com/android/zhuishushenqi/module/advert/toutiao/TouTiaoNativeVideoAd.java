/*
 * Extends the native ad wrapper for feed ads that may carry video. createTouTiaoVideoAdverts
 * passes feed ads to createTouTiaoVideoAdvert, which fills the same fields as the parent's
 * factory. It differs in choosing a video or non-video instance from the image mode and
 * subscribing video instances to playback callbacks. getVideoView hands the SDK's video view to
 * callers, and isExpired limits cached ads to a fixed age. Exposure records an impression through
 * ReaderAdDataHandler instead of the parent's recording.
 */
package com.android.zhuishushenqi.module.advert.toutiao;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.android.zhuishushenqi.module.advert.AdImageManager;
import com.android.zhuishushenqi.module.advert.NativeAd;
import com.android.zhuishushenqi.module.advert.reader.ReaderAdDataHandler;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.sollalix.zhuishushenqi.model.AdvertData;
import com.ixlefen.GlobalConfig;
import com.ixlefen.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 头条视频广告Bean
 */

public class TouTiaoNativeVideoAd extends TouTiaoNativeAd implements TTFeedAd.VideoAdListener {

    /**
     * 3,000,000 ms, which is 50 minutes.
     */
    private static final long MAX_CACHE_TIME_MILLIS = 3000000L;

    private static final String TAG = TouTiaoNativeVideoAd.class.getSimpleName();

    private boolean mIsVideoAd;

    /**
     * Every instance starts with source type 9, whereas the parent's factory sets 3.
     */
    public TouTiaoNativeVideoAd(boolean mIsVideoAd) {
        this.mIsVideoAd = mIsVideoAd;
        setAdSourceType(9);
    }

    public static TouTiaoNativeVideoAd createTouTiaoVideoAdvert(TTFeedAd nativeAd, String umengKey, String placeId,
        boolean loadImg, Map<String, Object> extra) {
        // Unlike the parent's factory, no expireTime or source type is set here, so the
        // constructor's 9 stays.
        if (nativeAd == null) {
            return null;
        }
        AdvertData advertData = new AdvertData();
        advertData.setDesc(nativeAd.getDescription());
        advertData.setTitle(nativeAd.getTitle());
        advertData.setIsApk(nativeAd.getInteractionType() == InteractionType.DOWNLOAD);
        TTImage icon = nativeAd.getIcon();
        String iconUrl = "";
        if (icon != null && icon.isValid()) {
            iconUrl = icon.getImageUrl();
        }
        String img = "";
        List<TTImage> list = nativeAd.getImageList();
        if (list != null && !list.isEmpty()) {
            for (TTImage image : list) {
                if (image != null && image.isValid()) {
                    img = image.getImageUrl();
                    if (!TextUtils.isEmpty(img)) {
                        break;
                    }
                }
            }
        }
        advertData.setImg(img);
        TouTiaoNativeVideoAd touTiaoNativeAd;
        // Image mode 5 creates a video instance and registers it as the feed ad's video listener;
        // other modes get neither.
        if (5 == nativeAd.getImageMode()) {
            touTiaoNativeAd = new TouTiaoNativeVideoAd(true);
            nativeAd.setVideoAdListener(touTiaoNativeAd);
        } else {
            touTiaoNativeAd = new TouTiaoNativeVideoAd(false);
        }
        touTiaoNativeAd.setData(advertData);
        touTiaoNativeAd.setResponse(nativeAd);
        touTiaoNativeAd.setIconUrl(iconUrl);
        touTiaoNativeAd.setUmengKey(umengKey);
        touTiaoNativeAd.setRecvTime(System.currentTimeMillis());
        touTiaoNativeAd.setPlaceId(placeId);
        touTiaoNativeAd.setExtraSensorsData(extra);
        touTiaoNativeAd.setAdWidth(nativeAd.getAdViewWidth());
        touTiaoNativeAd.setAdHeight(nativeAd.getAdViewHeight());
        if (loadImg) {
            AdImageManager.getInstance().downloadImage(touTiaoNativeAd.getFullImg());
        }
        return touTiaoNativeAd;
    }

    public static List<NativeAd> createTouTiaoVideoAdverts(List<TTFeedAd> list, String umengKey,
        String placeId, boolean loadImg, Map<String, Object> extra) {
        List<NativeAd> adverts = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (TTFeedAd feedAd : list) {
                if (feedAd != null) {
                    TouTiaoNativeVideoAd advert = createTouTiaoVideoAdvert(feedAd, umengKey, placeId, loadImg, extra);
                    if (advert != null) {
                        adverts.add(advert);
                    }
                }
            }
        }
        return adverts;
    }

    /**
     * Returns null for non-video instances, when the response is not a TTFeedAd, or when getAdView
     * throws.
     */
    public View getVideoView() {
        View adView = null;
        if (mIsVideoAd && (response instanceof TTFeedAd)) {
            try {
                adView = ((TTFeedAd) response).getAdView();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return adView;
    }

    @Override
    public boolean isExpired() {
        // Uses the absolute difference, so a clock moved backwards also counts toward expiry. For
        // example, received at 1,000,000 and checked at 4,000,001 gives 3,000,001 > 3,000,000, so
        // the ad is expired.
        return Math.abs(System.currentTimeMillis() - getRecvTime()) > MAX_CACHE_TIME_MILLIS;
    }

    public boolean isVideoAd() {
        return mIsVideoAd;
    }

    @Override
    public void onAdExposured(View view) {
        // Unlike the parent, this never sets the show flag. It marks the ad exposured before
        // recording, so the overridden recordShow runs only on the first exposure.
        setShowing(true);
        if (!isExposured()) {
            setExposured(true);
            recordShow(GlobalConfig.getInstance().getContext());
        }
    }

    /**
     * Playback callbacks arrive only for video instances registered in the factory; each of them
     * only logs or does nothing.
     */
    @Override
    public void onVideoAdComplete(TTFeedAd ad) {
    }

    @Override
    public void onVideoAdContinuePlay(TTFeedAd ad) {
        Logger2.debug(TAG, "onVideoAdContinuePlay");
    }

    @Override
    public void onVideoAdPaused(TTFeedAd ad) {
        Logger2.debug(TAG, "onVideoAdPaused");
    }

    @Override
    public void onVideoAdStartPlay(TTFeedAd ad) {
        Logger2.debug(TAG, "onVideoAdStartPlay");
    }

    @Override
    public void onVideoError(int errorCode, int extraInfo) {
        Logger2.debug(TAG, "onVideoError");
    }

    @Override
    public void onVideoLoad(TTFeedAd ad) {
        Logger2.debug(TAG, "onVideoLoad");
    }

    @Override
    public void onProgressUpdate(long current, long duration) {
    }

    @Override
    public void recordShow(Context context) {
        // Replaces the parent's recording by passing this ad with 1 to ReaderAdDataHandler; the
        // context argument is not used.
        Logger2.debug(TAG, "recordShow");
        ReaderAdDataHandler.getInstance().recordAdInfo(this, 1);
    }
}
