/*
 * Continues a TouTiao load once the SDK is set up: invoked with the SDK manager, it builds an ad
 * slot for the ad id and user, sends event 5 and requests the rewarded video, whose result goes to
 * TouTiaoRewardLoader. The fields hold the request context that TouTiaoRewardLoader and
 * TouTiaoRewardShowTask read later.
 */
package com.ixlefen;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.sollalix.zhuishushenqi.adcenter.bean.AdListBean;
import com.sollalix.zhuishushenqi.model.Advert;
import com.sollalix.zhuishushenqi.util.adutil.BaseAdvert;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callback for TouTiao SDK init result.
 */
public class TouTiaoInitCallback implements Function1<TTAdManager, Unit> {
    public final AdManager adManager;
    public final String adId;
    public final String userId;
    public final AdListBean.DataBean.AdvertsBean.Advertiser advertiser;
    public final Activity activity;
    public final AdManager.RewardAdListener adCallback;

    public TouTiaoInitCallback(AdManager adManager, String adId, String userId,
                               AdListBean.DataBean.AdvertsBean.Advertiser advertiser, Activity activity,
                               AdManager.RewardAdListener adCallback) {
        this.adManager = adManager;
        this.adId = adId;
        this.userId = userId;
        this.advertiser = advertiser;
        this.activity = activity;
        this.adCallback = adCallback;
    }

    @Override
    public Unit invoke(TTAdManager tTAdManager) {
        // A null manager returns without a request, so no load callback follows.
        if (tTAdManager == null) {
            return null;
        }
        // The slot carries the ad id as code id, allows deep links, sets a 1080 by 1920 image size
        // and passes the user id.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setUserID(userId)
                .setOrientation(1)
                .build();
        // The advert and params built here go to the load listener, so every later event of this
        // load shares them.
        BaseAdvert advert = AdManager.buildAdvert(adManager, advertiser);
        Map<String, Object> params = AdEventTracker.buildAdvertiserMap(advertiser);
        adManager.reportAdEvent(AdManager.getBookId(adManager),
                AdManager.getChapterIndex(adManager), advert, 5, params);
        tTAdManager
                .createAdNative(activity.getApplicationContext())
                .loadRewardVideoAd(adSlot,
                        new TouTiaoRewardLoader(this, params, advert));
        return null;
    }
}
