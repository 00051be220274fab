/*
 * Runs a rewarded-video ad request for a scene through shared fields, so a new request replaces
 * the state of the previous one, and keeps the video-gift unlock counts in UnlockCounts. requestAd
 * stores the caller's activity, listener, scene, book and chapter, then asks AdManager2 for the
 * scene's ad list. onSuccess, or the cached list when no bean arrives, keeps the advertisers with
 * a nonzero rate, narrows them to the lowest priority value and picks one by weighted rate.
 * dispatchAdLoad hands that advertiser to the TouTiao, GDT, KuaiShou or TopOn loader by its type
 * code; each loader shows a loading dialog and posts the show through MainThreadRunner 200 ms
 * after the ad loads. A load failure routed through onAdLoadFailed removes that advertiser and
 * picks again, and the caller hears onFail only when none remain, while the canceled, rewarded,
 * clicked and downloading flags are reset per load and read by the SDK callbacks here and in the
 * loader classes.
 */
package com.ixlefen;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.zhuishushenqi.module.advert.AdvertAliasHelper;
import com.android.zhuishushenqi.module.advert.RecordAd;
import com.android.zhuishushenqi.module.advert.gdt.GDTAdHelper;
import com.android.zhuishushenqi.module.advert.kuaishou.KuaiShouAdHolder;
import com.android.zhuishushenqi.module.advert.toutiao.TouTiaoAdAgent;
import com.anythink.core.api.ATAdInfo;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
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
import com.sollalix.zhuishushenqi.model.StimulateoConfig;
import com.sollalix.zhuishushenqi.model.UserAttribute;
import com.sollalix.zhuishushenqi.model.VideoAdGift;
import com.sollalix.zhuishushenqi.user.UserPropertyHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Loads and shows rewarded video ads from TouTiao, GDT, KuaiShou and TopOn.
 */
public class AdManager implements AdResultCallback<AdListBean.DataBean.AdvertsBean> {

    /**
     * Singleton built lazily by getInstance; release() sets it back to null, so the next
     * getInstance call creates a manager with empty state.
     */
    public static AdManager instance;
    /**
     * Activity of the current request, set by requestAd and passed on by pickWeightedAdvertiser,
     * including for the retries after a failed load.
     */
    public Activity activity;

    /**
     * Set to true when the user cancels the loading dialog; the load callbacks check it and drop
     * results that arrive afterward. Every loader sets it back to false before it shows a new
     * dialog.
     */
    public boolean canceled;
    /**
     * Dialog of the latest load; showLoadingDialog replaces it, and the load and play-start
     * callbacks close it through dismissLoadingDialog.
     */
    public ProgressDialog loadingDialog;
    /**
     * Cleared by requestAd and set by each SDK's click callback, so isClicked reports clicks of
     * the current request only.
     */
    public boolean clicked;
    /**
     * Decides what a close callback reports: true gives onReceiveReward then onPlayComplete, false
     * gives onReset. Loaders clear it before loading, and the reward or playback-complete
     * callbacks set it.
     */
    public boolean rewarded;
    /**
     * Tracks the TouTiao download listener state; only the TouTiao and KuaiShou loaders reset it.
     */
    public boolean downloading;
    /**
     * Remaining candidates for the current request. onSuccess and loadCachedAdverts replace it
     * with the active advertisers, and each failed load removes the failed entry, so a retry does
     * not pick that entry again.
     */
    public List<AdListBean.DataBean.AdvertsBean.Advertiser> advertisers = new ArrayList<>();
    /**
     * TopOn ad of the latest load; the delayed show reads this field, so clearing it in release()
     * before the delay ends skips the show.
     */
    public ATRewardVideoAd topOnRewardVideoAd;
    /**
     * Listener of the current request; requestAd clears it first and sets it only once the request
     * passes its checks, so a list response arriving after a rejected request finds no listener.
     */
    public AdManager.RewardAdListener adCallback;
    /**
     * Scene key of the current request; it selects the dialog text, whether an unrewarded close
     * shows a toast, the extra event parameter and the scene in the failure record.
     */
    public String adScene;
    /**
     * KuaiShou ad of the latest load, written by KsRewardLoader and read by KsRewardShowTask and
     * the accessors below.
     */
    public KsRewardVideoAd ksRewardVideoAd;
    /**
     * GDT ad of the latest load; the delayed show in onADLoad reads it.
     */
    public RewardVideoAD gdtRewardVideoAd;
    /**
     * Book id and chapter of the current request; every ad event and the failure record carry
     * them, and requestRewardAd sets "-1" and -1.
     */
    public String bookId;
    public int chapterIndex;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Claims the video gift for scene and updates UnlockCounts from the reply; a failed request is
     * reported only for the "reader" scene, with errorExtra attached.
     */
    public static void claimVideoGift(final String scene, String giftParam,
                                      final String errorExtra,
                                      final ReaderErrorPage.VideoUnlockCallback callback) {
        GoldCoinApi.getInstance().sendVideoAdGift(scene, giftParam, new ResponseCallback<VideoAdGift>() {
            public void onSuccess(VideoAdGift gift) {
                try {
                    // Only an ok reply changes the counts; a null or failed reply leaves them as
                    // they were.
                    if (gift != null && gift.isOk()) {
                        VideoAdGift.RewardBean reward = gift.getData();
                        // The award is truncated to int, so 1.5 is stored as 1, and a missing or
                        // zero award leaves the stored award unchanged.
                        if (reward != null && reward.getAwardNum() > 0.0F) {
                            UnlockCounts.awardNum = (int) reward.getAwardNum();
                            AdManager.trackEvent("f006", String.valueOf(reward.getAwardNum()).concat("元"));
                        }

                        // leftCount drops by one on every ok reply, award or not, and the callback
                        // gets the new value: 3 before gives onVideoUnlocked(2). A count at 0 goes
                        // to -1, which canShowVideoAd treats as none left.
                        int leftCount = UnlockCounts.leftCount - 1;
                        Logger2.error("VideoAdvertHelper", "leftTime:" + leftCount);
                        UnlockCounts.leftCount = leftCount;
                        if (callback != null) {
                            callback.onVideoUnlocked(leftCount);
                        }

                        // Counts stored on an earlier day are refreshed after the claim, so
                        // leftCount and awardNum follow today's config.
                        if (!DateUtils2.isToday(UnlockCounts.configDate)) {
                            fetchStimulateConfig();
                        }
                    }
                } catch (Exception e) {
                    // Any exception here, including one thrown by the callback, is printed and not
                    // passed on.
                    e.printStackTrace();
                }

            }

            public void onFailure(ApiError error) {
                // Failures of other scenes are dropped silently.
                if (TextUtils.equals(scene, "reader")) {
                    AdManager.reportGiftError(error, errorExtra);
                }

            }
        });
    }

