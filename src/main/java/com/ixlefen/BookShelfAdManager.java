/*
 * Loads bookshelf advertisements for up to three shelf positions and publishes each chosen ad on
 * the EventBus as a BookShelfAdResultEvent. A position's ad list is requested through
 * requestAdList, and AdListCallback branches on the returned advertClassify to a CPT direct
 * request, an SDK advertiser group or a CPM direct request. Direct results are filtered and cached
 * in advertCache under a position-and-type key, then their first entry is published. SDK groups
 * are cached in sdkAdvertiserCache. When a request yields nothing, showCachedAd falls back to the
 * inherited adListCache, and the CPT and CPM request stages are tracked through recordAdEvent.
 */
package com.ixlefen;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.zhuishushenqi.module.advert.AdvertAliasHelper;
import com.android.zhuishushenqi.module.advert.RecordAd;
import com.sollalix.zhuishushenqi.adcenter.bean.AdListBean;
import com.sollalix.zhuishushenqi.adcenter.bean.BookShelfAdResultEvent;
import com.sollalix.zhuishushenqi.adcenter.bean.DirectAdBean;
import com.sollalix.zhuishushenqi.model.AdvertData;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class BookShelfAdManager extends BaseAdManager {
    /**
     * Created lazily by getInstance and cleared by reset, so the next getInstance after a reset
     * builds a new manager with empty caches.
     */
    public static BookShelfAdManager instance;
    /**
     * Advertiser groups from AdvertiserUtils.groupAdvertisers, keyed by ad position; showSdkAd and
     * the SDK branch of AdListCallback read the first advertiser from here.
     */
    public HashMap<String, List<List<AdListBean.DataBean.AdvertsBean.Advertiser>>> sdkAdvertiserCache;
    /**
     * Direct ads keyed by buildAdCacheKey. The published first entry is removed from the stored
     * list after it is put here, so the cache holds only the remaining ads.
     */
    public HashMap<String, List<DirectAdBean.DataBean.AdvertsBean>> advertCache;

    /**
     * Double-checked lock on the class object, so concurrent first callers end up sharing one
     * manager built with the GlobalConfig context.
     */
    public static BookShelfAdManager getInstance() {
        if (instance == null) {
            synchronized (BookShelfAdManager.class) {
                if (instance == null) {
                    instance = new BookShelfAdManager(GlobalConfig.getInstance().getContext());
                }
            }
        }
        return instance;
    }


    /**
     * Receives the ad list result for one position. retryWhenEmpty plays no part in the branching
     * and is only forwarded into the SDK events this callback posts.
     */
    public class AdListCallback implements AdResultCallback<AdListBean.DataBean.AdvertsBean> {
        public boolean retryWhenEmpty = false;

        public AdListCallback() {
            this(false);
        }

        public AdListCallback(boolean retryEmpty) {
            this.retryWhenEmpty = retryEmpty;
        }

        @Override // com.ixlefen.AdResultCallback
        public void onSuccess(AdListBean.DataBean.AdvertsBean advertsBean, String adPosition) {
            // A null advertsBean never reaches the switch: while teenager mode is on nothing is
            // shown, otherwise the position falls back to showCachedAd.
            if (advertsBean != null) {
                // AdStateHolder.applyAdvertStrategy runs for every non-null result before the
                // branch on advertClassify.
                AdStateHolder.applyAdvertStrategy(advertsBean);
                switch (advertsBean.advertClassify) {
                    case 0:
                        Log.d("zhjunliu", "BookShelf Ad=============================CPT广告" + "adPosition========" + adPosition);
                        BookShelfAdManager.this.loadCptAd(adPosition);
                        return;
                    case 1:
                        Log.d("zhjunliu", "BookShelf Ad=============================SDK广告" + "adPosition========" + adPosition);
                        // Only a non-empty grouping replaces the cached entry. An empty one leaves
                        // an earlier group for this position in place, so the lookup below can
                        // still publish an advertiser from a previous response.
                        List<List<AdListBean.DataBean.AdvertsBean.Advertiser>> sdkAds = AdvertiserUtils.groupAdvertisers(advertsBean.advertisers);
                        if (sdkAds != null && !sdkAds.isEmpty()) {
                            BookShelfAdManager.this.sdkAdvertiserCache.put(adPosition, sdkAds);
                        }
                        AdListBean.DataBean.AdvertsBean.Advertiser sdkAdvertiser = AdvertiserUtils.getFirstAdvertiser(BookShelfAdManager.this.sdkAdvertiserCache.get(adPosition));
                        if (sdkAdvertiser != null) {
                            EventBus.getStore().post(new BookShelfAdResultEvent(1, adPosition, sdkAdvertiser, retryWhenEmpty));
                            return;
                        }
                        // With no advertiser cached for the position, nothing is posted and no
                        // fallback runs.
                        return;
                    case 2:
                        Log.d("zhjunliu", "BookShelf Ad=============================CPM广告" + "adPosition========" + adPosition);
                        BookShelfAdManager.this.loadCpmAd(adPosition);
                        return;
                    // Any other advertClassify value is ignored, with no fallback.
                    default:
                        return;
                }
            } else if (TeenagerModeHelper.isTeenagerModeOn()) {
            } else {
                showCachedAd(adPosition, retryWhenEmpty);
            }
        }

        @Override // com.ixlefen.AdResultCallback
        public void onFailure(ApiError requestError, String adPosition) {
            // A failed list request only logs and reports the position's record show; unlike a
            // null result, it does not try showCachedAd.
            Log.d("zhjunliu", "onFailure=======================AdList" + "======adPosition========" + adPosition);
            AdEventTracker.reportRecordShow(AdvertAliasHelper.getAdvertsType(adPosition));
        }
    }

    /**
     * Clears the processor's cached ads, then requests one list for each position the channel type
     * enables: 1 requests Bookshelf1, 2 adds Bookshelf5, and 3 adds Bookshelf9. Any other value
     * requests nothing, but the clear still happens.
     */
    public void loadShelfAds(int channelType) {
        Log.d("loadingShelfAd", "BookShelf loadingShelfAd=============================" + "adPosition========");
        BookShelfAdProcessor.getInstance().clearCachedAds();
        if (channelType != 1) {
            if (channelType != 2) {
                if (channelType == 3) {
                    requestAdList(new AdListCallback(), "dl_adr_Bookshelf1");
                    requestAdList(new AdListCallback(), "dl_adr_Bookshelf5");
                    requestAdList(new AdListCallback(), "dl_adr_Bookshelf9");
                    return;
                }
                return;
            }
            requestAdList(new AdListCallback(), "dl_adr_Bookshelf1");
            requestAdList(new AdListCallback(), "dl_adr_Bookshelf5");
            return;
        }
        requestAdList(new AdListCallback(), "dl_adr_Bookshelf1");
    }

    /**
     * Requests a single position; isCached becomes the callback's retryWhenEmpty flag, which is
     * carried by the SDK events it posts.
     */
    public void loadAd(String adPosition, boolean isCached) {
        requestAdList(new AdListCallback(isCached), adPosition);
    }

    @Override // com.ixlefen.BaseAdManager
    public void reset() {
        // These clears empty this old object's maps, and clearing instance makes later getInstance
        // calls build a new manager.
        adListCache.clear();
        this.advertCache.clear();
        instance = null;
        this.sdkAdvertiserCache.clear();
        BookShelfAdProcessor.getInstance().clearCachedAds();
    }

    public void showSdkAd(String adPosition) {
        if (TextUtils.isEmpty(adPosition)) {
            return;
        }
        // Reposts the first cached SDK advertiser with the retry flag set to true; with nothing
        // cached, it reports a record show instead.
        AdListBean.DataBean.AdvertsBean.Advertiser advertiser = AdvertiserUtils.getFirstAdvertiser(this.sdkAdvertiserCache.get(adPosition));
        if (advertiser != null) {
            EventBus.getStore().post(new BookShelfAdResultEvent(1, adPosition, advertiser, true));
        } else {
            AdEventTracker.reportRecordShow(AdvertAliasHelper.getAdvertsType(adPosition));
        }
    }

    /**
     * Keeps CPM and CPT lists for one position apart: for example ("dl_adr_Bookshelf1", 2) gives
     * "dl_adr_Bookshelf1-cpm", and any other type, including 0, gives "dl_adr_Bookshelf1-cpt".
     */
    public final String buildAdCacheKey(String adPosition, int adType) {
        if (adType == 2) {
            return adPosition + "-cpm";
        }
        return adPosition + "-cpt";
    }

    public final void loadCpmAd(final String adPosition) {
        // Tracks action 5 under type 1001 before the request. The outcome is then tracked as 6
        // when an ad is published, 7 when none survives and 8 on failure, and the last two fall
        // back to the cached ad list.
        recordAdEvent(5, 1001, adPosition);
        BookShelfAdManager.this.requestCpmDirectAd(null, adPosition, new ResponseCallback<DirectAdBean>() {
            @Override // com.ixlefen.ResponseCallback
            public void onSuccess(DirectAdBean data) {
                if (data != null) {
                    List<DirectAdBean.DataBean.AdvertsBean> adList = data.getAdList();
                    if (adList != null) {
                        // One timestamp is shared by every advert in this response.
                        String requestTime = AdvertReporter.currentTimeString();
                        Iterator<DirectAdBean.DataBean.AdvertsBean> iterator = adList.iterator();
                        while (iterator.hasNext()) {
                            DirectAdBean.DataBean.AdvertsBean advert = iterator.next();
                            advert.adType = 2;
                            advert.adposition = adPosition;
                            advert.requestTime = requestTime;
                            // Removal goes through the iterator, so the list can shrink while it
                            // is being walked.
                            if (AdValidator.isOutOfHours(advert) || AdValidator.isOutOfDateRange(advert)) {
                                iterator.remove();
                            }
                        }
                        // Adverts that the file cache's show records mark as having reached their
                        // limit are dropped next, so the logged size counts only what is left.
                        AdValidator.filterByShowLimit(adList, AdFileCache.getInstance().listAdBeans());
                        StringBuilder sb = new StringBuilder();
                        sb.append("去除展示次数到上限的广告条数===============================");
                        sb.append(adList.size());
                        sb.append("，==adposition=====");
                        sb.append(adPosition);
                        Log.d("zhjunliu", sb.toString());
                        if (!adList.isEmpty()) {
                            // The list is cached before its first element is removed, so
                            // advertCache keeps the same list object minus the ad being published
                            // now.
                            BookShelfAdManager.this.advertCache.put(BookShelfAdManager.this.buildAdCacheKey(adPosition, 2), adList);
                            DirectAdBean.DataBean.AdvertsBean adsBean = adList.get(0);
                            adList.remove(adsBean);
                            publishAdResult(adsBean, adPosition);
                            recordAdEvent(6, 1001, adPosition);
                            return;
                        }
                    }
                }
                showCachedAd(adPosition, false);
                recordAdEvent(7, 1001, adPosition);
            }

            @Override // com.ixlefen.ResponseCallback
            public void onFailure(ApiError requestError) {
                Log.d("zhjunliu", "onFailure=======================loadingCpmAd" + "======adPosition========" + adPosition);
                showCachedAd(adPosition, false);
                recordAdEvent(8, 1001, adPosition);
            }
        });
    }

    public final void loadCptAd(final String adPosition) {
        // Same flow and tracking as loadCpmAd, but under type 1000 and with no time or show-limit
        // filtering; the list is sorted by priority, and its first element after sorting is the
        // one published.
        recordAdEvent(5, 1000, adPosition);
        BookShelfAdManager.this.requestCptAds(null, adPosition, new ResponseCallback<DirectAdBean>() {
            @Override // com.ixlefen.ResponseCallback
            public void onSuccess(DirectAdBean data) {
                if (data != null) {
                    List<DirectAdBean.DataBean.AdvertsBean> adList = data.getAdList();
                    if (adList != null && !adList.isEmpty()) {
                        AdValidator.sortByPriority(adList);
                        for (DirectAdBean.DataBean.AdvertsBean advert : adList) {
                            advert.adType = 0;
                            advert.adposition = adPosition;
                        }
                        DirectAdBean.DataBean.AdvertsBean showAdvert = adList.get(0);
                        BookShelfAdManager.this.advertCache.put(BookShelfAdManager.this.buildAdCacheKey(adPosition, 0), adList);
                        adList.remove(showAdvert);
                        publishAdResult(showAdvert, adPosition);
                        recordAdEvent(6, 1000, adPosition);
                        return;
                    }
                }
                showCachedAd(adPosition, false);
                recordAdEvent(7, 1000, adPosition);
            }

            @Override // com.ixlefen.ResponseCallback
            public void onFailure(ApiError requestError) {
                Log.d("zhjunliu", "onFailure=======================loadingCptAd" + "======adPosition========" + adPosition);
                showCachedAd(adPosition, false);
                recordAdEvent(8, 1000, adPosition);
            }
        });
    }

    public final void recordAdEvent(int actionType, int adType, String adPosition) {
        // Maps the position to a number (Bookshelf1 to 5, Bookshelf5 to 6, Bookshelf9 to 7,
        // anything else to -1) and passes adType both as a number and as its decimal string; e.g.
        // (6, 1000, "dl_adr_Bookshelf5") records 6 with "1000".
        AdEventTracker.trackAdEvent(RecordAd.createRecordAd(adType, "dl_adr_Bookshelf1".equals(adPosition) ? 5 : "dl_adr_Bookshelf5".equals(adPosition) ? 6 : "dl_adr_Bookshelf9".equals(adPosition) ? 7 : -1, String.valueOf(adType)), actionType, null);
    }

    public final void showCachedAd(String adPosition, boolean retryWhenEmpty) {
        // Falls back to the ad list the base class cached for this position. With no entry it
        // returns silently, and if no weighted advertiser can be picked from the classified ones,
        // it reports a record show instead of posting.
        List<AdListBean.DataBean.AdvertsBean> dataBeans = adListCache.get(adPosition);
        if (dataBeans == null) {
            return;
        }
        AdListBean.DataBean.AdvertsBean.Advertiser advertiser = AdValidator.pickWeightedAdvertiser(AdValidator.getClassifiedAdvertisers(dataBeans));
        if (advertiser != null) {
            EventBus.getStore().post(new BookShelfAdResultEvent(1, adPosition, advertiser, retryWhenEmpty));
        } else {
            AdEventTracker.reportRecordShow(AdvertAliasHelper.getAdvertsType(adPosition));
        }
    }

    /**
     * Posts a type 2 event carrying the converted AdvertData. A CPM advert has its show recorded
     * in AdFileCache before the null check on the conversion, so the count rises even when no
     * event is posted.
     */
    public final void publishAdResult(DirectAdBean.DataBean.AdvertsBean advertsBean, String adPosition) {
        if (advertsBean == null || TextUtils.isEmpty(adPosition)) {
            return;
        }
        AdvertData advertData = AdValidator.toAdvertData(advertsBean, adPosition);
        if (advertsBean.adType == 2) {
            AdFileCache.getInstance().recordShow(advertsBean.advId);
        }
        if (advertData == null) {
            return;
        }
        EventBus.getStore().post(new BookShelfAdResultEvent(2, adPosition, advertData));
    }

    public BookShelfAdManager(Context context) {
        super(context);
        this.sdkAdvertiserCache = new HashMap<>();
        this.advertCache = new HashMap<>();
    }}
