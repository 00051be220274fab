package com.ixlefen;

import android.content.Context;

import com.android.zhuishushenqi.module.advert.BaseAdLoader;
import com.android.zhuishushenqi.module.advert.INativeAdLoader;
import com.android.zhuishushenqi.module.advert.NativeAd;
import com.android.zhuishushenqi.module.advert.gdt.GdtMediaAdLoader;
import com.android.zhuishushenqi.module.advert.gdt.GdtNativeAdLoader;
import com.android.zhuishushenqi.module.advert.toutiao.TouTiaoNativeAdLoader;
import com.android.zhuishushenqi.module.advert.toutiao.TouTiaoVideoAdLoader;

import java.util.List;

/**
 * Loads one native ad of an SDK advertiser by its type (1 GDT native, 15 GDT media, 3 TouTiao
 * native, 9 TouTiao video) and posts the loaded ad as an AdvertBundle keyed by the ad id. Other
 * types load nothing.
 */
public class AdLoaderFactory {
    private static final AdLoaderFactory INSTANCE = new AdLoaderFactory();

    public static AdLoaderFactory getInstance() {
        return INSTANCE;
    }

    public BaseAdLoader createLoader(int advertiserType) {
        switch (advertiserType) {
            case 1:
                return new GdtNativeAdLoader();
            case 15:
                return new GdtMediaAdLoader();
            case 3:
                return new TouTiaoNativeAdLoader();
            case 9:
                return new TouTiaoVideoAdLoader();
            default:
                return null;
        }
    }

    public void loadAd(Context context, final String position, int advertiserType, String appId, final String adId) {
        BaseAdLoader loader = createLoader(advertiserType);
        if (loader == null) {
            return;
        }
        loader.setAppId(appId);
        loader.setPlaceId(adId);
        loader.setAdPosition(position);
        loader.setAdLoaderListener(new BaseAdLoader.IAdLoaderListener() {
            @Override
            public void onAdLoadFinish(BaseAdLoader baseAdLoader, int code) {
                if (code != 0) {
                    return;
                }
                List<NativeAd> ads = ((INativeAdLoader) baseAdLoader).getNativeAds(true);
                if (ads != null && !ads.isEmpty()) {
                    NativeAd ad = ads.get(0);
                    ad.setPosition(position);
                    EventBus.getStore().post(new AdvertBundle(ad, adId));
                }
            }
        });
        loader.loadAd(context);
    }

    public void loadThirdPartyAd(Context context, String position, int advertiserType, String appId, String adId) {
        loadAd(context, position, advertiserType, appId, adId);
    }
}
