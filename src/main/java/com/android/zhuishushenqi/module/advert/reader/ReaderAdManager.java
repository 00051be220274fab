/*
 * Keeps one shared set of reader ad state: the server switch config, the ad lists for each ad
 * position, the video config and a cache of native ads keyed by page index. It uses that state to
 * decide whether banner and chapter ads may show. getAdSwitchConfig loads the switch config, falls
 * back to a disk copy when the request fails, and also starts the probability and complaint
 * requests. getAdvertConfigFromServer requests a list per position; AdListRequestListener stores
 * non-empty results in mReaderAdConfig, preloads ads and writes them to disk, or falls back to the
 * disk copy. The banner and chapter checks return false until the switch config and lists have
 * arrived, and slide and video play limits are counted in shared preferences with a window start
 * time that is cleared once the window has passed.
 */
package com.android.zhuishushenqi.module.advert.reader;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;

import com.android.zhuishushenqi.module.advert.AdImageManager;
import com.android.zhuishushenqi.module.advert.NativeAd;
import com.android.zhuishushenqi.module.advert.gdt.GdtMediaAd;
import com.android.zhuishushenqi.module.advert.reader.cache.ReaderAdCacheManager;
import com.android.zhuishushenqi.module.advert.toutiao.TouTiaoNativeVideoAd;
import com.android.zhuishushenqi.module.task.vip.reader.VipReaderHelperKt;
import com.sollalix.zhuishushenqi.adcenter.bean.AdComplainListBean;
import com.sollalix.zhuishushenqi.adcenter.bean.AdCountLimitBean;
import com.sollalix.zhuishushenqi.adcenter.bean.AdListBean;
import com.sollalix.zhuishushenqi.adcenter.bean.AdProbabilityConfigBean;
import com.sollalix.zhuishushenqi.adcenter.bean.AdSwitchBean;
import com.sollalix.zhuishushenqi.model.ChapterLink;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderIntentBookInfo;
import com.sollalix.zhuishushenqi.util.UmengReaderConfig;
import com.peltario.txtreader.lib.model.TxtChapter;
import com.ixlefen.AdSwitchCallback;
import com.ixlefen.RewardAdManager;
import com.ixlefen.ResponseCallback;
import com.ixlefen.AdFileCache;
import com.ixlefen.InterstitialAdPolicy;
import com.ixlefen.DiskCacheUtil;
import com.ixlefen.FeedbackApi;
import com.ixlefen.SharedPreferencesUtil;
import com.ixlefen.AdProbabilityApi;
import com.ixlefen.ScreenUtil;
import com.ixlefen.ContentTypeUtils;
import com.ixlefen.ApiError;
import com.ixlefen.AdRepository;
import com.ixlefen.DensityUtil2;
import com.ixlefen.UserHelper;
import com.ixlefen.ReaderManager;
import com.ixlefen.AdValidator;
import com.ixlefen.MainThreadHandler;
import com.ixlefen.AdActivityTracker;
import com.ixlefen.ReaderSwitches;
import com.ixlefen.CollectionUtils;
import com.ixlefen.Logger4;
import com.ixlefen.TeenagerModeHelper;
import com.ixlefen.BackgroundExecutor;
import com.ixlefen.AdStateHolder;
import com.ixlefen.FeatureSwitch;
import com.ixlefen.AccountManager;
import com.ixlefen.AdConfigManager;
import com.ixlefen.AdProbabilityManager;
import com.ixlefen.AdResultCallback;
import com.ixlefen.GlobalConfig;
import com.talvavan.ad.click.AdClickManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ReaderAdManager {
    /**
     * getAdvertType returns these two values; getReaderAdvert fetches a banner ad only when the
     * result is the image value.
     */
    public static final int ADVERT_TYPE_IMAGE = 1;
    public static final int ADVERT_TYPE_VIDEO = 2;
    /**
     * Disk cache name for the switch config; written after a successful request and read back by
     * the failure path and by preLoadLocalAdConfig.
     */
    public static final String AD_SWITCH_CONFIG = "ad_switch_config";
    private static final int DEFAULT_ADSHOWINTERVALPAGE = 2;
    private static final int INVALID_PAGE_INDEX = -1;
    /**
     * Preference keys for the slide limit: the id of the last counted ad, how many distinct ads
     * were counted, and when the current window started.
     */
    public static final String KEY_AD_SLIDE_LIMIT_ADVERT_ID = "zs_adSlideLimtedAdvdrtID";
    public static final String KEY_AD_SLIDE_LIMIT_COUNT = "zs_adSlideLimtedCount";
    public static final String KEY_AD_SLIDE_LIMIT_TIME = "zs_adSlideLimtedTime";
    /**
     * Preference keys for the video play limit: plays counted in the current window and when that
     * window started.
     */
    public static final String KEY_VIDEO_AD_COUNT = "dl_video_ad_count";
    public static final String KEY_VIDEO_AD_LIMIT_TIME = "dl_video_limit_time";
    /**
     * Prefix of the per-position list cache file; the full name appends the mode-prefixed key,
     * e.g. mode 1 and dl_adr_VipBanner give "reader_adconfig1-dl_adr_VipBanner".
     */
    private static final String READER_ADCONFIG = "reader_adconfig";
    private static final String TAG;
    private static ReaderAdManager sInstance;
    /**
     * First item of the feedback limit response, filled asynchronously by preloadAdCompaintData
     * and null until that request succeeds.
     */
    public AdCountLimitBean.ItemBean adItemBean;
    /**
     * Positions from ReaderAdPositions; getAdvertConfigFromServer issues one list request per
     * entry.
     */
    private String[] adPosition;
    private String bookId;
    /**
     * Complaint types from the feedback request; null until it succeeds, and a failed request
     * keeps the previous list.
     */
    public List<AdComplainListBean.ComplaintBean> complaintBeanList;
    /**
     * Set true only when banner_switch starts with "3" and dealBannerGuideData gets through its
     * parsing without an exception.
     */
    public boolean isBannerGuideRandomType;
    private int mAdModeType;
    private FeedbackApi mAdvertCompaintManager;
    /**
     * The drawable, the two texts and the random number below are parsed from banner_switch and
     * banner_desc; a value that does not match the expected shape leaves the earlier one in place.
     */
    public GradientDrawable mBannerGuideBackgroundDrawable;
    public String mBannerGuideVideoDesc;
    public String mBannerGuideVipDesc;
    public int mBannerGuideVipRandomNum;
    /**
     * Created on demand by getAdSwitchConfig or getAdvertConfigFromServer;
     * checkRequestAdByPosition uses it without a null check, so one of those must run first.
     */
    public AdRepository mReaderAdHelp;
    /**
     * Switch config from the server or the disk copy; while it is null, canShowBannerAd,
     * canShowChapterAd and canShowChapterChangeAd return false.
     */
    private AdSwitchBean.DataBean.ConfigBean mSwitchBean;
    /**
     * Set only through setVideoConfigBean; getAdvertType and isVideoPlayNotRestricted read their
     * limits from it.
     */
    private AdListBean.DataBean.ConfigBean mVideoConfigBean;
    private String majorCate;
    private String minorCate;
    /**
     * Counters for alternating image and video ads in getAdvertType; getReaderAdvert increments
     * the image count when it hands out a banner ad.
     */
    private int mCurrImageAdCount = 0;
    private int mCurrVideoAdCount = 0;
    /**
     * -1 means no page is current; reset by resetPageIndex and compared by isCurrentPageIndex.
     */
    private int mCurrentPageIndex = -1;
    /**
     * Ad lists keyed by position string; filled by AdListRequestListener on the callback thread
     * and by the disk reads on a background executor.
     */
    public HashMap<String, List<AdListBean.DataBean.AdvertsBean>> mReaderAdConfig = new HashMap<>();
    /**
     * Native ads keyed by page index; putNativeAd replaces the entry for a page, and
     * clearCacheNativeAd empties the map.
     */
    private HashMap<Integer, NativeAd> mCacheNativeAdMap = new HashMap<>();
    /**
     * -1 until setCurrentChapterIndex runs; resetPagePositionAndChapterIndex puts it back to -1.
     */
    private int mCurrentChapterIndex = -1;
    private int mCurrentPagePosition = -1;

    static {
        TAG = "ReaderAdManager";
        // The instance is built when the class loads and the field is not reassigned, so
        // getInstance does not return null.
        sInstance = new ReaderAdManager();
    }

    /**
     * Returns early on null and does nothing further. Other bad input, such as a null field or an
     * unparsable number, ends in the catch block and leaves the flag as it was.
     */
    private void dealBannerGuideData(AdSwitchBean.DataBean.ConfigBean configBean) {
        Logger4.logDebug(TAG, "dealBannerGuideData configBean=" + configBean);
        if (configBean == null) {
            return;
        }
        try {
            String str = configBean.banner_switch;
            // Any value that does not start with "3" clears the flag and returns, leaving the
            // number, drawable and texts from an earlier parse as they were.
            if (!str.startsWith("3")) {
                this.isBannerGuideRandomType = false;
                return;
            }
            String[] split = str.split("-");
            // Needs exactly three parts; otherwise the random number and the drawable keep their
            // earlier values, but the flag is still set true further down.
            if (split.length == 3) {
                String str2 = split[1];
                // The last character of the middle part is dropped before parsing, so a middle
                // part like "25a" stores 25.
                this.mBannerGuideVipRandomNum = Integer.parseInt(str2.substring(0, str2.length() - 1));
                // The third part is read as hexadecimal and a fixed constant is subtracted. A hex
                // value above the int range, such as eight digits starting with F, throws
                // NumberFormatException, which the catch below absorbs.
                int color = Integer.parseInt(split[2], 16) - 1946157056;
                this.mBannerGuideBackgroundDrawable = new GradientDrawable();
                this.mBannerGuideBackgroundDrawable.setCornerRadius(DensityUtil2.dpToPx(GlobalConfig.getInstance().getContext(), 14.0f));
                this.mBannerGuideBackgroundDrawable.setColor(color);
            }
            // banner_desc must split on '#' into exactly two parts: the VIP text first and the
            // video text second. Any other count keeps the earlier texts.
            String[] split2 = configBean.banner_desc.split("#");
            if (split2.length == 2) {
                this.mBannerGuideVipDesc = split2[0];
                this.mBannerGuideVideoDesc = split2[1];
            }
            String str3 = TAG;
            Logger4.logDebug(str3, "dealBannerGuideData end isBannerGuideRandomType=" + this.isBannerGuideRandomType + ", mBannerGuideVipRandomNum=" + this.mBannerGuideVipRandomNum + ", mBannerGuideVipDesc=" + this.mBannerGuideVipDesc + ", mBannerGuideVideoDesc=" + this.mBannerGuideVideoDesc);
            // Reached only when no step above threw, so a failed parse never turns the flag on.
            this.isBannerGuideRandomType = true;
            // Prefetches the icon named by banner_switch_icon so it is ready when the guide is
            // drawn.
            AdImageManager.getInstance().downloadImage(getBelowBannerIcon());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ReaderAdManager getInstance() {
        return sInstance;
    }

    /**
     * Returns adShowLeapPage of the first entry with advertClassify 1 in the position's list. A
     * blank position, a missing or empty list, or no such entry gives 2. A configured value of
     * zero or less makes the chapter checks treat the chapter as ad-free.
     */
    private int getReaderAdShowIntervalByPosition(String str) {
        List<AdListBean.DataBean.AdvertsBean> list;
        if (!TextUtils.isEmpty(str) && (list = this.mReaderAdConfig.get(str)) != null && !list.isEmpty()) {
            for (AdListBean.DataBean.AdvertsBean advertsBean : list) {
                if (advertsBean.advertClassify == 1) {
                    return advertsBean.adShowLeapPage;
                }
            }
        }
        return 2;
    }

    private int getReaderModeType(int i) {
        return ReaderAdPositions.getInstance().getModeType(i);
    }

    /**
     * Mode type 1 is the reward mode; setAdModeType sets it, and the int field starts at 0.
     */
    private boolean isRewardAdModeType() {
        return 1 == this.mAdModeType;
    }

    /**
     * Sends the current bookId, which stays null until getAdvertConfigFromServer or setBookId has
     * run. A successful response passes the same data to both AdProbabilityManager and
     * InterstitialAdPolicy; failures are only logged.
     */
    private void loadAdProbabilityData() {
        new AdProbabilityApi().requestAdProbabilityInBackground(new ResponseCallback<AdProbabilityConfigBean>() {
            @Override
            public void onSuccess(AdProbabilityConfigBean adProbabilityConfigBean) {
                // A null body or one reporting failure is logged and ignored, so earlier
                // probability settings stay in effect.
                if (adProbabilityConfigBean == null || !adProbabilityConfigBean.isSuccessFul()) {
                    Log.i("AdClickDev", "广告概率配置获取失败");
                    return;
                }
                AdProbabilityConfigBean.DataBean data = adProbabilityConfigBean.getData();
                AdProbabilityManager.INSTANCE.applyConfigBean(data);
                InterstitialAdPolicy.instance.applyConfig(data);
            }

            @Override
            public void onFailure(ApiError apiError) {
                Log.i("AdClickDev", "广告概率配置获取异常");
            }
        }, this.bookId);
    }

    /**
     * Preloads are made for just two positions: dl_adr_VipBanner goes to the banner cache and
     * dl_adr_VipChapter to the chapter cache, and other positions fall through. Nothing is
     * preloaded for an empty list, in teenager mode or for VIP users.
     */
    public void preloadAd(final Activity activity, ArrayList<AdListBean.DataBean.AdvertsBean> arrayList, final String str) {
        AdListBean.DataBean.AdvertsBean firstClassifiedAd;
        if (arrayList == null || arrayList.isEmpty() || TeenagerModeHelper.isTeenagerModeOn()) {
            return;
        }
        if (UserHelper.getInstance().isVipUser()) {
            Log.i("AdClickDev_CACHE", "vip user don't preload ad");
            return;
        }
        // The ad picked by AdValidator.getFirstClassifiedAd must have a positive showAdRate; a
        // rate of zero skips the preload.
        if ("dl_adr_VipBanner".equals(str) && (firstClassifiedAd = AdValidator.getFirstClassifiedAd(arrayList)) != null && firstClassifiedAd.showAdRate > 0) {
            ReaderAdCacheManager.getInstance().preloadBannerAd(activity, firstClassifiedAd.advertisers, str);
        }
        // The early return in this branch affects only dl_adr_VipChapter, because the banner
        // branch above has already finished for the other position.
        if ("dl_adr_VipChapter".equals(str)) {
            AdListBean.DataBean.AdvertsBean firstClassifiedAd2 = AdValidator.getFirstClassifiedAd(arrayList);
            if (firstClassifiedAd2 == null || firstClassifiedAd2.showAdRate <= 0) {
                return;
            }
            ReaderAdCacheManager.getInstance().preloadChapterAd(activity, firstClassifiedAd2.advertisers, str);
        }
    }

    /**
     * The FeedbackApi is built once and reused. Its two requests are independent, so one can
     * succeed while the other fails, and each success overwrites only its own field.
     */
    private void preloadAdCompaintData() {
        if (this.mAdvertCompaintManager == null) {
            this.mAdvertCompaintManager = new FeedbackApi(GlobalConfig.getInstance().getContext());
        }
        this.mAdvertCompaintManager.getComplainTypes(new ResponseCallback<AdComplainListBean>() {
            @Override
            public void onSuccess(AdComplainListBean adComplainListBean) {
                AdComplainListBean.ComplainDataBean complainDataBean;
                // A response without data leaves complaintBeanList unchanged.
                if (adComplainListBean == null || (complainDataBean = adComplainListBean.data) == null) {
                    return;
                }
                ReaderAdManager.this.complaintBeanList = complainDataBean.getComplaintList();
            }

            @Override
            public void onFailure(ApiError apiError) {
                Log.e("complain_dev", "----result---" + apiError);
            }
        });
        this.mAdvertCompaintManager.getFeedbackLimit(new ResponseCallback<AdCountLimitBean>() {
            @Override
            public void onSuccess(AdCountLimitBean adCountLimitBean) {
                if (adCountLimitBean == null) {
                    return;
                }
                AdCountLimitBean.AdLimitBean adLimitBean = adCountLimitBean.data;
                if (adLimitBean == null || CollectionUtils.isEmpty(adLimitBean.getItems())) {
                    return;
                }
                // Only the first limit item is kept; an empty item list returns above and keeps
                // the earlier value.
                ReaderAdManager.this.adItemBean = adCountLimitBean.data.getItems().get(0);
            }

            @Override
            public void onFailure(ApiError apiError) {
                Log.e("complain_dev", "----result---" + apiError);
            }
        });
    }

    /**
     * Reads the disk copy of one position's list on a background thread and preloads it on the
     * main thread afterwards. Nothing happens if the position already has a list in memory.
     * Because the read is asynchronous, a caller that looks up the map right after this call sees
     * only lists that were already in memory.
     */
    private void readLocalAdConfig(final Activity activity, final String str, final String str2) {
        if (TeenagerModeHelper.isTeenagerModeOn()) {
            // Teenager mode clears every position, not just the requested one, so the checks that
            // need lists return false.
            this.mReaderAdConfig.clear();
            return;
        }
        HashMap<String, List<AdListBean.DataBean.AdvertsBean>> hashMap = this.mReaderAdConfig;
        // str is the mode-prefixed file key and str2 the plain position, so the map entry is
        // stored under the position.
        if (hashMap == null || hashMap.get(str2) == null) {
            BackgroundExecutor.getBackgroundExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    final Serializable readFromFile = DiskCacheUtil.readFromFile(ReaderAdManager.READER_ADCONFIG + str);
                    // A missing file or an object that is not an ArrayList is ignored, leaving the
                    // position without a list.
                    if (readFromFile == null || !(readFromFile instanceof ArrayList)) {
                        return;
                    }
                    ReaderAdManager.this.mReaderAdConfig.put(str2, (ArrayList) readFromFile);
                    // The preload is posted back to the main thread after the map is updated on
                    // the background thread.
                    MainThreadHandler.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            ReaderAdManager.this.preloadAd(activity, (ArrayList) ReaderAdManager.this.mReaderAdConfig.get(str2), str2);
                        }
                    });
                }
            });
        }
    }

    /**
     * A null list is skipped; otherwise the write happens on a background thread under the prefix
     * plus the mode-prefixed key.
     */
    private void saveAdConfigData(final ArrayList<AdListBean.DataBean.AdvertsBean> arrayList, final String str) {
        if (arrayList != null) {
            BackgroundExecutor.getBackgroundExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    DiskCacheUtil.writeToFile(arrayList, ReaderAdManager.READER_ADCONFIG + str);
                }
            });
        }
    }

    /**
     * Callers pass 1 for banner ads from getReaderAdvert and 62 for chapter ads from
     * getChapterAdvert; a null ad is skipped.
     */
    private void updateAdPatternType(NativeAd nativeAd, int i) {
        if (nativeAd != null) {
            nativeAd.setAdType(i);
        }
    }

    public boolean canLoadBannerAd() {
        return true;
    }

    /**
     * Each check returns false as soon as it fails, in this order: earned ad-free time
     * running, not logged in, no config or switches off, VIP opened in the reader, orientation
     * switch, chapter below the configured start index, and no banner ad with a positive
     * showAdRate.
     */
    public boolean canShowBannerAd(int i) {
        if (RewardAdManager.isInAdFreePeriod()) {
            return false;
        }
        if (AccountManager.isLoggedIn(GlobalConfig.getInstance().getContext())) {
            HashMap<String, List<AdListBean.DataBean.AdvertsBean>> hashMap = this.mReaderAdConfig;
            if (hashMap != null && !hashMap.isEmpty() && this.mSwitchBean != null && !this.mSwitchBean.isCloseAdvert && this.mSwitchBean.isShowBannerAdvert && !this.mSwitchBean.isCloseMakeMoneyAdvert && !VipReaderHelperKt.getHasOpenVipInReader()) {
                if (FeatureSwitch.isOrientation()) {
                    return false;
                }
                boolean isVipReader = ReaderManager.getInstance().isVipReader();
                // In the VIP reader, chapters whose index is below getAdvertChapterNumber get no
                // banner. For example, with a threshold of 5, chapter 3 returns false.
                if (isVipReader && i < UmengReaderConfig.getInstance().getAdvertChapterNumber()) {
                    return false;
                }
                // Outside the VIP reader, a VIP chapter skips the threshold; a free chapter must
                // reach getHandClickTimes before a banner may show.
                if (!isVipReader && !ReaderManager.getInstance().isChapterVip(i) && i < UmengReaderConfig.getInstance().getHandClickTimes()) {
                    return false;
                }
                // The list checked is the dl_adr_VipBanner one, whichever banner position
                // loadNewAdDateForMain requested.
                List<AdListBean.DataBean.AdvertsBean> list = this.mReaderAdConfig.get("dl_adr_VipBanner");
                if (list == null || list.isEmpty()) {
                    return false;
                }
                for (AdListBean.DataBean.AdvertsBean advertsBean : list) {
                    if (advertsBean.showAdRate > 0) {
                        return true;
                    }
                }
                for (AdListBean.DataBean.AdvertsBean advertsBean2 : list) {
                    if (advertsBean2.showAdRate > 0) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        }
        return false;
    }

    /**
     * Checks only the switches and the in-reader VIP state. Unlike canShowChapterChangeAd, it does
     * not look at the loaded lists.
     */
    public boolean canShowChapterAd() {
        AdSwitchBean.DataBean.ConfigBean configBean = this.mSwitchBean;
        return configBean != null && !configBean.isCloseAdvert && this.mSwitchBean.isShowTurnPageAdvert && !VipReaderHelperKt.getHasOpenVipInReader();
    }

    /**
     * Also needs loaded lists. At least one of the two turn-chapter positions must hold an ad that
     * AdValidator.hasShowableAd accepts.
     */
    public boolean canShowChapterChangeAd(int i) {
        HashMap<String, List<AdListBean.DataBean.AdvertsBean>> hashMap = this.mReaderAdConfig;
        if (hashMap != null && !hashMap.isEmpty() && this.mSwitchBean != null && !this.mSwitchBean.isCloseAdvert && this.mSwitchBean.isShowTurnPageAdvert && !VipReaderHelperKt.getHasOpenVipInReader()) {
            return AdValidator.hasShowableAd(this.mReaderAdConfig.get("dl_adr_VipTurnChap")) || AdValidator.hasShowableAd(this.mReaderAdConfig.get("dl_adr_VipTurnChapFoot"));
        }
        return false;
    }

    /**
     * Only in reward mode, and only when a switch config exists that has not closed the guide.
     */
    public boolean canShowRewardGuideDialog() {
        return isRewardAdModeType() && this.mSwitchBean != null && !this.mSwitchBean.isCloseMakeMoneyGuide;
    }

    /**
     * The user must be logged in, not on a paid account and not VIP. After that, z2 blocks the ad
     * unless z is set: for example, z false and z2 true return false.
     */
    public boolean checkChapterAdShow(boolean z, boolean z2) {
        return AccountManager.isLogin() && !AccountManager.isPaidAccount() && !UserHelper.getInstance().isVipUser() && (z || !z2);
    }

    /**
     * Of the four string arguments only the position is used; a blank position returns without a
     * request. The result goes to an AdListRequestListener bound to the activity.
     */
    public void checkRequestAdByPosition(Activity activity, String str, String str2, String str3, String str4) {
        if (TextUtils.isEmpty(str4)) {
            return;
        }
        this.mReaderAdHelp.loadAdList(str4, new AdListRequestListener(activity));
    }

    public void clearAll() {
        clearCacheNativeAd();
        ReaderAdCacheManager.getInstance().release();
    }

    public void clearCacheNativeAd() {
        HashMap<Integer, NativeAd> hashMap = this.mCacheNativeAdMap;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Does nothing while no switch config is loaded.
     */
    public void clearCachedVideoAd(NativeAd nativeAd) {
        HashMap<Integer, NativeAd> hashMap = this.mCacheNativeAdMap;
        if (hashMap == null || this.mSwitchBean == null) {
            return;
        }
        // the map is keyed by page index, so the ad is removed by value
        hashMap.values().remove(nativeAd);
    }

    /**
     * Clearing the count and the time makes isAdvertSlideNotLimited treat the window as not
     * started, so it returns true while the switch and limits allow slides.
     */
    public void eraseAdSlideLimitedData(Activity activity) {
        SharedPreferencesUtil.putString(activity, KEY_AD_SLIDE_LIMIT_TIME, "");
        SharedPreferencesUtil.putInt(activity, KEY_AD_SLIDE_LIMIT_COUNT, 0);
        SharedPreferencesUtil.putString(activity, KEY_AD_SLIDE_LIMIT_ADVERT_ID, "");
    }

    /**
     * With the count back at zero, isVideoPlayNotRestricted returns true until
     * setVideoAdLimitedData starts a new window.
     */
    public void eraseVideoAdLimitedData(Context context) {
        SharedPreferencesUtil.putString(context, KEY_VIDEO_AD_LIMIT_TIME, "");
        SharedPreferencesUtil.putInt(context, KEY_VIDEO_AD_COUNT, 0);
    }

    public AdCountLimitBean.ItemBean getAdLimitBean() {
        return this.adItemBean;
    }

    /**
     * Refreshes the switch config and then starts the probability and complaint requests, whatever
     * the switch outcome. A successful response is applied on the callback's thread, while a
     * failed one falls back to the disk copy read on a background thread.
     */
    public void getAdSwitchConfig() {
        if (this.mReaderAdHelp == null) {
            this.mReaderAdHelp = new AdRepository(GlobalConfig.getInstance().getContext());
        }
        this.mReaderAdHelp.loadAdSwitch(new AdSwitchCallback() {
            @Override
            public void onFailure(ApiError apiError) {
                // On failure the last saved config is read from disk and then applied on the main
                // thread; if no valid copy exists, mSwitchBean keeps its current value.
                BackgroundExecutor.getBackgroundExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        final Serializable readFromFile = DiskCacheUtil.readFromFile(ReaderAdManager.AD_SWITCH_CONFIG);
                        if (readFromFile != null && (readFromFile instanceof AdSwitchBean.DataBean.ConfigBean)) {
                            MainThreadHandler.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The disk fallback sets the switch, the banner guide, the
                                    // click config and the source index. The device and session
                                    // tags and AdActivityTracker are updated only on the success
                                    // path.
                                    ReaderAdManager.this.mSwitchBean = (AdSwitchBean.DataBean.ConfigBean) readFromFile;
                                    ReaderAdManager.this.dealBannerGuideData(ReaderAdManager.this.mSwitchBean);
                                    AdClickManager.getInstance().setClickConfig(ReaderAdManager.this.mSwitchBean);
                                    if (ReaderAdManager.this.mSwitchBean != null) {
                                        // ReaderManager receives banner_videoFreeSeconds through
                                        // setSourceIndex on both paths.
                                        ReaderManager.getInstance().setSourceIndex(ReaderAdManager.this.mSwitchBean.banner_videoFreeSeconds);
                                    }
                                }
                            });
                        }
                    }
                });
            }

            @Override
            public void onSuccess(final AdSwitchBean adSwitchBean) {
                // A response without a config bean is dropped and the current switch config stays
                // in place.
                if (adSwitchBean == null || adSwitchBean.getConfigBean() == null) {
                    return;
                }
                ReaderAdManager.this.mSwitchBean = adSwitchBean.getConfigBean();
                ReaderAdManager.this.dealBannerGuideData(ReaderAdManager.this.mSwitchBean);
                if (ReaderAdManager.this.mSwitchBean != null) {
                    // The two AdStateHolder tags come from deviceEnd and deviceEndListen of the
                    // new config.
                    AdStateHolder.deviceTag = ReaderAdManager.this.mSwitchBean.deviceEnd;
                    AdStateHolder.sessionTag = ReaderAdManager.this.mSwitchBean.deviceEndListen;
                }
                AdStateHolder.applyAdSwitchConfig(adSwitchBean.data);
                // AdConfigManager and AdClickManager are updated half a second later on the main
                // thread, after the fields above are already set.
                MainThreadHandler.runOnMainThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AdConfigManager.getInstance().updateSwitch(adSwitchBean);
                        AdClickManager.getInstance().setClickConfig(ReaderAdManager.this.mSwitchBean);
                    }
                }, 500);
                // The runnable reads mSwitchBean when it runs, so if a newer config arrives first,
                // the newer one is written to disk.
                BackgroundExecutor.getBackgroundExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        DiskCacheUtil.writeToFile(ReaderAdManager.this.mSwitchBean, ReaderAdManager.AD_SWITCH_CONFIG);
                        if (ReaderAdManager.this.mSwitchBean != null) {
                            ReaderManager.getInstance().setSourceIndex(ReaderAdManager.this.mSwitchBean.banner_videoFreeSeconds);
                        }
                    }
                });
                AdActivityTracker.getInstance().applyConfig(ReaderAdManager.this.mSwitchBean);
            }
        });
        // Both requests start on every call, including calls made through loadNewAdDateForFree and
        // loadNewAdDateForMain.
        loadAdProbabilityData();
        preloadAdCompaintData();
    }

    /**
     * Stores the book id and categories for later requests, passes them to the repository, then
     * requests the list for each position from ReaderAdPositions. The loop needs a non-null
     * position array.
     */
    public void getAdvertConfigFromServer(Activity activity, String str, String str2, String str3) {
        this.bookId = str;
        this.majorCate = str2;
        this.minorCate = str3;
        if (this.mReaderAdHelp == null) {
            this.mReaderAdHelp = new AdRepository(activity);
        }
        this.mReaderAdHelp.setAdParams(str, str2, str3);
        this.adPosition = ReaderAdPositions.getInstance().getAdPositions();
        Logger4.logDebug("dev--getAdvertConfigFromServer", "adPos size:" + (this.adPosition != null ? String.valueOf(this.adPosition.length) : "0"));
        for (String str4 : this.adPosition) {
            // Positions starting with dl_adr_VipTurnChap are requested only when
            // shouldShowAdForChapter(true) allows it; other positions, null entries included, are
            // always requested.
            if (ReaderManager.getInstance().shouldShowAdForChapter(true) || str4 == null || !str4.startsWith("dl_adr_VipTurnChap")) {
                this.mReaderAdHelp.loadAdList(str4, new AdListRequestListener(activity));
            }
        }
    }

    /**
     * Picks image (1) or video (2) from spaceViewImgNum and spaceViewVidieoNum and the two
     * counters. With no config, or both numbers zero, the answer is image. When only one number is
     * positive, that type is returned.
     */
    public int getAdvertType() {
        AdListBean.DataBean.ConfigBean configBean = this.mVideoConfigBean;
        if (configBean == null) {
            return 1;
        }
        int i2 = configBean.spaceViewVidieoNum;
        // Example with image 2 and video 1: both counters at 0 give image; after getReaderAdvert
        // counts one image, 1 < 2 gives image again; at 2 the video branch sees 0 < 1, clears the
        // image count and returns video; the next call starts over.
        if (i2 != 0 || configBean.spaceViewImgNum != 0) {
            int i3 = configBean.spaceViewImgNum;
            if (i3 > 0 && i2 <= 0) {
                return 1;
            }
            if (i3 <= 0 && i2 > 0) {
                return 2;
            }
            // Both counters at zero start a new cycle with an image and clear the video count.
            int i4 = this.mCurrImageAdCount;
            if (i4 <= 0 && this.mCurrVideoAdCount <= 0) {
                this.mCurrVideoAdCount = 0;
                return 1;
            } else if (i4 > 0 && i4 < i3) {
                this.mCurrVideoAdCount = 0;
                return 1;
            } else {
                // A video is chosen only while the video count is below its limit, and choosing it
                // clears the image count. Past the limit, the video count is cleared and the
                // method falls through to image.
                int i5 = this.mCurrVideoAdCount;
                if (i5 >= 0 && i5 < i2) {
                    this.mCurrImageAdCount = 0;
                    return 2;
                }
                this.mCurrVideoAdCount = 0;
            }
        }
        return 1;
    }

    /**
     * An empty string without a switch config, so the icon download in dealBannerGuideData gets ""
     * when nothing is configured.
     */
    public String getBelowBannerIcon() {
        AdSwitchBean.DataBean.ConfigBean configBean = this.mSwitchBean;
        return configBean != null ? configBean.banner_switch_icon : "";
    }

    public String getBelowBannerText() {
        AdSwitchBean.DataBean.ConfigBean configBean = this.mSwitchBean;
        return configBean != null ? configBean.banner_desc : "";
    }

    /**
     * "0" without a switch config; updateTxtChapterAdInfo picks the smaller ad height for "0".
     */
    public String getBelowBannerType() {
        AdSwitchBean.DataBean.ConfigBean configBean = this.mSwitchBean;
        return configBean != null ? configBean.banner_switch : "0";
    }

    /**
     * Falls back to 600 when no config exists or cacheExpireTime is zero or negative.
     */
    public int getCacheExpireTime() {
        AdSwitchBean.DataBean.ConfigBean configBean = this.mSwitchBean;
        if (configBean == null || configBean.cacheExpireTime <= 0) {
            return 600;
        }
        return configBean.cacheExpireTime;
    }

    public NativeAd getCacheNativeAd(int i) {
        HashMap<Integer, NativeAd> hashMap = this.mCacheNativeAdMap;
        if (hashMap != null) {
            return hashMap.get(Integer.valueOf(i));
        }
        return null;
    }

    /**
     * Needs at least one loaded list; the ad comes from ReaderAdCacheManager's chapter cache and
     * is marked with type 62, or null when the cache has none.
     */
    public NativeAd getChapterAdvert(Activity activity, int i) {
        HashMap<String, List<AdListBean.DataBean.AdvertsBean>> hashMap = this.mReaderAdConfig;
        if (hashMap != null && hashMap.size() > 0) {
            NativeAd chapterAd = ReaderAdCacheManager.getInstance().getChapterAd();
            if (chapterAd != null) {
                updateAdPatternType(chapterAd, 62);
            }
            return chapterAd;
        }
        return null;
    }

    public boolean getChapterAdShowSwitch() {
        return true;
    }

    /**
     * Decides whether a chapter gets a banner. z set means no ad, and the dl_adr_VipBanner
     * interval must be positive. In reward mode, checkChapterAdShow decides from allowFree and
     * whether the chapter link is VIP; otherwise ReaderAdPositions' chapter helper decides. In
     * both cases canShowBannerAd must also pass.
     */
    public boolean getChapterShowAd(TxtChapter txtChapter, ReaderIntentBookInfo readerIntentBookInfo, boolean z) {
        boolean canShowChapterAd;
        if (z) {
            return false;
        }
        int readerAdShowIntervalByPosition = getReaderAdShowIntervalByPosition("dl_adr_VipBanner");
        // An interval of zero or less from the server turns banners off for every chapter here.
        if (readerAdShowIntervalByPosition <= 0) {
            return false;
        }
        int i = txtChapter.chapterIndex;
        // readerIntentBookInfo is read only on this branch, so it may be null outside reward mode.
        if (isRewardAdModeType()) {
            boolean z2 = false;
            ChapterLink chapterLink = ReaderManager.getInstance().getChapterLink(txtChapter.chapterIndex);
            if (chapterLink != null && chapterLink.isVip()) {
                z2 = true;
            }
            canShowChapterAd = checkChapterAdShow(readerIntentBookInfo.allowFree, z2);
        } else {
            canShowChapterAd = readerAdShowIntervalByPosition > 0 && ReaderAdPositions.getChapterHelper().isChapterAdShow(i, true);
        }
        return canShowChapterAd && canShowBannerAd(i);
    }

    public List<AdComplainListBean.ComplaintBean> getCompaintList() {
        return this.complaintBeanList;
    }

    public AdListBean.DataBean.ConfigBean getConfigBean() {
        return this.mVideoConfigBean;
    }

    /**
     * Prefixes the position with the current mode, e.g. mode 1 and dl_adr_VipBanner give
     * "1-dl_adr_VipBanner", so disk copies are kept apart for each mode.
     */
    public String getConfigKeyByModeTypeAndAdposition(String str) {
        return getCurrentAdModeType() + "-" + str;
    }

    public int getCurrentAdModeType() {
        return this.mAdModeType;
    }

    public int getCurrentChapterIndex() {
        return this.mCurrentChapterIndex;
    }

    /**
     * Returns a banner ad only when a list is loaded and getAdvertType chooses image; otherwise it
     * returns null. Calling getAdvertType can itself reset counters, and a non-null ad adds one to
     * the image count.
     */
    public NativeAd getReaderAdvert(Activity activity, int i, int i2) {
        HashMap<String, List<AdListBean.DataBean.AdvertsBean>> hashMap = this.mReaderAdConfig;
        NativeAd nativeAd = null;
        if (hashMap != null && hashMap.size() > 0) {
            // When getAdvertType returns 2, no ad is fetched and the method returns null.
            if (getAdvertType() == 1) {
                nativeAd = ReaderAdCacheManager.getInstance().getBannerAd();
                if (nativeAd != null) {
                    this.mCurrImageAdCount++;
                    Log.d("loadvideoadvert", "====================================================加载图片广告");
                }
            }
            if (nativeAd != null) {
                updateAdPatternType(nativeAd, 1);
            }
        }
        return nativeAd;
    }

    public int getVideoFreeSeconds() {
        AdSwitchBean.DataBean.ConfigBean configBean = this.mSwitchBean;
        if (configBean != null) {
            return configBean.banner_videoFreeSeconds;
        }
        return 0;
    }

    /**
     * Reports whether another slide may still count. It returns false when slides are switched off
     * or either limit is zero, and true when no window has started.
     */
    public boolean isAdvertSlideNotLimited(Activity activity) {
        AdSwitchBean.DataBean.ConfigBean configBean = this.mSwitchBean;
        if (configBean == null || !configBean.isSlideInClick) {
            return false;
        }
        int i = SharedPreferencesUtil.getInt(activity, KEY_AD_SLIDE_LIMIT_COUNT, 0);
        String string = SharedPreferencesUtil.getString(activity, KEY_AD_SLIDE_LIMIT_TIME, "");
        // A zero window length or zero count limit disables slides outright, even before any count
        // exists.
        if (this.mSwitchBean.slideInClickSpaceTime == 0 || this.mSwitchBean.slideInClickEachNum == 0) {
            return false;
        }
        // A zero count or blank start time means no window is open yet.
        if (i == 0 || ContentTypeUtils.isBlank(string)) {
            return true;
        }
        // Within the window, from 0 to slideInClickSpaceTime hours, slides are allowed while the
        // count is below slideInClickEachNum. For example, a 24-hour window and a limit of 3 allow
        // slides at counts 0 to 2.
        int hoursSince = AdFileCache.getInstance().hoursSince(string);
        if (hoursSince >= 0 && hoursSince <= this.mSwitchBean.slideInClickSpaceTime) {
            return i < this.mSwitchBean.slideInClickEachNum;
        }
        // Past the window, or when hoursSince gives a negative value, the data is erased and this
        // call returns false; the next call sees count 0 and returns true.
        eraseAdSlideLimitedData(activity);
        return false;
    }

    /**
     * Only GDT and TouTiao ads can report video; any other NativeAd type counts as not video.
     */
    public boolean isBannerVideo(NativeAd nativeAd) {
        if (nativeAd instanceof GdtMediaAd) {
            return ((GdtMediaAd) nativeAd).isVideoAd();
        }
        return (nativeAd instanceof TouTiaoNativeVideoAd) && ((TouTiaoNativeVideoAd) nativeAd).isVideoAd();
    }

    /**
     * True only when the stored slide ad id is non-empty and equals this ad's id; the ad must not
     * be null.
     */
    public boolean isCurrentPageAdSlideLimit(Activity activity, NativeAd nativeAd) {
        String string2 = SharedPreferencesUtil.getString(activity, KEY_AD_SLIDE_LIMIT_ADVERT_ID, "");
        return !TextUtils.isEmpty(string2) && TextUtils.equals(nativeAd.get_id(), string2);
    }

    public boolean isCurrentPageIndex(int i) {
        return this.mCurrentPageIndex == i;
    }

    public boolean isMakeMoneyAdvertSupported() {
        return isMakeMoneyAdvertSupported(false);
    }

    /**
     * Outside reward mode the argument is returned unchanged; in reward mode it is ignored and the
     * switch's isCloseMakeMoneyAdvert decides.
     */
    public boolean isMakeMoneyAdvertSupported(boolean z) {
        if (isRewardAdModeType()) {
            AdSwitchBean.DataBean.ConfigBean configBean = this.mSwitchBean;
            z = configBean != null && !configBean.isCloseMakeMoneyAdvert;
        }
        return z;
    }

    public boolean isReaderAdvertSlideSwitchOn(Activity activity) {
        AdSwitchBean.DataBean.ConfigBean configBean = this.mSwitchBean;
        return configBean != null && configBean.isSlideInClick && isAdvertSlideNotLimited(activity);
    }

    /**
     * A missing repository or a non-video ad never counts as limited.
     */
    public boolean isVideoPlayLimted(NativeAd nativeAd) {
        return this.mReaderAdHelp != null && isBannerVideo(nativeAd) && !isVideoPlayNotRestricted(GlobalConfig.getInstance().getContext());
    }

    /**
     * Reports whether a video ad may still play, using the per-time count limit, the window length
     * in minutes and the per-chapter total from the video config. Without a video config it
     * returns false, which isVideoPlayLimted treats as limited.
     */
    public boolean isVideoPlayNotRestricted(Context context) {
        AdListBean.DataBean.ConfigBean configBean = this.mVideoConfigBean;
        if (configBean == null) {
            return false;
        }
        int i = configBean.viewVidieoTotalEachChap;
        int i2 = configBean.viewVidieoSpaceTime;
        int i3 = configBean.viewVidieoNumEachTime;
        int i4 = SharedPreferencesUtil.getInt(context, KEY_VIDEO_AD_COUNT, 0);
        String string = SharedPreferencesUtil.getString(context, KEY_VIDEO_AD_LIMIT_TIME, "");
        // No count or no start time means no window is open, so playback is allowed before the
        // limits are even checked.
        if (i4 == 0 || ContentTypeUtils.isBlank(string)) {
            return true;
        }
        // With a window open, a zero in any of the three limits blocks playback.
        if (i == 0 || i3 == 0 || i2 == 0) {
            return false;
        }
        // Within the window, playback is allowed while the count is below viewVidieoNumEachTime.
        // For example, with a limit of 2 and a 30-minute window, count 1 at minute 10 plays and
        // count 2 does not.
        int minutesSince = AdFileCache.getInstance().minutesSince(string);
        if (minutesSince >= 0 && minutesSince <= i2) {
            return i4 < i3 && i > 0;
        }
        eraseVideoAdLimitedData(context);
        return false;
    }

    /**
     * Starts a switch refresh, then requests the dl_adr_VipBanner list if the switch config
     * currently held has ads on and the banner shown. The other arguments are not used for the
     * request.
     */
    public void loadNewAdDateForFree(Activity activity, String str, String str2, String str3, int i) {
        getAdSwitchConfig();
        AdSwitchBean.DataBean.ConfigBean configBean = this.mSwitchBean;
        if (configBean != null && !configBean.isCloseAdvert && this.mSwitchBean.isShowBannerAdvert) {
            checkRequestAdByPosition(activity, str, str2, str3, "dl_adr_VipBanner");
        }
    }

    /**
     * Starts a switch refresh, then requests a banner list for the chapter only when
     * canShowBannerAd passes with the state held at that moment.
     */
    public void loadNewAdDateForMain(Activity activity, String str, String str2, String str3, int i) {
        String str4;
        getAdSwitchConfig();
        if (!canShowBannerAd(i)) {
            return;
        }
        // Mode type 3 for the chapter uses dl_adr_VipBanner; every other mode type uses
        // dl_adr_zq_VipBanner.
        if (getReaderModeType(i) == 3) {
            str4 = "dl_adr_VipBanner";
        } else {
            str4 = "dl_adr_zq_VipBanner";
        }
        checkRequestAdByPosition(activity, str, str2, str3, str4);
    }

    public boolean newInstallUser() {
        return ReaderAdPositions.getInstance().isNewInstallUser(this.mSwitchBean);
    }

    /**
     * Restores one position's list and the switch config from disk on a background thread, without
     * preloading. Nothing happens if the position already has a list. When a disk copy exists, the
     * switch read replaces mSwitchBean even if one was already loaded.
     */
    public void preLoadLocalAdConfig(final String str, final String str2) {
        if (TeenagerModeHelper.isTeenagerModeOn()) {
            this.mReaderAdConfig.clear();
            return;
        }
        HashMap<String, List<AdListBean.DataBean.AdvertsBean>> hashMap = this.mReaderAdConfig;
        if (hashMap == null || hashMap.get(str2) == null) {
            BackgroundExecutor.getBackgroundExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    Serializable readFromFile = DiskCacheUtil.readFromFile(ReaderAdManager.READER_ADCONFIG + str);
                    if (readFromFile != null && (readFromFile instanceof ArrayList)) {
                        ReaderAdManager.this.mReaderAdConfig.put(str2, (ArrayList) readFromFile);
                    }
                    // The switch copy is read even when the list file was missing or invalid.
                    Serializable readFromFile2 = DiskCacheUtil.readFromFile(ReaderAdManager.AD_SWITCH_CONFIG);
                    if (readFromFile2 != null && (readFromFile2 instanceof AdSwitchBean.DataBean.ConfigBean)) {
                        ReaderAdManager.this.mSwitchBean = (AdSwitchBean.DataBean.ConfigBean) readFromFile2;
                    }
                }
            });
        }
    }

    /**
     * Unlike preloadAd, this skips the teenager, VIP and showAdRate checks and picks a random
     * entry through AdValidator.pickRandom. A missing or empty list does nothing.
     */
    public void preload(Context context, String str) {
        HashMap<String, List<AdListBean.DataBean.AdvertsBean>> hashMap = this.mReaderAdConfig;
        if (hashMap != null && !hashMap.isEmpty()) {
            List<AdListBean.DataBean.AdvertsBean> list = this.mReaderAdConfig.get(str);
            if (list == null || list.isEmpty()) {
                return;
            }
            if ("dl_adr_VipBanner".equals(str)) {
                // Any position other than dl_adr_VipBanner goes to the chapter cache.
                ReaderAdCacheManager.getInstance().preloadBannerAd(context, AdValidator.pickRandom(list).advertisers, str);
            } else {
                ReaderAdCacheManager.getInstance().preloadChapterAd(context, AdValidator.pickRandom(list).advertisers, str);
            }
        }
    }

    /**
     * A second ad for the same page replaces the first.
     */
    public void putNativeAd(int i, NativeAd nativeAd) {
        HashMap<Integer, NativeAd> hashMap = this.mCacheNativeAdMap;
        if (hashMap != null) {
            hashMap.put(Integer.valueOf(i), nativeAd);
        }
    }

    /**
     * Resets the page index and chapter index to -1, empties the native ad cache and
     * ReaderAdCacheManager, and drops the guide drawable. Loaded lists, the switch config and the
     * image and video counters are kept.
     */
    public void reset() {
        resetPagePositionAndChapterIndex();
        resetPageIndex();
        clearAll();
        this.mBannerGuideBackgroundDrawable = null;
    }

    public void resetPageIndex() {
        this.mCurrentPageIndex = -1;
    }

    /**
     * Only the chapter index is reset here; mCurrentPagePosition is left unchanged.
     */
    public void resetPagePositionAndChapterIndex() {
        this.mCurrentChapterIndex = -1;
    }

    public void setAdModeType(int i) {
        this.mAdModeType = i;
    }

    /**
     * The first call opens the window with the current time and ad id at count 1. Later calls add
     * one only for a different ad id and record that id; the start time is not changed. For
     * example, ids A, A, B leave the count at 2.
     */
    public void setAdSlideLimitedData(Activity activity, NativeAd nativeAd) {
        int i = SharedPreferencesUtil.getInt(activity, KEY_AD_SLIDE_LIMIT_COUNT, 0);
        if (i == 0) {
            SharedPreferencesUtil.putString(activity, KEY_AD_SLIDE_LIMIT_TIME, AdFileCache.getInstance().currentTimeString());
            SharedPreferencesUtil.putString(activity, KEY_AD_SLIDE_LIMIT_ADVERT_ID, nativeAd.get_id());
            SharedPreferencesUtil.putInt(activity, KEY_AD_SLIDE_LIMIT_COUNT, 1);
            return;
        }
        String string2 = SharedPreferencesUtil.getString(activity, KEY_AD_SLIDE_LIMIT_ADVERT_ID, "");
        // The same ad slid again does not count twice.
        if (TextUtils.equals(nativeAd.get_id(), string2)) {
            return;
        }
        SharedPreferencesUtil.putInt(activity, KEY_AD_SLIDE_LIMIT_COUNT, i + 1);
        SharedPreferencesUtil.putString(activity, KEY_AD_SLIDE_LIMIT_ADVERT_ID, nativeAd.get_id());
    }

    public void setBookId(String str) {
        this.bookId = str;
    }

    public void setCurrentChapterIndex(int i) {
        this.mCurrentChapterIndex = i;
    }

    public void setCurrentPagePosition(int i) {
        this.mCurrentPagePosition = i;
    }

    /**
     * The first play opens the window with the current time; later plays only increase the count,
     * so the window length is measured from the first play.
     */
    public void setVideoAdLimitedData(Context context) {
        int i = SharedPreferencesUtil.getInt(context, KEY_VIDEO_AD_COUNT, 0);
        if (i == 0) {
            SharedPreferencesUtil.putString(context, KEY_VIDEO_AD_LIMIT_TIME, AdFileCache.getInstance().currentTimeString());
            SharedPreferencesUtil.putInt(context, KEY_VIDEO_AD_COUNT, 1);
            return;
        }
        SharedPreferencesUtil.putInt(context, KEY_VIDEO_AD_COUNT, i + 1);
    }

    public void setVideoConfigBean(AdListBean.DataBean.ConfigBean configBean) {
        this.mVideoConfigBean = configBean;
    }

    public void updateCurrentPageIndex(int i) {
        this.mCurrentPageIndex = i;
    }

    /**
     * Sets showAd, adStrategy and the ad size on a chapter. Ads are possible only in page style 2
     * and when z is false; otherwise showAd is cleared.
     */
    public void updateTxtChapterAdInfo(Activity activity, TxtChapter txtChapter, boolean z) {
        boolean z2;
        int readerAdShowIntervalByPosition;
        if (txtChapter == null || this.mReaderAdConfig == null) {
            return;
        }
        boolean z3 = false;
        // z set or any page style other than 2 clears showAd and returns before the size fields
        // are touched.
        if (z || 2 != ReaderSwitches.getPageStyleIndex()) {
            txtChapter.showAd = false;
            return;
        }
        int i = txtChapter.chapterIndex;
        if (isRewardAdModeType()) {
            boolean z5 = 3 == getReaderModeType(i);
            readerAdShowIntervalByPosition = z5 ? getReaderAdShowIntervalByPosition("dl_adr_VipBanner") : getReaderAdShowIntervalByPosition("dl_adr_VipBanner");
            z2 = readerAdShowIntervalByPosition > 0;
        } else {
            readerAdShowIntervalByPosition = getReaderAdShowIntervalByPosition("dl_adr_VipBanner");
            z2 = readerAdShowIntervalByPosition > 0 && ReaderAdPositions.getChapterHelper().isChapterAdShow(i, true);
        }
        // The result works out to z2 and canShowBannerAd together; canShowBannerAd is checked only
        // when z2 is true.
        if (!z2 || canShowBannerAd(i)) {
            z3 = z2;
        }
        txtChapter.showAd = z3;
        if (z3) {
            // adStrategy is the interval minus one; the default interval of 2 gives 1.
            txtChapter.adStrategy = readerAdShowIntervalByPosition - 1;
            txtChapter.adWidth = ScreenUtil.getScreenWidth(activity);
            // A banner type other than "0" gets the taller 335 size from ScreenUtil.toPx; "0",
            // which includes having no switch config, gets 280.
            if (!"0".equals(getBelowBannerType())) {
                txtChapter.adHight = ScreenUtil.toPx(335.0f);
            } else {
                txtChapter.adHight = ScreenUtil.toPx(280.0f);
            }
        }
    }

    /**
     * Receives one position's list result and keeps the activity so it can preload after the data
     * arrives.
     */
    public class AdListRequestListener implements AdResultCallback<ArrayList<AdListBean.DataBean.AdvertsBean>> {
        private Activity activity;

        public AdListRequestListener(Activity activity) {
            this.activity = activity;
        }

        /**
         * Null positions and those starting with dl_adr_VipTurnChap get no fallback. Other
         * positions read the disk copy under the mode-prefixed key and preload whatever list is
         * already in memory.
         */
        @Override
        public void onFailure(ApiError apiError, String str) {
            Log.d("adlist_dev", "request AdList onFailure===================================" + str);
            // Turn-chapter lists are never saved to disk, so there is no local copy to fall back
            // to.
            if (str == null || str.startsWith("dl_adr_VipTurnChap")) {
                return;
            }
            ReaderAdManager readerAdManager = ReaderAdManager.this;
            // The disk read finishes later and preloads by itself; the lookup just after only
            // catches a list that was already loaded.
            readerAdManager.readLocalAdConfig(this.activity, readerAdManager.getConfigKeyByModeTypeAndAdposition(str), str);
            List<AdListBean.DataBean.AdvertsBean> list = ReaderAdManager.this.mReaderAdConfig.get(str);
            if (list == null || list.isEmpty()) {
                return;
            }
            ReaderAdManager.this.preloadAd(this.activity, (ArrayList) list, str);
        }

        /**
         * An empty result falls back to the disk copy, just as a failure does. A non-empty result
         * is tagged with its position, filtered, stored, preloaded and saved.
         */
        @Override
        public void onSuccess(ArrayList<AdListBean.DataBean.AdvertsBean> arrayList, String str) {
            Log.d("adlist_dev", "request AdList onSuccess===================================" + str);
            if (arrayList == null || arrayList.isEmpty()) {
                if (str == null || str.startsWith("dl_adr_VipTurnChap")) {
                    return;
                }
                ReaderAdManager readerAdManager = ReaderAdManager.this;
                readerAdManager.readLocalAdConfig(this.activity, readerAdManager.getConfigKeyByModeTypeAndAdposition(str), str);
                List<AdListBean.DataBean.AdvertsBean> list = ReaderAdManager.this.mReaderAdConfig.get(str);
                if (list == null || list.isEmpty()) {
                    return;
                }
                ReaderAdManager.this.preloadAd(this.activity, (ArrayList) list, str);
                return;
            }
            // Each entry gets the position as adPosition. Entries with advertNum zero or less are
            // dropped unless advertClassify is 1; for example, (0, 2) is removed and (0, 1) is
            // kept.
            Iterator<AdListBean.DataBean.AdvertsBean> it = arrayList.iterator();
            while (it.hasNext()) {
                AdListBean.DataBean.AdvertsBean next = it.next();
                next.adPosition = str;
                if (next.advertNum <= 0 && next.advertClassify != 1) {
                    it.remove();
                }
            }
            // If the filter removed everything, the list from earlier stays in the map and nothing
            // is preloaded or saved.
            if (!arrayList.isEmpty()) {
                ReaderAdManager.this.mReaderAdConfig.put(str, arrayList);
                ReaderAdManager.this.preloadAd(this.activity, arrayList, str);
                // Turn-chapter results are kept in memory and preloaded but not written to disk.
                if (str == null || str.startsWith("dl_adr_VipTurnChap")) {
                    return;
                }
                ReaderAdManager readerAdManager2 = ReaderAdManager.this;
                readerAdManager2.saveAdConfigData(arrayList, readerAdManager2.getConfigKeyByModeTypeAndAdposition(str));
            }
        }
    }
}
