/*
 * Receives a TouTiao rewarded-video load result and reports it back through AdManager. An error
 * fails over to the next advertiser through onAdLoadFailed and sends event 8; a loaded ad gets its
 * listeners bound, is shown 200 ms later by TouTiaoRewardShowTask and sends event 6. Both paths
 * drop results that arrive after the user canceled the loading dialog.
 */
package com.ixlefen;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.Map;

/**
 * TouTiao reward video load listener.
 */
public class TouTiaoRewardLoader implements TTAdNative.RewardVideoAdListener {
    public final TouTiaoInitCallback initCallback;
    public final Map params;
    public final AdDataSource advert;

    public TouTiaoRewardLoader(TouTiaoInitCallback initCallback, Map params, AdDataSource advert) {
        this.initCallback = initCallback;
        this.params = params;
        this.advert = advert;
    }

    @Override
    public void onError(int i, String msg) {
        if (AdManager.isCanceled(this.initCallback.adManager)) {
            return;
        }
        AdErrorReporter.reportSdkError("看激励视频任务无法完成sdk报错",
                this.initCallback.adId, String.valueOf(i), msg);
        AdManager.reportAdFailure(this.initCallback.adManager,
                this.initCallback.advertiser, i,
                AdManager.getAdErrorMessage(i), "tt", this.initCallback.adCallback);
        Map<String, Object> errorParams = AdEventTracker.putErrorInfo(this.params, i + "", msg);
        AdManager adManager = this.initCallback.adManager;
        adManager.reportAdEvent(
                AdManager.getBookId(adManager),
                AdManager.getChapterIndex(adManager),
                this.advert, 8, errorParams);
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd tTRewardVideoAd) {
        Logger2.error("VideoAdvertHelper", "TTRewardVideoAd loaded");
        if (AdManager.isCanceled(this.initCallback.adManager)) {
            return;
        }
        if (AdManager.checkActivityAlive(this.initCallback.adManager, this.initCallback.activity)) {
            AdManager.dismissLoadingDialogStatic(this.initCallback.adManager);
        }
        // A null ad fails the caller directly, without trying another advertiser.
        if (tTRewardVideoAd == null) {
            this.initCallback.adCallback.onFail(-1, "TTRewardVideoAd=NULL", "tt");
            return;
        }
        // Binding comes before the show is posted, so show, click and close are reported.
        AdManager.bindTouTiaoAd(
                this.initCallback.adManager,
                this.initCallback.adId,
                this.initCallback.advertiser,
                tTRewardVideoAd,
                this.initCallback.adCallback, this.advert, this.params);
        MainThreadRunner.postDelayed(new TouTiaoRewardShowTask(this, tTRewardVideoAd), 200L);
        AdManager adManager = this.initCallback.adManager;
        adManager.reportAdEvent(
                AdManager.getBookId(adManager),
                AdManager.getChapterIndex(adManager),
                this.advert, 6, this.params);
    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd tTRewardVideoAd) {
    }

    @Override
    public void onRewardVideoCached() {
        Logger2.error("VideoAdvertHelper", "rewardVideoAd video Cached");
    }
}