    /**
     * Loads the "reader" video config and stores today's date, the left count and the truncated
     * award in UnlockCounts only when both config parts exist, both are on, the task may show and
     * the award is nonzero. In every other case, including a failed request, the stored values
     * stay as they were.
     */
    public static void fetchStimulateConfig() {
        GoldCoinApi.getInstance().loadVideoConfig("reader", new ResponseCallback<StimulateoConfig>() {
            public void onSuccess(StimulateoConfig config) {
                try {
                    // A missing or failed reply returns early, before either config part is read.
                    if (config == null || !config.isOk() || config.getVideoTaskConfig() == null || config.getVideoGiftConfig() == null) {
                        return;
                    }

                    StimulateoConfig.VideoGiftConfigBean giftConfig = config.getVideoGiftConfig();
                    StimulateoConfig.VideoTaskConfigBean taskConfig = config.getVideoTaskConfig();
                    if (giftConfig.isStatus() && taskConfig.isStatus() && taskConfig.isCanShow()) {
                        StimulateoConfig.VideoGiftConfigBean.AwardBean award = giftConfig.getAward();
                        if (award != null && award.getAwardNum() != 0.0F) {
                            // Recording today's date is what makes canShowVideoAd treat these
                            // counts as current.
                            UnlockCounts.configDate = DateUtils2.getTodayString();
                            UnlockCounts.leftCount = giftConfig.getLeftNum();
                            UnlockCounts.awardNum = (int) award.getAwardNum();
                            return;
                        }

                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            public void onFailure(ApiError error) {
            }
        });
    }

    public static void reportGiftError(ApiError error, String extra) {
        reportVideoAdError(error, extra);
    }

    /**
     * Reports a failed gift request with the gift endpoint under GoldCoinApi.baseUrl; a null error
     * reports nothing.
     */
    public static void reportVideoAdError(ApiError error, String extra) {
        if (error != null) {
            try {
                String url = GoldCoinApi.baseUrl + "/tasks/videoAdGift";
                String code = error.getCode();
                String errorType = "网络错误";
                // The error type follows the code: no code keeps the network-error label, "200"
                // means a business error and any other code, such as "500", an HTTP error.
                if (!TextUtils.isEmpty(code)) {
                    errorType = "200".equals(code) ? "业务错误" : "http错误";
                }

                AdErrorReporter.reportRequestError("激励视频解锁章节", url, errorType, code, error.getDescription(), extra);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Does nothing when the list is empty; otherwise ArrayList.remove drops the first entry equal
     * to advertiser, if there is one.
     */
    public final void removeAdvertiser(AdListBean.DataBean.AdvertsBean.Advertiser advertiser) {
        if (!this.isAdvertListEmpty()) {
            this.advertisers.remove(advertiser);
        }

    }

    /**
     * Starts a new load from the best-priority tier of what remains; with nothing left,
     * filterHighestPriority returns null and no load starts.
     */
    public final void retryPickAdvertiser() {
        List<AdListBean.DataBean.AdvertsBean.Advertiser> candidates = this.filterHighestPriority(this.advertisers);
        if (candidates != null && !candidates.isEmpty()) {
            List<AdListBean.DataBean.AdvertsBean.Advertiser> retryList = this.filterHighestPriority(this.advertisers);
            this.pickWeightedAdvertiser(retryList);
        }

    }

    /**
     * Shared load-failure path. The advertiser is removed before the retry so it cannot be picked
     * again, and the empty check comes after the retry. With A at priority 1 and B at priority 2,
     * A failing removes A and loads B; B failing then empties the list, so the failure record is
     * sent and listener.onFail is called.
     */
    public final void onAdLoadFailed(AdListBean.DataBean.AdvertsBean.Advertiser advertiser, int code, String message, String platform, AdManager.RewardAdListener listener) {
        this.dismissLoadingDialog();
        this.removeAdvertiser(advertiser);
        this.retryPickAdvertiser();
        if (this.isAdvertListEmpty()) {
            // Sent once per request, when the last candidate has failed.
            this.reportAdFailRecord();
            if (listener != null) {
                listener.onFail(code, message, platform);
            }
        }

    }

    /**
     * Records code 404 for the scene and book when every advertiser of a request has failed.
     */
    public final void reportAdFailRecord() {
        RecordAd record = RecordAd.createRecordAd(404, this.adScene, "404", this.bookId);
        AdStatHelper.reportEvent(this.bookId, this.chapterIndex, record, 1, (Map) null);
    }

    public final boolean isAdvertListEmpty() {
        return CollectionUtils.isEmpty(this.advertisers);
    }

    /**
     * Joins the candidates' rates in list order and lets WeightedPicker choose one: rates 30 and
     * 70 give "30:70". The result is used as a 1-based position, so 2 picks the second candidate,
     * while -1 or a value outside the list loads nothing. Any exception, such as from a null list
     * or a non-numeric advertiserType, is printed and nothing loads.
     */
    public final void pickWeightedAdvertiser(List<AdListBean.DataBean.AdvertsBean.Advertiser> candidates) {
        String rates = null;

        try {
            Iterator iterator = candidates.iterator();

            // Rates joined as "r1:r2:..." for the weighted picker
            while (iterator.hasNext()) {
                AdListBean.DataBean.AdvertsBean.Advertiser advertiser = (AdListBean.DataBean.AdvertsBean.Advertiser) iterator.next();
                // The first rate starts the string, so no leading ":" appears.
                if (TextUtils.isEmpty(rates)) {
                    rates = "" + advertiser.showAdRate;
                } else {
                    rates = rates + ":" + advertiser.showAdRate;
                }
            }

            int picked = WeightedPicker.pickWeightedFlag(rates, candidates.size());
            if (picked != -1) {
                int index = picked - 1;
                // The bounds check keeps an out-of-range pick from throwing in get.
                if (index >= 0 && index < candidates.size()) {
                    AdListBean.DataBean.AdvertsBean.Advertiser advertiser = candidates.get(index);
                    // The show id is passed as the ad id, so the loaders see the same value in
                    // both.
                    this.dispatchAdLoad(Integer.parseInt(advertiser.advertiserType), advertiser.showAdId, advertiser, this.activity, this.adCallback);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Routes by advertiser type code: 21 to TouTiao, 26 to GDT, 32 to KuaiShou and 56 to TopOn;
     * any other code starts no load and calls no listener method. An empty ad id shows a toast and
     * calls onReset instead, so listener must be non-null in that case.
     */
    public final void dispatchAdLoad(int advertiserType, String adId, AdListBean.DataBean.AdvertsBean.Advertiser advertiser, Activity activity, AdManager.RewardAdListener listener) {
        if (TextUtils.isEmpty(adId)) {
            ToastUtil.showToast("没有可用广告");
            listener.onReset();
        } else if (advertiserType != 21) {
            if (advertiserType != 26) {
                if (advertiserType != 32) {
                    if (advertiserType == 56) {
                        this.loadTopOnRewardVideo(adId, advertiser, activity, listener);
                    }
                } else {
                    this.loadKsRewardVideo(adId, advertiser, activity, listener);
                }
            } else {
                this.loadGdtRewardVideo(adId, advertiser, activity, listener);
            }
        } else {
            this.loadTouTiaoRewardVideo(adId, advertiser, activity, listener);
        }

    }

    /**
     * Fallback when the list request returns no bean: the first cached bean for scene with
     * advertClassify 1 is filtered and picked from exactly as in onSuccess.
     */
    public final void loadCachedAdverts(final String scene) {
        if (AdManager2.getInstance(this.activity).getAdCache() != null) {
            // The cache is a map keyed by scene.
            List<AdListBean.DataBean.AdvertsBean> cached = (List) AdManager2.getInstance(this.activity).getAdCache().get(scene);
            if (!CollectionUtils.isEmpty(cached)) {
                Iterator iterator = cached.iterator();

                while (iterator.hasNext()) {
                    AdListBean.DataBean.AdvertsBean bean = (AdListBean.DataBean.AdvertsBean) iterator.next();
                    // The loop stops at the first classify-1 bean; a cached list with none of them
                    // loads nothing and calls no listener method.
                    if (bean.advertClassify == 1) {
                        // Unlike onSuccess, the strategy is applied only to the bean that is used.
                        AdStateHolder.applyAdvertStrategy(bean);
                        this.advertisers = filterActiveAdvertisers(bean.advertisers);
                        List<AdListBean.DataBean.AdvertsBean.Advertiser> candidates = this.filterHighestPriority(this.advertisers);
                        this.pickWeightedAdvertiser(candidates);
                        break;
                    }
                }
            } else {
                // No cached list for the scene: the caller fails with code -1 and an empty
                // message, and the show type of the scene is recorded.
                if (this.adCallback != null) {
                    this.adCallback.onFail(-1, "", "");
                }
                AdEventTracker.reportRecordShow(AdvertAliasHelper.getAdvertsType(this.adScene));
            }
        } else {
            if (this.adCallback != null) {
                this.adCallback.onFail(-1, "", "");
            }
            AdEventTracker.reportRecordShow(AdvertAliasHelper.getAdvertsType(this.adScene));
        }

    }

    public boolean isClicked() {
        return this.clicked;
    }

    /**
     * Drops the activity and the GDT and TopOn ads, clears the ad cache and resets the singleton,
     * so the pending GDT and TopOn delayed shows find null and show nothing.
     */
    public void release() {
        if (this.gdtRewardVideoAd != null) {
            this.gdtRewardVideoAd = null;
        }

        if (this.activity != null) {
            this.activity = null;
        }

        this.topOnRewardVideoAd = null;
        AdCacheCleaner.clear();
        instance = null;
    }

    /**
     * Result of AdManager2.requestAdList. A non-null bean has its strategy applied and, when
     * advertClassify is 1, its active advertisers become the candidate list and one is picked.
     */
    @Override
    public void onSuccess(AdListBean.DataBean.AdvertsBean bean, String scene) {
        if (bean != null) {
            AdStateHolder.applyAdvertStrategy(bean);
            // Other classify values load nothing and call no listener method.
            if (bean.advertClassify == 1) {
                this.advertisers = filterActiveAdvertisers(bean.advertisers);
                List<AdListBean.DataBean.AdvertsBean.Advertiser> candidates = this.filterHighestPriority(this.advertisers);
                this.pickWeightedAdvertiser(candidates);
            }

        } else {
            // A null bean falls back to the cache unless teenager mode is on, in which case the
            // listener gets no callback.
            if (!TeenagerModeHelper.isTeenagerModeOn()) {
                this.loadCachedAdverts(scene);
            }

        }
    }

    /**
     * Keeps advertisers with a nonzero showAdRate in their original order, in a new list, so later
     * removals do not change the bean's own list. source must be non-null.
     */
    public final List<AdListBean.DataBean.AdvertsBean.Advertiser> filterActiveAdvertisers(List<AdListBean.DataBean.AdvertsBean.Advertiser> source) {
        List<AdListBean.DataBean.AdvertsBean.Advertiser> result = new ArrayList<>();

        for (int i = 0; i < source.size(); ++i) {
            AdListBean.DataBean.AdvertsBean.Advertiser advertiser = source.get(i);
            if (advertiser.showAdRate != 0) {
                result.add(advertiser);
            }
        }

        return result;
    }

    /**
     * Keeps the active advertisers sharing the lowest priority value.
     */
    public final List<AdListBean.DataBean.AdvertsBean.Advertiser> filterHighestPriority(
            List<AdListBean.DataBean.AdvertsBean.Advertiser> source) {
        // Returns null rather than an empty list when source is empty, so callers check for null.
        if (CollectionUtils.isEmpty(source)) {
            return null;
        }
        List<AdListBean.DataBean.AdvertsBean.Advertiser> result = new ArrayList<>();
        // -1 means no active advertiser seen yet; the first one sets the tier. Priorities 3, 1, 2,
        // 1 keep both entries with 1: the first 1 clears the list holding 3, 2 is skipped and the
        // second 1 is added.
        int bestPriority = -1;

        for (int i = 0; i < source.size(); ++i) {
            AdListBean.DataBean.AdvertsBean.Advertiser advertiser = source.get(i);
            // Rate-zero entries are skipped here too, so the result holds only active advertisers
            // even for an unfiltered list.
            if (advertiser.showAdRate != 0) {
                if (bestPriority == -1) {
                    result.add(advertiser);
                    bestPriority = advertiser.priority;
                } else {
                    int priority = advertiser.priority;
                    if (priority < bestPriority) {
                        result.clear();
                        result.add(advertiser);
                        bestPriority = advertiser.priority;
                    } else if (priority == bestPriority) {
                        result.add(advertiser);
                    }
                }
            }
        }

        return result;
    }

    public final boolean isActivityAlive(Activity activity) {
        return !ActivityUtils.isActivityInvalid(activity);
    }

    /**
     * Starts a TouTiao load. An invalid activity, no signed-in user or a null listener returns
     * with no callback; otherwise loading continues in TouTiaoInitCallback, which receives the SDK
     * manager.
     */
    public final void loadTouTiaoRewardVideo(final String adId, final AdListBean.DataBean.AdvertsBean.Advertiser advertiser,
                                             final Activity activity, final AdManager.RewardAdListener listener) {
        try {
            if (ActivityUtils.isActivityInvalid(activity)) {
                return;
            }

            String userId = AccountManager.getUserId();
            if (TextUtils.isEmpty(userId) || listener == null) {
                return;
            }

            // Flags of an earlier load are cleared before the dialog shows, so a stale rewarded or
            // canceled value cannot affect this load.
            downloading = false;
            rewarded = false;
            canceled = false;
            showLoadingDialog(activity, listener);

            // Default app id, replaced by the advertiser's own when it has one.
            String appId = "YOUR_TT_APP_ID";
            if (!TextUtils.isEmpty(advertiser.advertiserAppId)) {
                appId = advertiser.advertiserAppId;
            }

            TouTiaoAdAgent.Companion.getInstance().getTTInstance(activity.getApplicationContext(),
                    appId, new TouTiaoInitCallback(this, adId, userId, advertiser, activity, listener));
        } catch (Exception e) {
            // An exception counts as a load failure with code -1001, so the next advertiser is
            // tried.
            e.printStackTrace();
            this.onAdLoadFailed(advertiser, -1001, "广告请求异常", "tt", listener);
        }

    }

    /**
     * Starts a KuaiShou load with the same entry checks as the TouTiao loader; the result arrives
     * in KsRewardLoader, which shows the ad through KsRewardShowTask.
     */
    public void loadKsRewardVideo(final String adId, final AdListBean.DataBean.AdvertsBean.Advertiser advertiser,
                                  final Activity activity, final AdManager.RewardAdListener listener) {
        try {
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }

            if (TextUtils.isEmpty(AccountManager.getUserId()) || listener == null) {
                return;
            }

            downloading = false;
            rewarded = false;
            canceled = false;
            showLoadingDialog(activity, listener);

            // The advertiser's app id wins; the default is used only when it is empty.
            String appId = TextUtils.isEmpty(advertiser.advertiserAppId) ? "YOUR_KS_APP_ID" : advertiser.advertiserAppId;
            String showAdId = advertiser.showAdId;

            // Both the app id and the show id are required; a missing one fails over to the next
            // advertiser through onAdLoadFailed.
            if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(showAdId)) {
                KuaiShouAdHolder.initSdk(appId);
                // Clearing the last ad keeps KsRewardShowTask from showing an ad of an earlier
                // load if this one fails.
                this.ksRewardVideoAd = null;
                BaseAdvert advert = this.createAdvert(advertiser);
                Map<String, Object> params = AdEventTracker.buildAdvertiserMap(advertiser);
                // Event 5 marks the start of a request, as in the other loaders; the same advert
                // and params are reused for every later event of this load.
                this.reportAdEvent(this.bookId, this.chapterIndex, advert, 5, params);
                // Long.parseLong throws for a non-numeric show id, which lands in the catch below
                // and fails over like any load error.
                KsScene scene = (new KsScene.Builder(Long.parseLong(showAdId))).build();
                KsLoadManager loadManager = KsAdSDK.getLoadManager();
                if (loadManager != null) {
                    loadManager.loadRewardVideoAd(scene,
                            new KsRewardLoader(this, adId, advertiser, listener, params, advert, activity));

                }
            } else {
                this.onAdLoadFailed(advertiser, -1001, "appId或posId为空", "ks", listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.onAdLoadFailed(advertiser, -1001, "广告请求异常", "ks", listener);
        }

    }

    /**
     * Starts a TopOn load through AdExtraHelper.showRewardVideo; a finishing or destroyed
     * activity, no signed-in user or a null listener returns with no callback. It resets rewarded
     * and canceled but not downloading, and an unrewarded close calls onToastFailed rather than a
     * scene-based toast.
     */
    public final void loadTopOnRewardVideo(final String adId, final AdListBean.DataBean.AdvertsBean.Advertiser advertiser,
                                           final Activity activity, final AdManager.RewardAdListener listener) {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            String userId = AccountManager.getUserId();
            if (!TextUtils.isEmpty(userId) && listener != null) {
                rewarded = false;
                canceled = false;
                showLoadingDialog(activity, listener);
                final AdDataSource advert = this.createAdvert(advertiser);
                final Map<String, Object> params = AdEventTracker.buildAdvertiserMap(advertiser);
                this.reportAdEvent(this.bookId, this.chapterIndex, advert, 5, params);
                // The returned ad is kept in the field that showTopOnAd reads once loading is
                // done.
                topOnRewardVideoAd = AdExtraHelper.showRewardVideo(activity, advertiser.showAdId, userId, new AnyThinkRewardVideoListener() {
                    @Override public void onRewardedVideoAdLoaded() {
                        // A load that arrives after the user canceled the dialog is dropped.
                        if (AdManager.isCanceled(AdManager.this)) {
                            return;
                        }
                        // The dialog is closed only while the activity is still alive.
                        if (AdManager.checkActivityAlive(AdManager.this, activity)) {
                            AdManager.dismissLoadingDialogStatic(AdManager.this);
                        }
                        // The ad is shown 200 ms later by showTopOnAd, which reads the field at
                        // that time.
                        MainThreadRunner.postDelayed(() -> showTopOnAd(activity, listener), 200L);
                        AdManager.this.reportAdEvent(AdManager.getBookId(AdManager.this), AdManager.getChapterIndex(AdManager.this), advert, 6, params);
                    }

                    @Override public void onReward(ATAdInfo atAdInfo) {
                        // onReward and play end both set rewarded, so either is enough for the
                        // close to grant the reward.
                        super.onReward(atAdInfo);
                        AdManager.setRewarded(AdManager.this, true);
                    }

                    @Override public void onRewardedVideoAdFailed(com.anythink.core.api.AdError adError) {
                        if (AdManager.isCanceled(AdManager.this)) {
                            return;
                        }
                        // Defaults of -1 and an empty message stand when the SDK passes no error.
                        // The failure goes through onAdLoadFailed, so the next advertiser is
                        // tried, and event 8 carries the code and message.
                        int code = -1;
                        String msg = "";
                        if (adError != null) {
                            code = Integer.parseInt(adError.getCode());
                            msg = adError.getFullErrorInfo();
                            AdManager.reportAdFailure(AdManager.this, advertiser, code, AdManager.getAdErrorMessage(code), "topon", listener);
                            AdErrorReporter.reportSdkError("看激励视频任务无法完成sdk报错", adId, String.valueOf(code), msg);
                        } else {
                            AdManager.reportAdFailure(AdManager.this, advertiser, -1, "execute onError", "topon", listener);
                        }
                        Map<String, Object> errParams = AdEventTracker.putErrorInfo(params, String.valueOf(code), msg);
                        AdManager.this.reportAdEvent(AdManager.getBookId(AdManager.this), AdManager.getChapterIndex(AdManager.this), advert, 8, errParams);
                    }

                    @Override public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                        // Event 16 is sent on every close, before the listener check.
                        AdManager.this.reportAdEvent(AdManager.getBookId(AdManager.this), AdManager.getChapterIndex(AdManager.this), advert, 16, params);
                        if (listener == null) {
                            return;
                        }
                        // A rewarded close calls onReceiveReward then onPlayComplete; otherwise
                        // the listener gets onReset then onToastFailed.
                        if (AdManager.isRewarded(AdManager.this)) {
                            Logger2.error("VideoAdvertHelper", "完成播放");
                            listener.onReceiveReward();
                            listener.onPlayComplete();
                        } else {
                            Logger2.error("VideoAdvertHelper", "中途退出");
                            listener.onReset();
                            listener.onToastFailed();
                        }
                    }

                    @Override public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                        // Play start closes the dialog if it is still open, then notifies
                        // listeners that implement AdShowCallback.
                        if (AdManager.checkActivityAlive(AdManager.this, activity) && AdManager.getLoadingDialog(AdManager.this) != null) {
                            AdManager.dismissLoadingDialogStatic(AdManager.this);
                        }
                        AdManager.notifyAdShow(AdManager.this, listener);
                        Map<String, Object> playParam = AdExtraHelper.withAdInfo(params, atAdInfo);
                        AdManager.this.reportAdEvent(AdManager.getBookId(AdManager.this), AdManager.getChapterIndex(AdManager.this), advert, 1, playParam);
                        // The eCPM of the shown ad is reported under code 11; a null ad info
                        // passes an empty string to parseEcpm.
                        EcpmReporter.report(11, EcpmReporter.parseEcpm(atAdInfo == null ? "" : String.valueOf(atAdInfo.getEcpm())));
                    }

                    @Override public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
                        AdManager.setRewarded(AdManager.this, true);
                    }

                    @Override public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
                        // A click marks the request as clicked and sends event 2 with the ad info.
                        AdManager.this.setClicked(true);
                        Map<String, Object> playParam = AdExtraHelper.withAdInfo(params, atAdInfo);
                        AdManager.this.reportAdEvent(AdManager.getBookId(AdManager.this), AdManager.getChapterIndex(AdManager.this), advert, 2, playParam);
                    }

                    // onLoaded reaches the listener only when the ad is still set at show time.
                    private void showTopOnAd(Activity targetActivity, AdManager.RewardAdListener targetListener) {
                        if (AdManager.getTopOnRewardVideoAd(AdManager.this) != null) {
                            AdManager.getTopOnRewardVideoAd(AdManager.this).show(targetActivity);
                            targetListener.onLoaded();
                        }
                    }
                });
            }
        }
    }

    /**
     * Request not tied to a book: book id "-1" and chapter -1 go into every event.
     */
    public void requestRewardAd(Activity targetActivity, String targetScene, RewardAdListener listener) {
        requestAd(targetActivity, targetScene, "-1", -1, listener);
    }

    /**
     * Entry point for a rewarded video. The entrance click is reported before any check, so
     * rejected requests are counted too. With no signed-in user or a null listener it returns
     * silently; with no network it shows a toast and calls onReset.
     */
    public void requestAd(final Activity targetActivity, final String targetScene,
                          final String targetBookId, final int targetChapter,
                          final AdManager.RewardAdListener listener) {
        this.adCallback = null;
        AdEventTracker.reportAdEntranceClick(targetScene, targetBookId, targetChapter);
        this.adCallback = null;
        if (!TextUtils.isEmpty(AccountManager.getUserId()) && listener != null) {
            if (!NetworkUtils4.isNetworkAvailable()) {
                ToastUtil.showToast("网络异常");
                listener.onReset();
            } else {

                // The request context is stored before the list request, since onSuccess,
                // onFailure and every later load callback read it from these fields.
                this.bookId = targetBookId;
                this.chapterIndex = targetChapter;
                this.adCallback = listener;
                this.activity = targetActivity;
                this.adScene = targetScene;
                this.clicked = false;
                // The list result comes back to this manager through onSuccess or onFailure.
                AdManager2.getInstance(targetActivity).requestAdList(this, targetScene);
            }
        }
    }

    /**
     * Starts a GDT load. The listener is built first and the ad is stored in the field before
     * loadAD, so the delayed show started by onADLoad can reach it.
     */
    public final void loadGdtRewardVideo(final String adId, final AdListBean.DataBean.AdvertsBean.Advertiser advertiser,
                                         final Activity activity, final AdManager.RewardAdListener listener) {
        try {
            if (ActivityUtils.isActivityInvalid(activity)) {
                return;
            }

            // Only rewarded and canceled are reset; downloading keeps its last value.
            rewarded = false;
            canceled = false;
            showLoadingDialog(activity, listener);
            GDTAdHelper.initSdk(activity.getApplication());
            AdDataSource advert = this.createAdvert(advertiser);
            Map<String, Object> params = AdEventTracker.buildAdvertiserMap(advertiser);
            this.reportAdEvent(this.bookId, this.chapterIndex, advert, 5, params);
            // Volume switch for this advert, with true passed as the default.
            boolean volumeOn = VideoVolumeStrategy.getVolumeSwitch(advert, true);

            RewardVideoADListener gdtListener = new RewardVideoADListener() {
                public void onADLoad() {
                    Logger2.error("VideoAdvertHelper", "GDTRewardVideoAd loaded");
                    // A load that arrives after the user canceled the dialog is dropped.
                    if (AdManager.isCanceled(AdManager.this)) {
                        return;
                    }
                    if (AdManager.checkActivityAlive(AdManager.this, activity)) {
                        AdManager.dismissLoadingDialogStatic(AdManager.this);
                    }
                    // The show runs 200 ms later and reads the field then, so release() in between
                    // skips it.
                    MainThreadRunner.postDelayed(new Runnable() {
                        public void run() {
                            if (AdManager.this.gdtRewardVideoAd != null) {
                                AdManager.this.gdtRewardVideoAd.showAD();
                            }
                        }
                    }, 200L);
                    AdManager.this.reportAdEvent(AdManager.getBookId(AdManager.this), AdManager.getChapterIndex(AdManager.this), advert, 6, params);
                }

                public void onVideoCached() {
                    Logger2.error("VideoAdvertHelper", "GDTrewardVideoAd video Cached");
                }

                // onADShow notifies AdShowCallback listeners, while the exposure callback below
                // sends event 1.
                public void onADShow() {
                    Logger2.error("VideoAdvertHelper", "GDTrewardVideoAd show");
                    AdManager.trackEvent("f003", adId, "gdt");
                    AdManager.this.notifyShow(listener);
                }

                public void onADExpose() {
                    Logger2.error("VideoAdvertHelper", "GDTrewardVideoAd onADExpose");
                    AdManager.this.reportAdEvent(AdManager.getBookId(AdManager.this), AdManager.getChapterIndex(AdManager.this), advert, 1, params);
                }

                // onReward and onVideoComplete both set rewarded, so either is enough for the
                // close to grant the reward.
                public void onReward(Map<String, Object> rewardInfo) {
                    Logger2.error("VideoAdvertHelper", "GDTrewardVideoAd onReward");
                    AdManager.setRewarded(AdManager.this, true);
                }

                public void onADClick() {
                    Logger2.error("VideoAdvertHelper", "GDTrewardVideoAd onADClick");
                    AdManager.trackEvent("f004", adId, "gdt");
                    AdManager.this.setClicked(true);
                    AdManager.this.reportAdEvent(AdManager.getBookId(AdManager.this), AdManager.getChapterIndex(AdManager.this), advert, 2, params);
                }

                public void onVideoComplete() {
                    Logger2.error("VideoAdvertHelper", "GDTrewardVideoAd complete");
                    AdManager.setRewarded(AdManager.this, true);
                }

                public void onADClose() {
                    Logger2.error("VideoAdvertHelper", "GDTrewardVideoAd close");
                    AdManager.trackEvent("f0041", adId, "gdt", "1");
                    AdManager.this.reportAdEvent(AdManager.getBookId(AdManager.this), AdManager.getChapterIndex(AdManager.this), advert, 16, params);
                    // A rewarded close calls onReceiveReward then onPlayComplete; otherwise scenes
                    // other than vip banner and uv get a toast, and the listener is reset.
                    if (AdManager.isRewarded(AdManager.this)) {
                        Logger2.error("VideoAdvertHelper", "完成播放");
                        listener.onReceiveReward();
                        listener.onPlayComplete();
                    } else {
                        Logger2.error("VideoAdvertHelper", "中途退出");
                        if (AdManager.this.isEligibleSceneInstance(adScene)) {
                            ToastUtil.showLongToast("未完整观看视频无法获得奖励");
                        }

                        listener.onReset();
                    }

                }

                public void onError(AdError adError) {
                    // Errors after a cancel are ignored; others fail over through onAdLoadFailed
                    // and send event 8 with the code, or "-1" and an empty message when the SDK
                    // passes no error.
                    if (!AdManager.isCanceled(AdManager.this)) {
                        if (adError != null) {
                            int errorCode = adError.getErrorCode();
                            AdManager.this.onAdLoadFailed(advertiser, adError.getErrorCode(), AdManager.getNoAdTip(errorCode), "gdt", listener);
                            AdErrorReporter.reportSdkError("看激励视频任务无法完成sdk报错", adId, String.valueOf(errorCode), adError.getErrorMsg());
                        } else {
                            AdManager.this.onAdLoadFailed(advertiser, -1, "execute onError", "gdt", listener);
                        }

                        Map<String, Object> errorParams = AdEventTracker.putErrorInfo(params,
                                adError != null ? adError.getErrorCode() + "" : "-1",
                                adError != null ? adError.getErrorMsg() : "");
                        AdManager.this.reportAdEvent(AdManager.getBookId(AdManager.this), AdManager.getChapterIndex(AdManager.this), advert, 8, errorParams);
                    }

                }
            };
            // The field is set before loadAD so the delayed show in onADLoad finds it.
            this.gdtRewardVideoAd = new RewardVideoAD(activity, adId, gdtListener, volumeOn);
            this.gdtRewardVideoAd.loadAD();
            this.reportAdEvent(this.bookId, this.chapterIndex, advert, 5, params);
        } catch (Exception e) {
            e.printStackTrace();
            // An exception counts as a load failure with code -1001, so the next advertiser is
            // tried.
            this.onAdLoadFailed(advertiser, -1001, "广告请求异常", "gdt", listener);
        }

    }

    /**
     * Forwards an ad event to AdEventTracker; a null source, which createAdvert returns for an
     * unknown type, sends nothing. Codes used in this code: 5 at request, 6 on load, 7 on an empty
     * KuaiShou result, 8 on error, 1 on show, 2 on click and 16 on close.
     */
    public void reportAdEvent(String id, int chapter, AdDataSource source, int eventInt, Map<String, Object> params) {
        if (source == null) {
            return;
        }

        if (params != null) {
            // For the vip banner scene, show and click events carry the current ad config id. put
            // writes into the caller's map, so later events sharing that map carry the id as well.
            if (TextUtils.equals("dl_adr_rewardvideo_vipbanner", this.adScene)) {
                if (1 == eventInt || 2 == eventInt) {
                    params.put("ad_probability_id", AdProbabilityManager.INSTANCE.getAdConfigId());
                }
            }
        }

        AdEventTracker.dispatchAdEvent(id, chapter, source, eventInt, params);
    }

    /**
     * List request failed. The listener gets onFail with code -1 unless teenager mode is on, and
     * the show record is sent either way; with no listener set nothing happens.
     */
    @Override
    public void onFailure(ApiError error, String scene) {
        if (this.adCallback != null) {
            if (!TeenagerModeHelper.isTeenagerModeOn()) {
                this.adCallback.onFail(-1, "没有可用广告", "");
            }

            AdEventTracker.reportRecordShow(AdvertAliasHelper.getAdvertsType(this.adScene));
        }
    }

    /**
     * Sets up a KS rewardVideo interaction listener.
     */
    public void bindKsAd(final String adId,
                         final AdListBean.DataBean.AdvertsBean.Advertiser advertiser,
                         KsRewardVideoAd ksAd,
                         final AdManager.RewardAdListener listener,
                         final AdDataSource advert,
                         final Map<String, Object> params) {
        // A null or disabled ad gets no listener, so none of the close, reward or event handling
        // below runs for it.
        if (ksAd != null && ksAd.isAdEnable()) {
            ksAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                public void onAdClicked() {
                    // A click marks the request as clicked and sends event 2.
                    AdManager.this.setClicked(true);
                    AdManager.trackEvent("f004", adId, "ks");
                    AdManager.this.reportAdEvent(AdManager.this.bookId, AdManager.this.chapterIndex, advert, 2, params);
                }

                // Close handling matches the GDT and TouTiao paths: event 16, then reward or reset
                // by the rewarded flag.
                public void onPageDismiss() {
                    AdManager.trackEvent("f0041", adId, "ks", "1");
                    AdManager.this.reportAdEvent(AdManager.this.bookId, AdManager.this.chapterIndex, advert, 16, params);
                    if (AdManager.isRewarded(AdManager.this)) {
                        Logger2.error("VideoAdvertHelper", "完成播放");
                        listener.onReceiveReward();
                        listener.onPlayComplete();
                    } else {
                        Logger2.error("VideoAdvertHelper", "中途退出");
                        if (AdManager.this.isEligibleSceneInstance(AdManager.this.adScene)) {
                            ToastUtil.showLongToast("未完整观看视频无法获得奖励");
                        }

                        listener.onReset();
                    }

                }

                // A playback error calls onFail directly and does not move on to another
                // advertiser; after a cancel it is ignored.
                public void onVideoPlayError(int errorCode, int extraCode) {
                    if (!AdManager.isCanceled(AdManager.this)) {
                        listener.onFail(-1, "execute onVideoError", "tt");
                    }

                }

                public void onExtraRewardVerify(int extraRewardType) {
                }

                public void onVideoSkipToEnd(long playDuration) {
                }

                public void onRewardStepVerify(int taskType, int currentTaskStatus) {
                }

                // Playback start sends event 1.
                public void onVideoPlayStart() {
                    AdManager.trackEvent("f003", adId, "ks");
                    AdManager.this.reportAdEvent(AdManager.this.bookId, AdManager.this.chapterIndex, advert, 1, params);
                }

                // Reward verification does nothing here; only onVideoPlayEnd sets rewarded.
                public void onRewardVerify() {
                }

                public void onVideoPlayEnd() {
                    Logger2.error("VideoAdvertHelper", "rewardVideoAd complete");
                    AdManager.setRewarded(AdManager.this, true);
                }
            });
        }

    }

    /**
     * Instance-level TouTiao reward video binding.
     */
    public final void bindTouTiaoAdInstance(final String adId, final AdListBean.DataBean.AdvertsBean.Advertiser advertiser,
                                            final TTRewardVideoAd ttAd, final AdManager.RewardAdListener listener,
                                            final AdDataSource advert, final Map<String, Object> params) {
        // Binding must happen before the ad is shown so show, click and close get reported;
        // TouTiaoRewardLoader binds before it posts the show task.
        ttAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            public void onAdShow() {
                Logger2.error("VideoAdvertHelper", "rewardVideoAd show");
                AdManager.trackEvent("f003", adId, "toutiao");
                AdManager.this.reportAdEvent(AdManager.this.bookId, AdManager.this.chapterIndex, advert, 1, params);
            }

            public void onAdVideoBarClick() {
                AdManager.this.setClicked(true);
                Logger2.error("VideoAdvertHelper", "rewardVideoAd bar click");
                AdManager.trackEvent("f004", adId, "toutiao");
                AdManager.this.reportAdEvent(AdManager.this.bookId, AdManager.this.chapterIndex, advert, 2, params);
            }

            // A rewarded close calls onReceiveReward then onPlayComplete; otherwise scenes other
            // than vip banner and uv get a toast, and the listener is reset.
            public void onAdClose() {
                Logger2.error("VideoAdvertHelper", "rewardVideoAd close");
                AdManager.trackEvent("f0041", adId, "toutiao", "1");
                AdManager.this.reportAdEvent(AdManager.this.bookId, AdManager.this.chapterIndex, advert, 16, params);
                if (AdManager.isRewarded(AdManager.this)) {
                    Logger2.error("VideoAdvertHelper", "完成播放");
                    listener.onReceiveReward();
                    listener.onPlayComplete();
                } else {
                    Logger2.error("VideoAdvertHelper", "中途退出");
                    if (AdManager.this.isEligibleSceneInstance(AdManager.this.adScene)) {
                        ToastUtil.showLongToast("未完整观看视频无法获得奖励");
                    }

                    listener.onReset();
                }

            }

            // A video error calls onFail directly, without trying another advertiser; after a
            // cancel it is ignored.
            public void onVideoError() {
                Logger2.error("VideoAdvertHelper", "onVideoError");
                if (!AdManager.isCanceled(AdManager.this)) {
                    listener.onFail(-1, "execute onVideoError", "tt");
                }

            }

            // Reward verification and onRewardArrived only log; rewarded is set only in
            // onVideoComplete, so a skip before completion closes unrewarded.
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                Logger2.error("VideoAdvertHelper", "onRewardVerify");
            }

            public void onSkippedVideo() {
                Logger2.error("VideoAdvertHelper", "》》》》》onSkippedVideo");
            }

            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                Logger2.error("VideoAdvertHelper", "onRewardArrived isRewardValid:" + isRewardValid + ", rewardType:" + rewardType);
            }

            public void onVideoComplete() {
                Logger2.error("VideoAdvertHelper", "rewardVideoAd complete");
                AdManager.setRewarded(AdManager.this, true);
            }
        });
        // The download listener only updates the downloading flag and logs progress.
        ttAd.setDownloadListener(new TTAppDownloadListener() {
            public void onIdle() {
                AdManager.setDownloading(AdManager.this, false);
            }

            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Logs once when the state turns active, not on every progress update.
                if (!AdManager.isDownloading(AdManager.this)) {
                    AdManager.setDownloading(AdManager.this, true);
                    Logger2.error("VideoAdvertHelper", "下载中，点击下载区域暂停");
                }

            }

            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                Logger2.error("VideoAdvertHelper", "下载暂停，点击下载区域继续");
            }

            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                Logger2.error("VideoAdvertHelper", "下载失败，点击下载区域重新下载");
            }

            public void onInstalled(String fileName, String appName) {
                Logger2.error("VideoAdvertHelper", "安装完成，点击下载区域打开");
            }

            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                Logger2.error("VideoAdvertHelper", "下载失败，点击下载区域重新下载");
            }
        });
    }

    /**
     * True only when the stored config is from today and at least one unlock is left; counts from
     * an earlier day count as none.
     */
    public static boolean canShowVideoAd() {
        return DateUtils2.isToday(UnlockCounts.configDate) && UnlockCounts.leftCount > 0;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    /**
     * The static helpers from here down let KsRewardLoader, TouTiaoRewardLoader, the show tasks
     * and the anonymous listeners read and write this manager's fields; the setters return the
     * value they wrote.
     */
    public static boolean isCanceled(AdManager manager) {
        return manager.canceled;
    }

    public static boolean checkActivityAlive(AdManager manager, Activity activity) {
        return manager.isActivityAlive(activity);
    }

    public static ATRewardVideoAd getTopOnRewardVideoAd(AdManager manager) {
        return manager.topOnRewardVideoAd;
    }

    /**
     * Static bridge to bindTouTiaoAdInstance for TouTiaoRewardLoader.
     */
    public static void bindTouTiaoAd(AdManager manager,
                                     String adId,
                                     AdListBean.DataBean.AdvertsBean.Advertiser advertiser,
                                     TTRewardVideoAd ttAd,
                                     AdManager.RewardAdListener listener,
                                     AdDataSource advert, Map params) {
        manager.bindTouTiaoAdInstance(adId, advertiser, ttAd, listener, advert, params);
    }

    public static KsRewardVideoAd getKsRewardVideoAd(AdManager manager) {
        return manager.ksRewardVideoAd;
    }

    public static KsRewardVideoAd setKsRewardVideoAd(AdManager manager,
                                                     KsRewardVideoAd ksAd) {
        manager.ksRewardVideoAd = ksAd;
        return ksAd;
    }

    public static BaseAdvert buildAdvert(AdManager manager, AdListBean.DataBean.AdvertsBean.Advertiser advertiser) {
        return manager.createAdvert(advertiser);
    }

    public static RewardVideoAD getGdtRewardVideoAd(AdManager manager) {
        return manager.gdtRewardVideoAd;
    }

    /**
     * Builds the event source for an advertiser, with the same type codes as dispatchAdLoad; the
     * scene and book come from the current request. An unknown type returns null, which
     * reportAdEvent ignores, and a non-numeric advertiserType throws NumberFormatException.
     */
    public final BaseAdvert createAdvert(AdListBean.DataBean.AdvertsBean.Advertiser advertiser) {
        AdvertData data = new AdvertData();
        int advertiserType = Integer.parseInt(advertiser.advertiserType);
        BaseAdvert advert;
        if (advertiserType == 21) {
            advert = new TouTiaoAdverContainer.TouTiaoAdvert();
        } else if (advertiserType == 26) {
            advert = new GdtAdvertContainer.GdtAdvert();
        } else if (advertiserType == 32) {
            advert = new KSAdvert();
        } else if (advertiserType == 56) {
            advert = new TopOnAdvert();
        } else {
            advert = null;
        }

        // The show id is stored both in the data and on the advert.
        if (advert != null) {
            data.adType = advertiserType;
            data.set_id(String.valueOf(advertiser.showAdId));
            advert.setAdSource(advertiserType);
            advert.setPosition(this.adScene);
            advert.setAdvertShowId(String.valueOf(advertiser.showAdId));
            advert.setBookId(this.bookId);
            advert.setData(data);
        }

        return advert;
    }

    public static boolean isDownloading(AdManager manager) {
        return manager.downloading;
    }

    public static boolean setDownloading(AdManager manager, boolean downloading) {
        manager.downloading = downloading;
        return downloading;
    }

    public static void dismissLoadingDialogStatic(AdManager manager) {
        manager.dismissLoadingDialog();
    }

    public static String getBookId(AdManager manager) {
        return manager.bookId;
    }

    public static int getChapterIndex(AdManager manager) {
        return manager.chapterIndex;
    }

    public static String getAdErrorMessage(int errorCode) {
        return getNoAdTip(errorCode);
    }

    /**
     * Routes SDK load errors from the loader classes into onAdLoadFailed, so they fail over to the
     * next advertiser.
     */
    public static void reportAdFailure(AdManager manager,
                                       AdListBean.DataBean.AdvertsBean.Advertiser advertiser,
                                       int code,
                                       String message,
                                       String platform,
                                       AdManager.RewardAdListener listener) {
        manager.onAdLoadFailed(advertiser, code, message, platform, listener);
    }

    public static ProgressDialog getLoadingDialog(AdManager manager) {
        return manager.loadingDialog;
    }

    public static void notifyAdShow(AdManager manager,
                                    AdManager.RewardAdListener listener) {
        manager.notifyShow(listener);
    }

    public static boolean isRewarded(AdManager manager) {
        return manager.rewarded;
    }

    public static boolean setCanceled(AdManager manager, boolean canceled) {
        manager.canceled = canceled;
        return canceled;
    }

    public static boolean setRewarded(AdManager manager, boolean rewarded) {
        manager.rewarded = rewarded;
        return rewarded;
    }

    public static String getAdScene(AdManager manager) {
        return manager.adScene;
    }

    public static boolean isEligibleScene(AdManager manager, String scene) {
        return manager.isEligibleSceneInstance(scene);
    }

    public static void trackEvent(String eventId, String... values) {
    }

    /**
     * Scenes other than vip banner and uv show a toast when the video is not watched to the end.
     */
    public final boolean isEligibleSceneInstance(String scene) {
        if (TextUtils.equals("dl_adr_rewardvideo_vipbanner", scene)) {
            return false;
        } else {
            return !TextUtils.equals("dl_adr_rewardvideo_uv", scene);
        }
    }

    /**
     * Gift videos need today's unused quota, a registered user who has charged or purchased, the
     * gift allowed for the account outside orientation mode, reward video ads enabled and a
     * network connection. A registered user who has purchased still gets false when no unlocks are
     * left today.
     */
    public static boolean canWatchVideoForGift() {
        if (!canShowVideoAd()) {
            return false;
        } else {
            UserAttribute attribute = UserPropertyHelper.getInstance().loadUserAttribute();
            boolean charge = attribute.isCharge();
            boolean register = attribute.isRegister();
            boolean purchase = attribute.isPurchase();
            boolean giftAllowed = AccountManager.isVideoGiftAllowed(GlobalConfig.getInstance().getContext()) && !FeatureSwitch.isOrientation();
            return (charge || purchase) && register && giftAllowed && AppConfigUtil.isRewardVideoAdEnabled(GlobalConfig.getInstance().getContext()) && NetworkUtils4.isNetworkConnected(GlobalConfig.getInstance().getContext());
        }
    }

    /**
     * Returns the same tip for any error code.
     */
    public static String getNoAdTip(int errorCode) {
        return "抱歉，当前没有为你找到合适的广告、请10分钟后或明天再来尝试";
    }

    /**
     * Shows a new indeterminate dialog for a load, with shorter text for the
     * "dl_adr_rewardvideo_bs" scene. Back cancels it but a touch outside does not; a cancel resets
     * the given listener and sets canceled, so the later load callbacks drop their results.
     */
    public final ProgressDialog showLoadingDialog(Activity activity, AdManager.RewardAdListener adCallback) {
        String message = "视频加载中...";
        if ("dl_adr_rewardvideo_bs".equals(this.adScene)) {
            message = "加载中...";
        }

        this.loadingDialog = new ProgressDialog(activity);
        this.loadingDialog.setIndeterminate(true);
        this.loadingDialog.setCancelable(true);
        this.loadingDialog.setCanceledOnTouchOutside(false);
        this.loadingDialog.setMessage(message);
        this.loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                adCallback.onReset();
                AdManager.setCanceled(AdManager.this, true);
            }
        });
        if (this.loadingDialog != null && !this.loadingDialog.isShowing()) {
            this.loadingDialog.show();
        }

        return this.loadingDialog;
    }

    /**
     * Exceptions from dismiss are printed and ignored, so a failing dismiss cannot break a load
     * callback.
     */
    public final void dismissLoadingDialog() {
        try {
            if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
                this.loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only listeners that also implement AdShowCallback hear about the show; plain
     * RewardAdListener instances are skipped.
     */
    public final void notifyShow(AdManager.RewardAdListener listener) {
        if (listener instanceof AdShowCallback) {
            ((AdShowCallback) listener).onAdShow();
        }
    }

    /**
     * Caller side of a request. A rewarded close calls onReceiveReward then onPlayComplete; an
     * unrewarded close, a dialog cancel or an empty ad id calls onReset; onFail follows the last
     * failed advertiser, a failed list request or a playback error. Only the TopOn path calls
     * onLoaded and onToastFailed.
     */
    public interface RewardAdListener {

        void onReset();

        void onLoaded();

        void onReceiveReward();

        void onPlayComplete();

        void onToastFailed();

        void onFail(int code, String message, String platform);
    }

    /**
     * Listeners implementing this also get onAdShow, through notifyShow, when a show starts.
     */
    public interface AdShowCallback extends AdManager.RewardAdListener {

        void onAdShow();
    }
}
