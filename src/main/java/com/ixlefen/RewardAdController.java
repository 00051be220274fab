/*
 * Picks and plays one rewarded video ad for an ad position, keeping one controller per
 * RewardVideoType. loadAdvert stores the request context (activity, book, callback) and then
 * either reuses the AdvertsBean cached for that position or asks AdManager2 for one, which answers
 * through onSuccess or onFailure. onSuccess keeps the advertisers with a non-zero showAdRate,
 * narrows them to the smallest priority value, and picks one by weight; showAdByType then routes
 * that advertiser by type to one of four SDK loaders. When a loader fails, onAdFailed drops that
 * advertiser from the shared list and picks again from the rest, and it fails the callback only
 * when none remain. The flags rewarded, canceled, downloading and clicked are shared by all
 * loaders, are reset at the start of a load, and decide on close whether the callback gets the
 * reward path or the reset path.
 */
package com.ixlefen;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.android.zhuishushenqi.module.advert.AdvertAliasHelper;
import com.android.zhuishushenqi.module.advert.RecordAd;
import com.android.zhuishushenqi.module.advert.gdt.GDTAdHelper;
import com.android.zhuishushenqi.module.advert.kuaishou.KuaiShouAdHolder;
import com.android.zhuishushenqi.module.advert.toutiao.TouTiaoAdAgent;
import com.anythink.core.api.ATAdInfo;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.sollalix.zhuishushenqi.adcenter.bean.AdListBean;
import com.sollalix.zhuishushenqi.advert.Gdt.GdtAdvertContainer;
import com.sollalix.zhuishushenqi.advert.VideoVolumeStrategy;
import com.sollalix.zhuishushenqi.advert.kuaishou.KSAdvert;
import com.sollalix.zhuishushenqi.advert.topon.TopOnAdvert;
import com.sollalix.zhuishushenqi.advert.toutiao.TouTiaoAdverContainer;
import com.sollalix.zhuishushenqi.model.Advert;
import com.sollalix.zhuishushenqi.util.adutil.BaseAdvert;
import com.sollalix.zhuishushenqi.model.AdvertData;
import com.sollalix.zhuishushenqi.shortvideo.reward.RewardVideoType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Receives the ad list for a position from AdManager2.requestAdList through onSuccess and
 * onFailure. One instance serves successive requests for its RewardVideoType, so every field below
 * holds the state of the latest request only.
 */
public class RewardAdController implements AdResultCallback<AdListBean.DataBean.AdvertsBean> {
    /**
     * One controller per RewardVideoType. getInstance creates entries lazily and nothing shown
     * here removes them, so releaseAll reaches every controller ever handed out.
     */
    public static ArrayMap<RewardVideoType, RewardAdController> instances = new ArrayMap<>();
    /**
     * Kept as a field so that the runnable posted in onADLoad can show the ad that was loaded, and
     * so that releaseAds can drop it.
     */
    public RewardVideoAD gdtRewardVideoAd;
    /**
     * Cleared before each Kuaishou load and set from the first loaded ad; the delayed show
     * runnable reads this field, not a local.
     */
    public KsRewardVideoAd ksRewardVideoAd;
    /**
     * Created once by loadTopOnAd and reused on later calls, which only swap the callback on
     * topOnListener. releaseAds nulls it, so the next call builds a new ad and a new listener.
     */
    public ATRewardVideoAd topOnRewardVideoAd;
    /**
     * Reset by the Kuaishou and TouTiao loaders; only the TouTiao download listener changes it, so
     * that "downloading" is logged once per active download.
     */
    public boolean downloading;
    /**
     * Set to true by the play-end and reward callbacks, and read when the ad closes to choose
     * onReceiveReward and onPlayComplete over onReset. Every loader resets it to false first, so a
     * finished earlier ad cannot reward a new one.
     */
    public boolean rewarded;
    /**
     * Set when the user cancels the loading dialog. The load, error and video-error callbacks
     * return early while it is true, so a late ad is neither shown nor reported as failed and no
     * fallback starts.
     */
    public boolean canceled;
    /**
     * Cleared by each accepted loadAdvert. The TopOn click handler reports event 2 only while it
     * is still false, which makes that report once per request.
     */
    public boolean clicked;
    /**
     * The callback of the current request. loadAdvert nulls it before its guards, so onFailure
     * cannot reach the callback of an earlier request once a new one has been rejected.
     */
    public RewardAdState callback;
    public String adPosition;
    public Activity activity;
    /**
     * Replaced on every showLoadingDialog call; dismissLoading only ever closes the most recent
     * dialog.
     */
    public ProgressDialog loadingDialog;
    public String bookId;
    public int bookSource;
    /**
     * Holds the TopOn callbacks. The callback it forwards to is replaced through
     * setVideoPlayCallback on each reuse, so close events reach the latest request.
     */
    public VideoPlayHolder topOnListener;
    /**
     * Maps an ad position id to the AdvertsBean last received for it. loadAdvert replays a hit
     * through onSuccess without a network request, and releaseAds empties it.
     */
    public ArrayMap<String, AdListBean.DataBean.AdvertsBean> adCache = new ArrayMap<>();
    /**
     * 广选广告列表缓存
     */
    public List<AdListBean.DataBean.AdvertsBean.Advertiser> advertisers = new ArrayList<>();

    /**
     * Releases the ads of every controller but keeps the controllers in instances, so getInstance
     * keeps returning the same objects afterwards.
     */
    public static void releaseAll() {
        for (RewardVideoType rewardVideoType : instances.keySet()) {
            RewardAdController rewardAdController = instances.get(rewardVideoType);
            if (rewardAdController != null) {
                rewardAdController.releaseAds();
            }
        }
    }

