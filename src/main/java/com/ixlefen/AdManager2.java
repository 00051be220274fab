/*
 * Chooses and delivers an advert for a screen slot. loadAd checks that ads are allowed, fetches
 * the slot's configuration, and handleAdClassify sends it down one of three paths: a detail direct
 * ad, a page direct ad, or a weighted pick among third-party advertisers. Direct-ad responses come
 * back through DetailAdCallback or PageAdCallback, which call back into pickAdvert and deliverAd,
 * and a chosen ad becomes an Advert in showAdvert. Results reach the caller only through the
 * single listener field, read when each path finishes, so a later loadAd or clearListener changes
 * who hears about an earlier pending request.
 */
package com.ixlefen;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.sollalix.zhuishushenqi.adcenter.bean.AdListBean;
import com.sollalix.zhuishushenqi.adcenter.bean.AdShowBean;
import com.sollalix.zhuishushenqi.adcenter.bean.DirectAdBean;
import com.sollalix.zhuishushenqi.model.Advert;
import com.sollalix.zhuishushenqi.model.AdvertData;
import com.sollalix.zhuishushenqi.model.MyApkAdvert;
import com.sollalix.zhuishushenqi.model.MyUrlAdvert;
import com.talvavan.analysis.sensors.model.SingleCommonDataBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdManager2 extends BaseAdManager {
    public AdDisplayListener listener;
    public HashMap<String, List<DirectAdBean.DataBean.AdvertsBean>> adCache = new HashMap();
    public static AdManager2 instance;

    /**
     * In this class status 0 is sent only right before onAdReady, and the no-ad and failure paths
     * send status 8 without calling onAdReady.
     */
    public interface AdDisplayListener {
        void onAdReady(Advert ad);

        void onAdStatus(int status);
    }

    public AdManager2(Context context) {
        super(context);
    }

    // Static bridges used by the request callbacks
    public static DirectAdBean.DataBean.AdvertsBean selectAdvert(AdManager2 manager, DirectAdBean direct, String alias, int screenType) {
        return manager.pickAdvert(direct, alias, screenType);
    }

    public static void dispatchAdResult(AdManager2 manager, DirectAdBean.DataBean.AdvertsBean ad, String alias, String position, AdResultCallback callback) {
        manager.deliverAd(ad, alias, position, callback);
    }

    public static AdDisplayListener listenerOf(AdManager2 manager) {
        return manager.listener;
    }

    public static boolean tryLocalAd(AdManager2 manager, String alias, String adPosition) {
        return manager.tryShowLocalAd(alias, adPosition);
    }

    public static void classifyAndLoad(AdManager2 manager, AdListBean.DataBean.AdvertsBean bean, String alias, String adPosition, String position) {
        manager.handleAdClassify(bean, alias, adPosition, position);
    }

    public static void presentAdvert(AdManager2 manager, DirectAdBean.DataBean.AdvertsBean ad, String alias, String adPosition) {
        manager.showAdvert(ad, alias, adPosition);
    }

    /**
     * Creates the instance on the first call only; the Context given then is the one kept, and
     * contexts passed later are ignored.
     */
    public static AdManager2 getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager2(context);
        }
        return instance;
    }

    /** The slots' advert configurations cached by this shared manager, by slot. */
    public HashMap<String, List<AdListBean.DataBean.AdvertsBean>> getAdCache() {
        return adListCache;
    }

    /**
     * Requests still pending find no listener when they finish and report nothing.
     */
    public void clearListener() {
        this.listener = null;
    }

    /**
     * Screen type 0 takes pickBestAd's single best in-date ad, and type 2 takes the first ad left
     * by filterAvailableAds; any other type, or a null or empty list, gives null.
     */
    public final DirectAdBean.DataBean.AdvertsBean pickAdvert(DirectAdBean direct, String alias, int screenType) {
        if (direct == null || direct.getAdList() == null || direct.getAdList().isEmpty()) {
            return null;
        }
        List<DirectAdBean.DataBean.AdvertsBean> adList = direct.getAdList();
        DirectAdBean.DataBean.AdvertsBean chosen = null;
        if (screenType == 0) {
            chosen = pickBestAd(direct.getAdList(), alias);
        } else if (screenType == 2) {
            List<DirectAdBean.DataBean.AdvertsBean> available = filterAvailableAds(adList, alias);
            if (available != null && !available.isEmpty()) {
                chosen = available.get(0);
            }
        }
        return chosen;
    }

    /**
     * AdListBeanHelper.onAdvertLoaded is called first for every classify value. Classify 0 loads a
     * detail direct ad, 1 makes a weighted third-party advertiser pick, 2 loads a page direct ad,
     * and any other value reports status 8.
     */
    public final void handleAdClassify(AdListBean.DataBean.AdvertsBean bean, String alias, String adPosition, String position) {
        AdListBeanHelper.onAdvertLoaded(bean);
        if (bean.advertClassify == 0) {
            loadDetailAd(alias, adPosition, position);
        } else if (bean.advertClassify == 1) {
            pickAdvertiserAndShow(bean, adPosition);
        } else if (bean.advertClassify == 2) {
            loadPageAd(alias, adPosition, position);
        } else if (this.listener != null) {
            this.listener.onAdStatus(8);
        }
    }

    /**
     * Every ad, kept or not, is stamped as page type 2 with the slot alias; showAdvert later uses
     * that type to decide whether to record a show. Example: with everyoneLimit 3, an ad shown
     * twice is kept and one shown three times is dropped. An ad with no show record passes the
     * limit check. Input order is preserved.
     */
    public final List<DirectAdBean.DataBean.AdvertsBean> filterAvailableAds(List<DirectAdBean.DataBean.AdvertsBean> adsList, String alias) {
        List<DirectAdBean.DataBean.AdvertsBean> filtered = new ArrayList();
        for (DirectAdBean.DataBean.AdvertsBean ad : adsList) {
            ad.adType = 2;
            ad.positionAlias = alias;
            AdShowBean adShowBean = AdFileCache.getInstance().readAdBean(ad.advId);
            // Skip ads over their per-user show limit or outside their schedule
            if ((adShowBean == null || adShowBean.showNum < ad.everyoneLimit) && !AdValidator.isOutOfDateRange(ad) && !AdValidator.isOutOfHours(ad)) {
                filtered.add(ad);
            }
        }
        return filtered;
    }

    /**
     * Keeps the in-date ad with the lowest priority number; on equal priority an earlier or equal
     * begin time replaces the current best. Example: priorities 3, 1, 1, the last two with the
     * same begin time. The first becomes best, the second replaces it because 1 is below 3, and
     * the third replaces that because its begin time is not later. Hours and show limits are not
     * checked here. The result is null when no ad is in date.
     */
    public final DirectAdBean.DataBean.AdvertsBean pickBestAd(List<DirectAdBean.DataBean.AdvertsBean> adsList, String alias) {
        DirectAdBean.DataBean.AdvertsBean best = null;
        for (DirectAdBean.DataBean.AdvertsBean ad : adsList) {
            ad.adType = 0;
            ad.positionAlias = alias;
            if (best == null) {
                if (!AdValidator.isOutOfDateRange(ad)) {
                    best = ad;
                }
            } else if (best.priority > ad.priority) {
                if (!AdValidator.isOutOfDateRange(ad)) {
                    best = ad;
                }
            } else if (best.priority == ad.priority) {
                long bestBegin = AdValidator.parseBeginTimeMillis(best);
                if (AdValidator.parseBeginTimeMillis(ad) <= bestBegin && !AdValidator.isOutOfDateRange(ad)) {
                    best = ad;
                }
            }
        }
        return best;
    }

    /**
     * Copies the ad into an AdvertData and wraps it by jump type. "web" in any case gives a URL
     * advert, "apk" gives an APK advert, and any other value gives none and status 8. With no
     * listener, nothing is reported and no show is recorded.
     */
    public final void showAdvert(DirectAdBean.DataBean.AdvertsBean ad, String alias, String adPosition) {
        AdvertData advertData = new AdvertData();
        advertData.adPosition = alias;
        advertData.setImg(ad.img);
        advertData.setTitle(ad.title);
        advertData.setDesc(ad.desc);
        advertData.setUrl(ad.url);
        advertData.set_id(ad.advId);
        advertData.setIsApk(TextUtils.equals("apk", ad.jumpType));
        advertData.setApkSize(ad.apkSize);
        advertData.setPriority(ad.priority);
        advertData.setInsideLink(ad.insideLink);
        advertData.setType(ad.type);
        advertData.setShowAt(new String[]{ad.positionAlias});
        advertData.setScreenAdIcon(ad.screenAdIcon);
        advertData.smallAppUrl = ad.smallAppUrl;
        advertData.beginTime = ad.beginTime;
        advertData.endTime = ad.endTime;
        String jt = ad.jumpType;
        advertData.jumpType = jt;
        int adt = ad.adType;
        advertData.adType = adt;
        advertData.ownerId = ad.advertOwnerId;
        advertData.productId = ad.productId;
        advertData.planId = ad.planId;
        advertData.adType = adt;
        advertData.requestTime = ad.requestTime;
        advertData.targetPageDesc = ad.targetPageDesc;
        advertData.targetPageImg = ad.targetPageImg;
        advertData.fileUrl = ad.fileUrl;
        advertData.advType = ad.advType;
        Advert advert = null;
        if ("web".equalsIgnoreCase(jt) || "web".equalsIgnoreCase(ad.jumpType)) {
            advert = new MyUrlAdvert();
        } else if ("apk".equalsIgnoreCase(ad.jumpType)) {
            advert = new MyApkAdvert();
        }
        if (advert != null) {
            advert.setData(advertData);
            advert.setPosition(adPosition);
        }
        if (this.listener == null || advert == null) {
            if (this.listener != null) {
                this.listener.onAdStatus(8);
            }
        } else {
            this.listener.onAdStatus(0);
            this.listener.onAdReady(advert);
            if (ad.adType == 2) {
                // Only page ads (adType 2) are counted. The count is keyed by advId, the same key
                // filterAvailableAds reads to compare showNum with everyoneLimit.
                AdFileCache.getInstance().recordShow(advert.get_id());
            }
        }
    }

    /**
     * Saves the book info under position when a book id is given. The listener is installed before
     * any check, so even a refused request reports to it. Ads are fetched only when the account
     * allows them, the alias's switch is on and the user is not a monthly subscriber; otherwise
     * status 8 is sent at once.
     */
    public void loadAd(final String bookId, AdDisplayListener listener, final String alias, final String adPosition, final String position) {
        if (!TextUtils.isEmpty(bookId)) {
            SensorsBookInfoHelper.saveToMemory(position, new SingleCommonDataBean(bookId));
        }
        this.listener = listener;
        if (AccountManager.isAdAllowed(this.context) && AppConfigUtil.isSwitchOn(this.context, alias) && !ReaderManager.getInstance().isMonthlySubscriber()) {
            fetchAdList(bookId, new AdResultCallback<AdListBean.DataBean.AdvertsBean>() {
                @Override
                public void onSuccess(AdListBean.DataBean.AdvertsBean advertsBean, String s) {
                    if (advertsBean == null) {
                        // Fall back to a locally cached advertiser list unless teenager mode is on
                        if ((TeenagerModeHelper.isTeenagerModeOn() || !tryShowLocalAd(s, position)) && AdManager2.this.listener != null) {
                            AdManager2.this.listener.onAdStatus(8);
                        }
                        return;
                    }
                    // bookId fills the position parameter here. loadDetailAd and loadPageAd pass
                    // it on as the request's book id and as the tracked event position.
                    handleAdClassify(advertsBean, s, position, bookId);
                }

                @Override
                public void onFailure(ApiError error, String s) {
                    if (AdManager2.this.listener != null) {
                        AdManager2.this.listener.onAdStatus(8);
                    }
                }
            }, adPosition);
        } else if (this.listener != null) {
            this.listener.onAdStatus(8);
        }
    }

    /**
     * A null ad or a missing callback falls back to the alias's cached advertiser list, and
     * tryShowLocalAd's result is not checked. Otherwise onSuccess is posted to the handler instead
     * of being called inside this method.
     */
    public final void deliverAd(final DirectAdBean.DataBean.AdvertsBean ad, final String alias, final String position, final AdResultCallback<DirectAdBean.DataBean.AdvertsBean> callback) {
        if (ad == null || callback == null) {
            tryShowLocalAd(alias, position);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(ad, alias);
                }
            });
        }
    }

    public final void pickAdvertiserAndShow(AdListBean.DataBean.AdvertsBean bean, String adPosition) {
        // Join the advertisers' show rates as "r1:r2:..." for the weighted pick
        String weights = null;
        for (AdListBean.DataBean.AdvertsBean.Advertiser adv : bean.advertisers) {
            if (TextUtils.isEmpty(weights)) {
                weights = "" + adv.showAdRate;
            } else {
                weights = weights + ":" + adv.showAdRate;
            }
        }
        // -1 means nothing was picked; any other result is treated as 1-based. Example: rates 30
        // and 70 give "30:70", and a pick of 2 becomes index 1, the second advertiser. A result
        // outside 1 to size loads nothing and reports no status.
        int index = WeightedPicker.pickWeightedFlag(weights, bean.advertisers.size());
        if (index == -1) {
            if (this.listener != null) {
                this.listener.onAdStatus(8);
            }
            return;
        }
        index--;
        if (index >= 0 && index < bean.advertisers.size()) {
            AdListBean.DataBean.AdvertsBean.Advertiser advertiser = bean.advertisers.get(index);
            AdLoaderFactory.getInstance().loadThirdPartyAd(this.context, adPosition, Integer.valueOf(advertiser.advertiserType), advertiser.advertiserAppId, advertiser.showAdId);
        }
    }

    /**
     * Tracks the page-ad request under event 1001: step 5 before the request, 6 when an ad
     * arrives, 7 when none arrives, and 8 on failure. PageAdCallback also records step 7 when its
     * pick comes up empty.
     */
    public final void loadPageAd(final String alias, final String adPosition, final String position) {
        AdEventTracker.reportRecordAd(1001, adPosition, String.valueOf(1001), position, 5);
        requestPageAd(position, alias, adPosition, new AdResultCallback<DirectAdBean.DataBean.AdvertsBean>() {
            @Override
            public void onSuccess(DirectAdBean.DataBean.AdvertsBean ad, String s) {
                if (ad != null) {
                    AdEventTracker.reportRecordAd(1001, adPosition, String.valueOf(1001), position, 6);
                    showAdvert(ad, s, adPosition);
                    return;
                }
                AdEventTracker.reportRecordAd(1001, adPosition, String.valueOf(1001), position, 7);
                if (listener != null) {
                    listener.onAdStatus(8);
                }
            }

            @Override
            public void onFailure(ApiError error, String s) {
                AdEventTracker.reportRecordAd(1001, adPosition, String.valueOf(1001), position, 8);
                if (listener != null) {
                    listener.onAdStatus(8);
                }
            }
        });
    }

    public void requestPageAd(String bookId, String alias, String adPosition, AdResultCallback<DirectAdBean.DataBean.AdvertsBean> callback) {
        fetchPageDirectAd(bookId, alias, new PageAdCallback(this, callback, alias, adPosition, bookId));
    }

    /**
     * Follows the same flow as loadPageAd under event 1000. The difference is that a null ad
     * records no step here, because DetailAdCallback records step 7, and a failure's message is
     * also logged.
     */
    public final void loadDetailAd(final String alias, final String adPosition, final String position) {
        AdEventTracker.reportRecordAd(1000, adPosition, String.valueOf(1000), position, 5);
        requestDetailAd(position, alias, adPosition, new AdResultCallback<DirectAdBean.DataBean.AdvertsBean>() {
            @Override
            public void onSuccess(DirectAdBean.DataBean.AdvertsBean ad, String s) {
                if (ad != null) {
                    AdEventTracker.reportRecordAd(1000, adPosition, String.valueOf(1000), position, 6);
                    showAdvert(ad, s, adPosition);
                } else if (listener != null) {
                    listener.onAdStatus(8);
                }
            }

            @Override
            public void onFailure(ApiError error, String s) {
                AdEventTracker.reportRecordAd(1000, adPosition, String.valueOf(1000), position, 8);
                if (error != null) {
                    Log.e("berlin", "loadingBookDetailDirectAd---" + error.getMessage() + "--adpostiion:" + s);
                }
                if (listener != null) {
                    listener.onAdStatus(8);
                }
            }
        });
    }

    public void requestDetailAd(String bookId, String alias, String adPosition, AdResultCallback<DirectAdBean.DataBean.AdvertsBean> callback) {
        fetchDetailDirectAd(bookId, alias, new DetailAdCallback(this, callback, alias, adPosition, bookId));
    }

    /**
     * Takes the configuration cached for the alias. The first entry with classify 1 gets a
     * weighted advertiser pick and the method returns true, even if that pick then loads nothing.
     * It returns false when there is no cache, no list for the alias, or no classify 1 entry.
     */
    public final boolean tryShowLocalAd(String alias, String adPosition) {
        if (this.adListCache == null) {
            return false;
        }
        List<AdListBean.DataBean.AdvertsBean> advertsBeans = this.adListCache.get(alias);
        if (advertsBeans == null || advertsBeans.isEmpty()) {
            return false;
        }
        for (AdListBean.DataBean.AdvertsBean bean : advertsBeans) {
            if (bean.advertClassify == 1) {
                pickAdvertiserAndShow(bean, adPosition);
                return true;
            }
        }
        return false;
    }
}
