/*
 * Receives a KuaiShou rewarded-video load result for one request and hands it back to AdManager
 * through its static helpers. A load error fails over to the next advertiser; a usable ad is
 * stored on the manager, bound to its interaction listener and shown 200 ms later by
 * KsRewardShowTask; an empty result fails the caller directly. Each path checks the manager's
 * canceled flag and drops results after a dialog cancel, except for the event 7 sent on an empty
 * result.
 */
package com.ixlefen;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.sollalix.zhuishushenqi.adcenter.bean.AdListBean;

import java.util.List;
import java.util.Map;

/**
 * Load listener for KuaiShou rewarded video ads.
 */
public class KsRewardLoader implements KsLoadManager.RewardVideoAdListener {
    /**
     * Context of the load captured by loadKsRewardVideo; KsRewardShowTask reads adManager,
     * activity and adCallback from here.
     */
    public final AdManager adManager;
    public final String adId;
    public final AdListBean.DataBean.AdvertsBean.Advertiser advertiser;
    public final AdManager.RewardAdListener adCallback;
    public final Map params;
    public final AdDataSource advert;
    public final Activity activity;

    public KsRewardLoader(AdManager adManager,
                          String adId, AdListBean.DataBean.AdvertsBean.Advertiser advertiser,
                          AdManager.RewardAdListener adCallback,
                          Map params, AdDataSource advert, Activity activity) {
        this.adManager = adManager;
        this.adId = adId;
        this.advertiser = advertiser;
        this.adCallback = adCallback;
        this.params = params;

        this.advert = advert;
        this.activity = activity;
    }

    @Override
    public void onError(int i, String msg) {
        if (AdManager.isCanceled(this.adManager)) {
            return;
        }
        AdErrorReporter.reportSdkError("看激励视频任务无法完成sdk报错", this.adId, String.valueOf(i), msg);
        // Goes through onAdLoadFailed, so the next advertiser is tried and the caller hears onFail
        // only when none are left.
        AdManager.reportAdFailure(this.adManager, this.advertiser, i, AdManager.getAdErrorMessage(i), "ks", this.adCallback);
        // Event 8 carries the SDK code and message.
        Map<String, Object> errorParams = AdEventTracker.putErrorInfo(this.params, i + "", msg);
        this.adManager.reportAdEvent(
                AdManager.getBookId(this.adManager),
                AdManager.getChapterIndex(this.adManager),
                this.advert, 8, errorParams);
    }

    @Override
    public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> ksRewardVideoAds) {
        // A null or empty list reports event 7 and, unless canceled, fails the caller.
        if (ksRewardVideoAds != null && ksRewardVideoAds.size() > 0) {
            if (!AdManager.isCanceled(this.adManager)) {
                if (AdManager.checkActivityAlive(this.adManager, this.activity)) {
                    AdManager.dismissLoadingDialogStatic(this.adManager);
                }

                // Only the first ad of the list is used; it is stored on the manager, where the
                // show task reads it.
                AdManager.setKsRewardVideoAd(this.adManager, ksRewardVideoAds.get(0));
                // A null first element is handled like an empty result, with event 7 and onFail,
                // and no other advertiser is tried.
                if (AdManager.getKsRewardVideoAd(this.adManager) == null) {
                    this.adManager.reportAdEvent(
                            AdManager.getBookId(this.adManager),
                            AdManager.getChapterIndex(this.adManager),
                            this.advert,
                            7, this.params);
                    this.adCallback.onFail(-1, "KsRewardVideoAd=NULL", "ks");
                } else {
                    this.adManager.reportAdEvent(
                            AdManager.getBookId(this.adManager),
                            AdManager.getChapterIndex(this.adManager),
                            this.advert,
                            6, this.params);
                    // The listener is bound before the show is posted, so playback events are
                    // reported from the start.
                    this.adManager.bindKsAd(this.adId, this.advertiser,
                            AdManager.getKsRewardVideoAd(this.adManager),
                            this.adCallback, this.advert, this.params);
                    MainThreadRunner.postDelayed(new KsRewardShowTask(this), 200L);
                }
            }
        } else {
            this.adManager.reportAdEvent(
                    AdManager.getBookId(this.adManager),
                    AdManager.getChapterIndex(this.adManager),
                    this.advert,
                    7, this.params);
            if (!AdManager.isCanceled(this.adManager)) {
                if (AdManager.checkActivityAlive(this.adManager, this.activity)) {
                    AdManager.dismissLoadingDialogStatic(this.adManager);
                }
                this.adCallback.onFail(-1, "KsRewardVideoAd=NULL", "ks");
            }
        }
    }

    /**
     * Left empty; the load result is handled in onRewardVideoAdLoad.
     */
    @Override
    public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {
    }
}