    /**
     * The first call for a type creates and stores a controller; every later call returns that
     * same one until the process ends.
     */
    public static RewardAdController getInstance(RewardVideoType rewardVideoType) {
        RewardAdController RewardAdController = instances.get(rewardVideoType);
        if (RewardAdController == null) {
            RewardAdController = new RewardAdController();
            instances.put(rewardVideoType, RewardAdController);
        }
        return RewardAdController;
    }

    /**
     * Returns the advertisers with a non-zero showAdRate that share the smallest priority value,
     * keeping their input order. It returns null for empty input and an empty list when every rate
     * is zero. Example: (A p2 r5), (B p1 r3), (C p1 r0), (D p1 r2) gives [A], then B's lower
     * priority clears the list to [B], C is skipped for its zero rate, and D matches, so the
     * result is [B, D].
     */
    public final List<AdListBean.DataBean.AdvertsBean.Advertiser> filterTopPriority(List<AdListBean.DataBean.AdvertsBean.Advertiser> advertisers) {
        if (CollectionUtils.isEmpty(advertisers)) {
            return null;
        }
        List<AdListBean.DataBean.AdvertsBean.Advertiser> topPriorityAdvertisers = new ArrayList<>();
        // -1 marks that no advertiser has been accepted yet; the first one with a non-zero rate
        // always seeds the list and the priority.
        int topPriority = -1;
        for (int i = 0; i < advertisers.size(); i++) {
            AdListBean.DataBean.AdvertsBean.Advertiser advertiser = advertisers.get(i);
            if (advertiser.showAdRate != 0) {
                if (topPriority == -1) {
                    topPriorityAdvertisers.add(advertiser);
                    topPriority = advertiser.priority;
                } else {
                    // A smaller priority number wins, so it replaces everything collected so far.
                    if (advertiser.priority < topPriority) {
                        topPriorityAdvertisers.clear();
                        topPriorityAdvertisers.add(advertiser);
                        topPriority = advertiser.priority;
                    } else if (advertiser.priority == topPriority) {
                        topPriorityAdvertisers.add(advertiser);
                    }
                }
            }
        }
        return topPriorityAdvertisers;
    }

    /**
     * Fallback used by onSuccess when the request returned no advert. It reads AdManager2's own
     * cached list for the position and handles the first entry with advertClassify 1 the same way
     * onSuccess does. If the cache map is missing or the list is empty, the callback fails with -1
     * and a record show is reported. If the list has no classify-1 entry, the method returns
     * without calling the callback.
     */
    public final void loadCachedAdvert(String adPosId) {
        if (AdManager2.getInstance(activity).getAdCache() != null) {
            List<AdListBean.DataBean.AdvertsBean> advertsBeans = AdManager2.getInstance(activity).getAdCache().get(adPosId);
            if (!CollectionUtils.isEmpty(advertsBeans)) {
                for (AdListBean.DataBean.AdvertsBean advert : advertsBeans) {
                    if (advert.advertClassify == 1) {
                        AdStateHolder.applyAdvertStrategy(advert);
                        // Replaces the shared list, so later onAdFailed retries draw from this
                        // advert's advertisers.
                        advertisers = filterActiveAdvertisers(advert.advertisers);
                        List<AdListBean.DataBean.AdvertsBean.Advertiser> topPriorityAdvertisers = filterTopPriority(advertisers);
                        showWeightedAdvert(topPriorityAdvertisers);
                        return;
                    }
                }
            } else {
                // The callback may already be null here, because loadAdvert clears it before its
                // guards.
                if (callback != null) {
                    callback.onFail(-1, "", "");
                }
                AdEventTracker.reportRecordShow(AdvertAliasHelper.getAdvertsType(adPosition));
            }
        } else {
            if (callback != null) {
                callback.onFail(-1, "", "");
            }
            AdEventTracker.reportRecordShow(AdvertAliasHelper.getAdvertsType(adPosition));
        }
    }


