/*
 * Wraps ByteDance feed ads as the app's NativeAd and receives their interaction callbacks. A
 * loader passes SDK feed ads to createAdverts or createTouTiaoAdvert. These copy text, icon,
 * image, size and tracking fields into a new instance that keeps the raw ad as its response. Once
 * registerViewForInteraction binds a view, the SDK reports clicks and exposures back to that same
 * instance. The instance marks the click globally, logs it and records it, and records the show
 * only while the ad is not yet marked exposured.
 */
package com.android.zhuishushenqi.module.advert.toutiao;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.android.zhuishushenqi.module.advert.AdImageManager;
import com.android.zhuishushenqi.module.advert.NativeAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.sollalix.zhuishushenqi.model.Advert;
import com.sollalix.zhuishushenqi.model.AdvertData;
import com.ixlefen.AdClickUtils;
import com.ixlefen.GlobalConfig;
import com.ixlefen.Logger2;
import com.talvavan.ad.click.AdClickManager;
import com.talvavan.ad.click.download.AdDownloadTaskManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 阅读器原生广告
 */

public class TouTiaoNativeAd extends NativeAd implements TTNativeAd.AdInteractionListener {
    // 交互类型
    public static final class InteractionType {

        /**
         * Values compared against TTFeedAd.getInteractionType(). Only DOWNLOAD is checked here: it
         * flags APK ads and decides whether the ad goes to the download manager.
         */
        public static final int UNKNOWN = -1;
        public static final int BROWSER = 2;
        public static final int LANDING_PAGE = 3;
        public static final int DOWNLOAD = 4;
        public static final int DIAL = 5;


    }

    private static final String TAG = TouTiaoNativeAd.class.getSimpleName();

    /**
     * Null or empty input returns an empty list. Null feed ads are skipped, and each remaining ad
     * becomes one TouTiaoNativeAd sharing the same key, place id, expiry and extra map.
     */
    public static List<NativeAd> createAdverts(List<TTFeedAd> nativeAds, String umengKey, String placeId,
        boolean loadImg, int expireTime, Map<String, Object> extra) {
        List<NativeAd> adverts = new ArrayList<>();
        if (nativeAds != null && !nativeAds.isEmpty()) {
            for (TTFeedAd feedAd : nativeAds) {
                if (feedAd != null) {
                    TouTiaoNativeAd advert = createTouTiaoAdvert(feedAd, umengKey, placeId, loadImg, expireTime, extra);
                    if (advert != null) {
                        adverts.add(advert);
                    }
                }
            }
        }
        return adverts;
    }

    /**
     * 创建原生广告数据
     */
    public static TouTiaoNativeAd createTouTiaoAdvert(TTFeedAd nativeAd, String umengKey, String placeId,
        boolean loadImg, int expireTime, Map<String, Object> extra) {
        // Returns null only for a null feed ad; every other field is copied even when the SDK
        // returns empty values.
        if (nativeAd == null) {
            return null;
        }
        AdvertData advertData = new AdvertData();
        advertData.setDesc(nativeAd.getDescription()); // 原生广告描述
        advertData.setTitle(nativeAd.getTitle()); // 原生广告标题
        advertData.setIsApk(nativeAd.getInteractionType() == InteractionType.DOWNLOAD);
        advertData.setAdDesc(nativeAd.getDescription());

        TTImage icon = nativeAd.getIcon();
        String iconUrl = "";
        if (icon != null && icon.isValid()) {
            iconUrl = icon.getImageUrl(); // 原生广告小图
        }
        String img = "";
        List<TTImage> list = nativeAd.getImageList();
        if (list != null && !list.isEmpty()) {
            // Keeps the first valid image whose URL is non-empty. If none qualifies, the last
            // valid image's URL remains, or "" when no image is valid.
            for (TTImage image : list) {
                if (image != null && image.isValid()) {
                    img = image.getImageUrl(); // 原生广告大图
                    if (!TextUtils.isEmpty(img)) {
                        break;
                    }
                }
            }
        }
        advertData.setImg(img);
        TouTiaoNativeAd touTiaoNativeAd = new TouTiaoNativeAd();
        // The expiry comes from the loader's mExpireTimeSec, which is set through
        // setAdExpireTime(sec).
        touTiaoNativeAd.expireTime = expireTime;
        touTiaoNativeAd.setData(advertData);
        touTiaoNativeAd.setResponse(nativeAd);
        touTiaoNativeAd.setIconUrl(iconUrl);
        touTiaoNativeAd.setUmengKey(umengKey);
        touTiaoNativeAd.setRecvTime(System.currentTimeMillis());
        // Source type 3 matches the value TouTiaoNativeAdLoader.getAdSourceType returns.
        touTiaoNativeAd.setAdSourceType(3);
        touTiaoNativeAd.setPlaceId(placeId);
        touTiaoNativeAd.setExtraSensorsData(extra);
        touTiaoNativeAd.setAdWidth(nativeAd.getAdViewWidth());
        touTiaoNativeAd.setAdHeight(nativeAd.getAdViewHeight());
        if (loadImg) {
            AdImageManager.getInstance().downloadImage(touTiaoNativeAd.getFullImg());
        }
        return touTiaoNativeAd;
    }

    /**
     * Does nothing unless the advert is a TouTiaoNativeAd whose response is a TTFeedAd and both a
     * container and a non-empty view list are given. The same list is passed as both click views
     * and creative views, with this ad as listener, so SDK clicks arrive in onAdClicked or
     * onAdCreativeClick. Download-type ads are also handed to AdDownloadTaskManager with the place
     * id. Any exception is printed and swallowed.
     */
    public static void registerViewForInteraction(Advert advert, ViewGroup viewGroup,
        List<View> list) {
        if (!(advert instanceof TouTiaoNativeAd)) {
            return;
        }
        if (list == null || viewGroup == null || list.isEmpty()) {
            return;
        }
        try {
            TouTiaoNativeAd nativeAd = (TouTiaoNativeAd) advert;
            if (nativeAd.response instanceof TTFeedAd) {
                TTFeedAd feedAd = (TTFeedAd) nativeAd.response;
                feedAd.registerViewForInteraction(viewGroup, list, list, nativeAd);
                if (feedAd.getInteractionType() == InteractionType.DOWNLOAD) {
                    AdDownloadTaskManager.getInstance().handleCsjAd(feedAd, advert.getPlaceId());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdClick(View view) {
        Logger2.debug(TAG, "onAdClick");
    }

    @Override
    public void onAdClicked(View view, TTNativeAd ad) {
        Logger2.debug(TAG, "onAdClicked");
        AdClickManager.getInstance().setAdClicked(true);
        addSensorsCountDownTime();
        AdClickUtils.logAction("click tt ad");
        recordClick(view);
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ad) {
        Logger2.debug(TAG, "onAdCreativeClick");
        AdClickManager.getInstance().setAdClicked(true);
        addSensorsCountDownTime();
        AdClickUtils.logAction("click tt ad");
        recordClick(view);
    }

    @Override
    public void onAdExposured(View view) {
        // The showing flag is set on every exposure, while the show flag and the recorded
        // impression are set only the first time, so repeated exposure callbacks record one
        // impression.
        setShowing(true);
        if (!isShow) {
            setShow(true);
        }
        if (!isExposured()) {
            recordShow(GlobalConfig.getInstance().getContext());
            setExposured(true);
        }
    }

    @Override
    public void onAdShow(TTNativeAd ttNativeAd) {
        Logger2.debug(TAG, "onAdShow");
        AdClickUtils.logAction("expose tt ad");
    }
}