    /**
     * Picks one advertiser in proportion to its showAdRate and starts its loader. For example,
     * rates 3 and 2 give the string "3:2"; a returned flag of 2 becomes index 1 and selects the
     * second advertiser. Every exception, including a null list or a non-numeric advertiserType,
     * is caught and printed, and the callback is not called in that case.
     */
    public final void showWeightedAdvert(List<AdListBean.DataBean.AdvertsBean.Advertiser> advertisers) {
        try {
            String advertiserWeightStr = null;
            // 将广告设置好的展示比率转为 1:2:3:4:5 这样的字符串，然后交给WeightedPicker选中一个组件，他会返回选中组件的序号
            for (AdListBean.DataBean.AdvertsBean.Advertiser advertiser : advertisers) {
                if (TextUtils.isEmpty(advertiserWeightStr)) {
                    advertiserWeightStr = advertiser.showAdRate + "";
                } else {
                    advertiserWeightStr += ":" + advertiser.showAdRate;
                }
            }
            // A result of -1 returns without notifying the callback, so the caller's UI is left
            // waiting.
            int weightFlag = WeightedPicker.pickWeightedFlag(advertiserWeightStr, advertisers.size());
            if (weightFlag == -1)
                return;
            /*序号从1开始*/
            int selectIndex = weightFlag - 1;
            // Guards against the picker returning a number beyond the list, for example 3 when
            // there are two advertisers.
            if (selectIndex >= 0 && selectIndex < advertisers.size()) {
                AdListBean.DataBean.AdvertsBean.Advertiser advertiser = advertisers.get(selectIndex);
                // The advertiser's showAdId is passed as the SDK placement id, and the type string
                // must parse as an int.
                showAdByType(Integer.parseInt(advertiser.advertiserType), advertiser.showAdId, advertiser, activity, callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onAdFailed uses this to decide between failing the callback and falling back to another
     * advertiser.
     */
    public final boolean isAdvertisersEmpty() {
        return CollectionUtils.isEmpty(advertisers);
    }

    public final boolean isActivityNotFinished(Activity activity) {
        return !ActivityUtils.isActivityFinished(activity);
    }

    /**
     * Ignores the code and returns one fixed message for every SDK error; it becomes the message
     * passed to onFail.
     */
    public static String getNoAdTip(int code) {
        String msg = "抱歉，当前没有为你找到合适的广告、请10分钟后或明天再来尝试";
        return msg;
    }

    /**
     * Loads and shows a GDT rewarded video. It resets the flags, shows the cancellable dialog,
     * initialises the SDK and reports event 5, then builds a RewardVideoAD whose listener does the
     * rest. onADLoad dismisses the dialog and shows the ad 200 ms later, and onADClose chooses
     * reward or reset. Errors go to onAdFailed, so another advertiser may be tried. Any exception
     * while setting up is reported as code -1001 through the same fallback path.
     */
    public final void loadGdtAd(String adPosId, AdListBean.DataBean.AdvertsBean.Advertiser advertiser, Activity activity, RewardAdState callback) {
        try {
            // A finished activity returns before the dialog is shown, and no callback is made.
            if (ActivityUtils.isActivityFinished(activity)) {
                return;
            }
            // Clears state left by an earlier ad so that it cannot reward or suppress this one.
            rewarded = false;
            canceled = false;
            showLoadingDialog(activity, callback);
            GDTAdHelper.initSdk(activity.getApplication());
            AdDataSource adDataSource = createAdvertObject(advertiser);
            Map<String, Object> map = AdEventTracker.buildAdvertiserMap(advertiser);
            reportAdEvent(bookId, bookSource, adDataSource, 5, map);
            // The advertiser's data source decides whether the video starts with sound; true is
            // passed as the default.
            boolean volumeOn = VideoVolumeStrategy.getVolumeSwitch(adDataSource, true);
            RewardVideoADListener rewardVideoADListener = new RewardVideoADListener() {
                @Override
                public void onADLoad() {
                    Logger2.error("VideoAdvertHelper", "GDTRewardVideoAd loaded");
                    // Once the user has cancelled the dialog, the loaded ad is dropped and never
                    // shown.
                    if (canceled) {
                        return;
                    }
                    if (isActivityNotFinished(activity)) {
                        dismissLoading();
                    }
                    // The show runs on the main thread after a delay and reads the field, so
                    // nothing is shown if releaseAds nulled it in the meantime.
                    MainThreadRunner.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (gdtRewardVideoAd != null) {
                                gdtRewardVideoAd.showAD();
                            }
                        }
                    }, 200L);
                    reportAdEvent(bookId, bookSource, adDataSource, 6, map);
                }

                @Override
                public void onVideoCached() {
                    Logger2.error("VideoAdvertHelper", "GDTrewardVideoAd video Cached");
                }

                @Override
                public void onADShow() {
                    Logger2.error("VideoAdvertHelper", "GDTrewardVideoAd show");
                    reportEvent("f003", adPosId, "gdt");
                    notifyShow(callback);
                }

                @Override
                public void onADExpose() {
                    Logger2.error("VideoAdvertHelper", "GDTrewardVideoAd onADExpose");
                    reportAdEvent(bookId, bookSource, adDataSource, 1, map);
                }

                @Override
                public void onReward(Map<String, Object> map) {
                    Logger2.error("VideoAdvertHelper", "GDTrewardVideoAd onReward");
                    rewarded = true;
                }

                @Override
                public void onADClick() {
                    Logger2.error("VideoAdvertHelper", "GDTrewardVideoAd onADClick");
                    reportEvent("f004", adPosId, "gdt"); //广告点击
                    setClicked(true);
                    reportAdEvent(bookId, bookSource, adDataSource, 2, map);
                }

                @Override
                public void onVideoComplete() {
                    Logger2.error("VideoAdvertHelper", "GDTrewardVideoAd complete");
                    rewarded = true;
                }

                @Override
                public void onADClose() {
                    Logger2.error("VideoAdvertHelper", "GDTrewardVideoAd close");
                    reportEvent("f0041", adPosId, "gdt", "1");
                    reportAdEvent(bookId, bookSource, adDataSource, 16, map);
                    // Only the flag decides the outcome: a closed ad without a reward shows a
                    // toast and resets the caller.
                    if (rewarded) {
                        Logger2.error("VideoAdvertHelper", "完成播放");
                        callback.onReceiveReward();
                        callback.onPlayComplete();
                    } else {
                        Logger2.error("VideoAdvertHelper", "中途退出");
                        ToastUtil.showLongToast("未完整观看视频无法获得奖励");
                        callback.onReset();
                    }
                }

                @Override
                public void onError(AdError adError) {
                    // Errors that arrive after a cancel are ignored entirely, with no fallback and
                    // no event 8.
                    if (canceled) {
                        return;
                    }
                    if (adError != null) {
                        int errorCode = adError.getErrorCode();
                        // onAdFailed may start another advertiser's load instead of failing the
                        // callback; the error event below is still reported for this advertiser.
                        onAdFailed(advertiser, adError.getErrorCode(), getNoAdTip(errorCode), "gdt", callback);
                        AdErrorReporter.report("看激励视频任务无法完成sdk报错", adPosId, String.valueOf(errorCode), adError.getErrorMsg());
                    } else {
                        onAdFailed(advertiser, -1, "execute onError", "gdt", callback);
                    }
                    // A missing AdError is reported as code "-1" with an empty message.
                    Map<String, Object> errorMap = AdEventTracker.putErrorInfo(map,
                            adError != null ? adError.getErrorCode() + "" : "-1",
                            adError != null ? adError.getErrorMsg() : "");
                    reportAdEvent(bookId, bookSource, adDataSource, 8, errorMap);
                }
            };
            // Assigned before loadAD so that the delayed show in onADLoad finds this instance.
            gdtRewardVideoAd = new RewardVideoAD(activity, adPosId, rewardVideoADListener, volumeOn);
            gdtRewardVideoAd.loadAD();
            reportAdEvent(bookId, bookSource, adDataSource, 5, map);
        } catch (Exception e) {
            e.printStackTrace();
            onAdFailed(advertiser, -1001, "广告请求异常", "gdt", callback);
        }
    }

    /**
     * Loads and shows a Kuaishou rewarded video. It requires a live activity, a logged-in user and
     * a callback; without any of these it returns silently, before the dialog appears. It reports
     * event 5, asks KsLoadManager for ads, binds the interaction listener to the first one, and
     * shows it after 200 ms. A missing app or position id, or any exception, goes to onAdFailed
     * with code -1001 so the next advertiser can be tried.
     */
    public void loadKsAd(String adPosId, AdListBean.DataBean.AdvertsBean.Advertiser advertiser, Activity activity, RewardAdState callback) {
        try {
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            if (TextUtils.isEmpty(AccountManager.getUserId())) {
                return;
            }
            if (callback == null) {
                return;
            }
            downloading = false;
            rewarded = false;
            canceled = false;
            showLoadingDialog(activity, callback);
            // Uses the advertiser's own app id when it has one, otherwise a fixed default id.
            String appId = !TextUtils.isEmpty(advertiser.advertiserAppId) ? advertiser.advertiserAppId : "509200001";
            String posId = advertiser.showAdId;
            if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(posId)) {
                KuaiShouAdHolder.initSdk(appId);
                // Cleared so that the delayed show can never pick up an ad from an earlier load.
                ksRewardVideoAd = null;
                BaseAdvert adverObject = createAdvertObject(advertiser);
                Map<String, Object> map = AdEventTracker.buildAdvertiserMap(advertiser);
                reportAdEvent(bookId, bookSource, adverObject, 5, map);
                // The position id must be numeric; otherwise parseLong throws and the catch below
                // reports code -1001.
                KsScene scene = new KsScene.Builder(Long.parseLong(posId)).build();
                KsLoadManager loadManager = KsAdSDK.getLoadManager();
                if (loadManager == null) {
                    return;
                }
                loadManager.loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        if (canceled) {
                            return;
                        }
                        AdErrorReporter.report("看激励视频任务无法完成sdk报错", adPosId, String.valueOf(code), message);
                        onAdFailed(advertiser, code, getNoAdTip(code), "ks", callback);
                        Map<String, Object> errorMap = AdEventTracker.putErrorInfo(map, code + "", message);
                        reportAdEvent(bookId, bookSource, adverObject, 8, errorMap);
                    }

                    @Override
                    public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                        // A null or empty list reports event 7 and, unless canceled, fails the
                        // caller.
                        if (list == null || list.size() <= 0) {
                            reportAdEvent(bookId, bookSource, adverObject, 7, map);
                            if (!canceled) {
                                if (isActivityNotFinished(activity)) {
                                    dismissLoading();
                                }
                                callback.onFail(-1, "KsRewardVideoAd=NULL", "ks");
                            }
                            return;
                        }
                        // Checked only after the empty-list branch, so an empty result still
                        // reports event 7 even when the user has cancelled.
                        if (canceled) {
                            return;
                        }
                        if (isActivityNotFinished(activity)) {
                            dismissLoading();
                        }
                        // Only the first ad in the list is used.
                        ksRewardVideoAd = list.get(0);
                        // A null first entry fails the callback directly rather than through
                        // onAdFailed, so no other advertiser is tried.
                        if (ksRewardVideoAd == null) {
                            reportAdEvent(bookId, bookSource, adverObject, 7, map);
                            callback.onFail(-1, "KsRewardVideoAd=NULL", "ks");
                            return;
                        }
                        reportAdEvent(bookId, bookSource, adverObject, 6, map);
                        // The listener is bound before the show is posted, so dismiss and play
                        // events reach this request's callback.
                        bindKsListener(adPosId, advertiser, ksRewardVideoAd, callback, adverObject, map);
                        MainThreadRunner.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The activity is checked again because it may have started
                                // finishing during the 200 ms delay.
                                if (ksRewardVideoAd != null && !activity.isFinishing() && !activity.isDestroyed()) {
                                    ksRewardVideoAd.showRewardVideoAd(activity, null);
                                }
                                notifyShow(callback);
                            }
                        }, 200L);
                    }

                    @Override
                    public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {

                    }
                });
            } else {
                onAdFailed(advertiser, -1001, "appId或posId为空", "ks", callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onAdFailed(advertiser, -1001, "广告请求异常", "ks", callback);
        }
    }

    /**
     * Loads a TopOn rewarded video without a loading dialog and without a try block. The first
     * call creates the ad and its listener through AdExtraHelper.loadRewardVideo and keeps both;
     * later calls only point the listener at the new callback. If the callback asks to preload,
     * the ad is only loaded. Otherwise a ready ad is shown, and an ad that is not ready fails the
     * callback with "preload failed" and starts a load for the next attempt.
     */
    public final void loadTopOnAd(String adPosId, AdListBean.DataBean.AdvertsBean.Advertiser advertiser, Activity activity, RewardAdState callback) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        String userId = AccountManager.getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        if (callback == null) {
            return;
        }
        // canceled is reset here but never set for TopOn, because no dialog is shown that could be
        // cancelled.
        rewarded = false;
        canceled = false;
        AdDataSource adverObject = createAdvertObject(advertiser);
        Map<String, Object> map = AdEventTracker.buildAdvertiserMap(advertiser);
        if (topOnRewardVideoAd == null) {
            topOnListener = new VideoPlayHolder(callback) {
                @Override
                public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                    getVideoPlayCallback().onLoaded();
                    Map<String, Object> params = AdExtraHelper.withAdInfo(map, entity);
                    reportAdEvent(bookId, bookSource, adverObject, 1, params);
                    reportAdEvent(bookId, bookSource, adverObject, 5, map);
                    if (topOnRewardVideoAd != null) {
                        topOnRewardVideoAd.load();
                    }
                }

                @Override
                public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                    rewarded = true;
                }

                @Override
                public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                    // Reports event 2 for the first click only, because clicked stays true until
                    // the next loadAdvert.
                    if (!clicked) {
                        Map<String, Object> params = AdExtraHelper.withAdInfo(map, entity);
                        reportAdEvent(bookId, bookSource, adverObject, 2, params);
                    }
                    setClicked(true);
                }

                @Override
                public void onRewardedVideoAdLoaded() {
                    if (canceled) {
                        return;
                    }
                    reportAdEvent(bookId, bookSource, adverObject, 6, map);
                }

                @Override
                public void onReward(ATAdInfo entity) {
                    super.onReward(entity);
                    rewarded = true;
                }

                @Override
                public void onRewardedVideoAdClosed(ATAdInfo entity) {
                    reportAdEvent(bookId, bookSource, adverObject, 16, map);
                    if (rewarded) {
                        Logger2.error("VideoAdvertHelper", "完成播放");
                        getVideoPlayCallback().onReceiveReward();
                        getVideoPlayCallback().onPlayComplete();
                    } else {
                        Logger2.error("VideoAdvertHelper", "中途退出");
                        getVideoPlayCallback().onToastFailed();
                        getVideoPlayCallback().onReset();
                    }
                }

                @Override
                public void onRewardedVideoAdFailed(com.anythink.core.api.AdError adError) {
                    if (canceled) {
                        return;
                    }
                    int code;
                    String message;
                    if (adError != null) {
                        // The error code string is parsed as an int before it is passed on and
                        // reported.
                        code = Integer.parseInt(adError.getCode());
                        message = adError.getFullErrorInfo();
                        onAdFailed(advertiser, code, getNoAdTip(code), "topon", callback);
                        AdErrorReporter.report("看激励视频任务无法完成sdk报错", adPosId, String.valueOf(code), message);
                    } else {
                        code = -1;
                        message = "";
                        onAdFailed(advertiser, -1, "execute onError", "topon", callback);
                    }
                    Map<String, Object> errorMap = AdEventTracker.putErrorInfo(map, String.valueOf(code), message);
                    reportAdEvent(bookId, bookSource, adverObject, 8, errorMap);
                }

            };
            topOnRewardVideoAd = AdExtraHelper.loadRewardVideo(activity, advertiser.showAdId, userId, topOnListener);
        } else {
            topOnListener.setVideoPlayCallback(callback);
        }
        // Preloading only fills the ad; a later call with shouldPreload false shows it.
        if (callback.shouldPreload()) {
            reportAdEvent(bookId, bookSource, adverObject, 5, map);
            topOnRewardVideoAd.load();
        } else {
            if (topOnRewardVideoAd.isAdReady()) {
                topOnRewardVideoAd.show(activity);
            } else {
                // The caller is failed right away, but the load still starts so the next request
                // can find an ad ready.
                callback.onFail(-1, "preload failed", "");
                reportAdEvent(bookId, bookSource, adverObject, 5, map);
                topOnRewardVideoAd.load();
            }
        }
    }

    /**
     * Loads and shows a TouTiao rewarded video. It has the same guards and flag resets as the
     * Kuaishou loader. TouTiaoAdAgent supplies the TTAdManager through a callback; a null manager
     * stops the load with the dialog still open. Inside the callback an AdSlot is built for the
     * position, event 5 is reported, and loadRewardVideoAd's listener either fails through
     * onAdFailed or binds the ad's listeners and shows it 200 ms later.
     */
    public final void loadTouTiaoAd(String adPosId, AdListBean.DataBean.AdvertsBean.Advertiser advertiser, Activity activity, RewardAdState callback) {
        try {
            if (ActivityUtils.isActivityFinished(activity)) {
                return;
            }
            String userId = AccountManager.getUserId();
            if (TextUtils.isEmpty(userId)) {
                return;
            }
            if (callback == null) {
                return;
            }
            downloading = false;
            rewarded = false;
            canceled = false;
            showLoadingDialog(activity, callback);
            // Uses the advertiser's app id when it has one, otherwise a fixed default id.
            String appId = !TextUtils.isEmpty(advertiser.advertiserAppId) ? advertiser.advertiserAppId : "5007820";
            TouTiaoAdAgent.Companion.getInstance().getTTInstance(activity.getApplicationContext(), appId, new Function1<TTAdManager, Unit>() {
                @Override
                public Unit invoke(TTAdManager ttAdManager) {
                    if (ttAdManager == null) {
                        return null;
                    }
                    // The slot carries the position id and the user id; the remaining builder
                    // values are fixed for every request.
                    AdSlot adSlot = new AdSlot.Builder()
                            .setCodeId(adPosId)
                            .setSupportDeepLink(true)
                            .setImageAcceptedSize(1080, 1920)
                            .setUserID(userId)
                            .setOrientation(1)
                            .build();
                    BaseAdvert adverObject = createAdvertObject(advertiser);
                    Map<String, Object> map = AdEventTracker.buildAdvertiserMap(advertiser);
                    reportAdEvent(bookId, bookSource, adverObject, 5, map);
                    ttAdManager.createAdNative(activity.getApplicationContext()).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                        @Override
                        public void onError(int code, String message) {
                            // Cancelled loads ignore errors, so no fallback starts after the user
                            // has backed out.
                            if (canceled) {
                                return;
                            }
                            AdErrorReporter.report("看激励视频任务无法完成sdk报错", adPosId, String.valueOf(code), message);
                            onAdFailed(advertiser, code, getNoAdTip(code), "tt", callback);
                            Map<String, Object> errorMap = AdEventTracker.putErrorInfo(map, code + "", message);
                            reportAdEvent(bookId, bookSource, adverObject, 8, errorMap);
                        }

                        @Override
                        public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                            Logger2.error("VideoAdvertHelper", "TTRewardVideoAd loaded");
                            if (canceled) {
                                return;
                            }
                            if (isActivityNotFinished(activity)) {
                                dismissLoading();
                            }
                            // A null ad fails the callback directly, so no other advertiser is
                            // tried.
                            if (ad == null) {
                                callback.onFail(-1, "TTRewardVideoAd=NULL", "tt");
                                return;
                            }
                            bindTouTiaoListener(adPosId, advertiser, ad, callback, adverObject, map);
                            MainThreadRunner.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The captured ad is shown without checking the activity
                                    // again.
                                    ad.showRewardVideoAd(activity);
                                    notifyShow(callback);
                                }
                            }, 200L);
                            reportAdEvent(bookId, bookSource, adverObject, 6, map);
                        }

                        @Override
                        public void onRewardVideoCached() {
                            Logger2.error("VideoAdvertHelper", "rewardVideoAd video Cached");
                        }

                        @Override
                        public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

                        }
                    });
                    return null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            onAdFailed(advertiser, -1001, "广告请求异常", "tt", callback);
        }
    }

    /**
     * Routes to a loader by advertiser type: 32 goes to Kuaishou, 26 to GDT, 56 to TopOn and 21 to
     * TouTiao. Any other type does nothing, and the callback gets no answer. An empty position id
     * shows a toast and resets the caller instead.
     */
    public final void showAdByType(int advertiserType, String adPosId, AdListBean.DataBean.AdvertsBean.Advertiser advertiser, Activity activity, RewardAdState callback) {
        if (TextUtils.isEmpty(adPosId)) {
            ToastUtil.showToast("没有可用广告");
            callback.onReset();
            return;
        }
        switch (advertiserType) {
            case 32:
                loadKsAd(adPosId, advertiser, activity, callback);
                break;
            case 26:
                loadGdtAd(adPosId, advertiser, activity, callback);
                break;
            case 56:
                loadTopOnAd(adPosId, advertiser, activity, callback);
                break;
            case 21:
                loadTouTiaoAd(adPosId, advertiser, activity, callback);
                break;
            default:
                break;
        }
    }

    /**
     * Entry point for one rewarded-ad request. The entrance click is reported before any guard, so
     * rejected requests are counted too. With no user id or a null callback the method returns
     * silently; with no network it shows a toast and calls onReset. Otherwise it stores the
     * context in the fields and either replays the cached AdvertsBean through onSuccess,
     * synchronously, or requests the list with this controller as the result callback.
     */
    public void loadAdvert(Activity activity, String adPosId, String bookId, int bookSource, RewardAdState callback) {
        // Dropping the previous request's callback first means a rejected request leaves no stale
        // callback for onFailure or loadCachedAdvert to reach.
        this.callback = null;
        AdEventTracker.reportAdEntranceClick(adPosId, bookId, bookSource);
        this.callback = null;
        if (TextUtils.isEmpty(AccountManager.getUserId())) {
            return;
        }
        if (callback == null) {
            return;
        }
        if (!NetworkUtils4.isNetworkAvailable()) {
            ToastUtil.showToast("网络异常");
            callback.onReset();
            return;
        }
        this.bookId = bookId;
        this.bookSource = bookSource;
        this.callback = callback;
        this.activity = activity;
        this.adPosition = adPosId;
        this.clicked = false;
        // A cache hit skips the network request; the advertiser list is still rebuilt from the
        // cached bean, because filterActiveAdvertisers returns a fresh list.
        if (adCache.get(adPosId) != null) {
            onSuccess(adCache.get(adPosId), adPosId);
        } else {
            AdManager2.getInstance(activity).requestAdList(this, adPosId);
        }
    }

    /**
     * Fallback chain for a failed advertiser. Example: [A p1, B p1, C p2]. If A fails, [B, C]
     * remains, the top priority is 1, and B is picked. If B fails, C is picked. If C fails, the
     * list is empty, so reportNoAd runs and the callback gets this code, message and media.
     */
    public final void onAdFailed(AdListBean.DataBean.AdvertsBean.Advertiser advertiser, int code, String message, String media, RewardAdState callback) {
        dismissLoading();
        // The advertiser is removed before the emptiness check, so the one that failed can never
        // be picked again within this request.
        removeAdvertiser(advertiser);
        if (isAdvertisersEmpty()) {
            reportNoAd();
            if (callback != null) {
                callback.onFail(code, message, media);
            }
            return;
        }
        showFromAdvertisers();
    }

    @Override
    public void onSuccess(AdListBean.DataBean.AdvertsBean advert, String adUnitId) {
        if (advert != null) {
            adCache.put(adUnitId, advert);
            AdStateHolder.applyAdvertStrategy(advert);
            if (advert.advertClassify == 1) {
                advertisers = filterActiveAdvertisers(advert.advertisers);
                List<AdListBean.DataBean.AdvertsBean.Advertiser> topPriorityAdvertisers = filterTopPriority(advertisers);
                showWeightedAdvert(topPriorityAdvertisers);
            }
        } else if (!TeenagerModeHelper.isTeenagerModeOn()) {
            loadCachedAdvert(adUnitId);
        }
    }

    @Override
    public void onFailure(ApiError apiError, String extra) {
        if (callback != null) {
            if (!TeenagerModeHelper.isTeenagerModeOn()) {
                callback.onFail(-1, "没有可用广告", "");
            }
            AdEventTracker.reportRecordShow(AdvertAliasHelper.getAdvertsType(adPosition));
        }
    }

    /**
     * createAdvertObject returns null for unknown advertiser types, and those events are skipped
     * here instead of being dispatched.
     */
    public void reportAdEvent(String bookId, int bookSource, AdDataSource advert, int event, Map<String, Object> params) {
        if (advert == null) {
            return;
        }
        AdEventTracker.dispatchAdEvent(bookId, bookSource, advert, event, params);
    }

    /**
     * 无广告
     */
    public final void reportNoAd() {
        // Reported with a fixed code for the current position and book, and no extra parameters.
        RecordAd recordAd = RecordAd.createRecordAd(404, adPosition, "404", bookId);
        AdStatHelper.reportEvent(bookId, bookSource, recordAd, 1, null);
    }

    /**
     * Drops the GDT ad, the activity and the TopOn ad, so the next TopOn load builds a new ad and
     * listener. Emptying adCache forces the next loadAdvert to request the list again.
     */
    public void releaseAds() {
        if (gdtRewardVideoAd != null) {
            gdtRewardVideoAd = null;
        }
        if (activity != null) {
            activity = null;
        }
        topOnRewardVideoAd = null;
        AdCacheCleaner.clear();
        adCache.clear();
    }

    /**
     * List.remove drops only the first element equal to the given advertiser.
     */
    public final void removeAdvertiser(AdListBean.DataBean.AdvertsBean.Advertiser advertiser) {
        if (!isAdvertisersEmpty()) {
            advertisers.remove(advertiser);
        }
    }

    /**
     * advertisers holds only non-zero rates and onAdFailed checks for emptiness first, so the
     * top-priority list is normally non-empty here.
     */
    public final void showFromAdvertisers() {
        List<AdListBean.DataBean.AdvertsBean.Advertiser> topPriorityAdvertisers = filterTopPriority(advertisers);
        if (topPriorityAdvertisers != null && !topPriorityAdvertisers.isEmpty()) {
            List<AdListBean.DataBean.AdvertsBean.Advertiser> list = filterTopPriority(advertisers);
            showWeightedAdvert(list);
        }
    }

    /**
     * Keeps the advertisers with a non-zero showAdRate, in their original order, in a new list.
     * Because of this, removeAdvertiser never shrinks the list inside the AdvertsBean held in
     * adCache.
     */
    public final List<AdListBean.DataBean.AdvertsBean.Advertiser> filterActiveAdvertisers(List<AdListBean.DataBean.AdvertsBean.Advertiser> advertisers) {
        List<AdListBean.DataBean.AdvertsBean.Advertiser> active = new ArrayList<>();
        for (int i = 0; i < advertisers.size(); i++) {
            AdListBean.DataBean.AdvertsBean.Advertiser advertiser = advertisers.get(i);
            if (advertiser.showAdRate != 0) {
                active.add(advertiser);
            }
        }
        return active;
    }

    /**
     * Connects a loaded Kuaishou ad to the current callback. When the ad reports itself not
     * enabled, no listener is bound, so its dismiss never reaches the callback.
     */
    public void bindKsListener(String adUnitId, AdListBean.DataBean.AdvertsBean.Advertiser advertiser,
                               KsRewardVideoAd rewardVideoAd, RewardAdState callback, AdDataSource adDataSource,
                               Map<String, Object> map) {
        if (rewardVideoAd == null || !rewardVideoAd.isAdEnable()) {
            return;
        }
        rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onPageDismiss() {
                reportEvent("f0041", adUnitId, "ks", "1");
                reportAdEvent(bookId, bookSource, adDataSource, 16, map);
                if (rewarded) {
                    Logger2.error("VideoAdvertHelper", "完成播放");
                    callback.onReceiveReward();
                    callback.onPlayComplete();
                } else {
                    Logger2.error("VideoAdvertHelper", "中途退出");
                    ToastUtil.showLongToast("未完整观看视频无法获得奖励");
                    callback.onReset();
                }
            }

            @Override
            public void onVideoPlayError(int i, int i1) {
                // Play errors after a cancel are ignored; otherwise the callback fails directly,
                // with no fallback to another advertiser.
                if (canceled) {
                    return;
                }
                callback.onFail(-1, "execute onVideoError", "tt");
            }

            @Override
            public void onVideoPlayEnd() {
                // For Kuaishou, rewarded is set only by reaching the end of the video; the verify
                // callbacks below leave it unchanged.
                Logger2.error("VideoAdvertHelper", "rewardVideoAd complete");
                rewarded = true;
            }

            @Override
            public void onVideoPlayStart() {
                reportEvent("f003", adUnitId, "ks");
                // Event 1 is reported when playback starts; reportEvent itself does nothing.
                reportAdEvent(bookId, bookSource, adDataSource, 1, map);
            }

            @Override
            public void onVideoSkipToEnd(long l) {

            }

            @Override
            public void onRewardVerify() {

            }

            @Override
            public void onRewardStepVerify(int i, int i1) {

            }

            @Override
            public void onExtraRewardVerify(int i) {

            }


            @Override
            public void onAdClicked() {
                setClicked(true);
                reportEvent("f004", adUnitId, "ks");
                reportAdEvent(bookId, bookSource, adDataSource, 2, map);
            }
        });
    }

    /**
     * Binds the interaction and download listeners to a loaded TouTiao ad. For this SDK, rewarded
     * is set only by onVideoComplete; the reward-verify, reward-arrived and skip callbacks only
     * log. A null ad would throw here, which is why loadTouTiaoAd checks it first.
     */
    public final void bindTouTiaoListener(String adUnitId, AdListBean.DataBean.AdvertsBean.Advertiser advertiser,
                                          TTRewardVideoAd rewardVideoAd, RewardAdState callback, AdDataSource adDataSource,
                                          Map<String, Object> map) {
        rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                Logger2.error("VideoAdvertHelper", "rewardVideoAd show");
                reportEvent("f003", adUnitId, "toutiao");
                reportAdEvent(bookId, bookSource, adDataSource, 1, map);
            }

            @Override
            public void onAdVideoBarClick() {
                setClicked(true);
                Logger2.error("VideoAdvertHelper", "rewardVideoAd bar click");
                reportEvent("f004", adUnitId, "toutiao");
                reportAdEvent(bookId, bookSource, adDataSource, 2, map);
            }

            @Override
            public void onAdClose() {
                Logger2.error("VideoAdvertHelper", "rewardVideoAd close");
                reportEvent("f0041", adUnitId, "toutiao", "1");
                reportAdEvent(bookId, bookSource, adDataSource, 16, map);
                // As with the other SDKs, the flag set during playback decides between reward and
                // reset when the ad closes.
                if (rewarded) {
                    Logger2.error("VideoAdvertHelper", "完成播放");
                    callback.onReceiveReward();
                    callback.onPlayComplete();
                } else {
                    Logger2.error("VideoAdvertHelper", "中途退出");
                    ToastUtil.showLongToast("未完整观看视频无法获得奖励");
                    callback.onReset();
                }
            }

            //视频播放完成回调
            @Override
            public void onVideoComplete() {
                Logger2.error("VideoAdvertHelper", "rewardVideoAd complete");
                rewarded = true;
            }

            @Override
            public void onVideoError() {
                Logger2.error("VideoAdvertHelper", "onVideoError");
                // Video errors after a cancel are ignored; otherwise the callback fails directly,
                // without trying another advertiser.
                if (canceled) {
                    return;
                }
                callback.onFail(-1, "execute onVideoError", "tt");
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
                Logger2.error("VideoAdvertHelper", "onRewardVerify");
            }

            @Override
            public void onRewardArrived(boolean hasRewarded, int rewardType, Bundle extraBundle) {
                Logger2.error("VideoAdvertHelper", "onRewardArrived isRewardValid:" + hasRewarded + ", rewardType:" + rewardType);
            }

            @Override
            public void onSkippedVideo() {
                Logger2.error("VideoAdvertHelper", "》》》》》onSkippedVideo");
            }
        });
        // These callbacks only log and track downloading; none of them reaches the request
        // callback.
        rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                downloading = false;
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // The log line is written once per active download, because onIdle or the next
                // load resets the flag.
                if (!downloading) {
                    downloading = true;
                    Logger2.error("VideoAdvertHelper", "下载中，点击下载区域暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                Logger2.error("VideoAdvertHelper", "下载暂停，点击下载区域继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                Logger2.error("VideoAdvertHelper", "下载失败，点击下载区域重新下载");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                Logger2.error("VideoAdvertHelper", "下载失败，点击下载区域重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                Logger2.error("VideoAdvertHelper", "安装完成，点击下载区域打开");
            }
        });
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    /**
     * Shows a new indeterminate dialog on each call, with a shorter message for one specific
     * position. Back cancels it, but a touch outside does not. On cancel, onReset runs and
     * canceled is set, so SDK callbacks that arrive later return early. Returns the dialog that
     * was just stored in loadingDialog.
     */
    public final ProgressDialog showLoadingDialog(Activity activity, RewardAdState callback) {
        String msg = "视频加载中...";
        if ("dl_adr_rewardvideo_bs".equals(adPosition)) {
            msg = "加载中...";
        }
        loadingDialog = new ProgressDialog(activity);
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setMessage(msg);
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                callback.onReset();
                canceled = true;
            }
        });
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        return loadingDialog;
    }

    /**
     * Only callbacks that implement AdShowCallback are told that the ad was shown; plain
     * RewardAdState callbacks are skipped.
     */
    public final void notifyShow(RewardAdState callback) {
        if (callback instanceof AdShowCallback) {
            ((AdShowCallback) callback).onAdShow();
        }
    }

    /**
     * Dismissal errors are caught and printed, so callers may call this after the activity is
     * gone.
     */
    public final void dismissLoading() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the reporting object for an advertiser. Example: type "26" gives a GdtAdvert whose
     * source is 26, with the current adPosition, the showAdId as its show id and the current
     * bookId. Unknown types return null, and reportAdEvent then drops their events. A non-numeric
     * type throws NumberFormatException.
     */
    public final BaseAdvert createAdvertObject(AdListBean.DataBean.AdvertsBean.Advertiser advertiser) {
        AdvertData data = new AdvertData();
        BaseAdvert advert = null;
        int advertiserType = Integer.parseInt(advertiser.advertiserType);
        if (advertiserType == 32) {
            advert = new KSAdvert();
        } else if (advertiserType == 26) {
            advert = new GdtAdvertContainer.GdtAdvert();
        } else if (advertiserType == 56) {
            advert = new TopOnAdvert();
        } else if (advertiserType == 21) {
            advert = new TouTiaoAdverContainer.TouTiaoAdvert();
        }
        if (advert != null) {
            data.adType = advertiserType;
            data.set_id(String.valueOf(advertiser.showAdId));
            advert.setAdSource(advertiserType);
            advert.setPosition(adPosition);
            advert.setAdvertShowId(String.valueOf(advertiser.showAdId));
            advert.setBookId(bookId);
            advert.setData(data);
        }
        return advert;
    }

    // 空实现
    public static void reportEvent(String event, String... params) {
    }

    /**
     * Callback contract for one request. onFail receives a code, a message and the media name
     * ("gdt", "ks", "topon", "tt" or empty). shouldPreload is read only by loadTopOnAd.
     */
    public interface RewardAdState {
        void onLoaded();

        void onFail(int code, String message, String extra);

        void onPlayComplete();

        void onReceiveReward();

        void onToastFailed();

        void onReset();

        /**
         * When true, loadTopOnAd only loads the ad and does not show it.
         */
        boolean shouldPreload();
    }

    /**
     * An optional extension that notifyShow calls when an ad has been shown.
     */
    public interface AdShowCallback extends RewardAdState {
        void onAdShow();
    }


}
