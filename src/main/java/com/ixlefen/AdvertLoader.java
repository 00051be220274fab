/*
 * Loads and shows one floating ad per alias at a time, coordinated through the shared loadState
 * and lastLoadTime. loadFloatAd passes the canLoad gate, marks the load as in progress and
 * requests the ad configuration. The returned entry is routed by its classify value to a CPT
 * direct-ad request, a third-party advertiser SDK, or a direct-ad request. Direct ads are stamped,
 * filtered, sorted and picked, then wrapped in an Advert and posted on the event bus from the main
 * thread. Failed direct requests fall back to a weighted pick from adCache, and each outcome
 * branch ends by setting loadState to LOADED, FINISH or IDLE.
 */
package com.ixlefen;

import android.content.Context;
import android.text.TextUtils;

import com.android.zhuishushenqi.module.advert.AdvertAliasHelper;
import com.android.zhuishushenqi.module.advert.RecordAd;
import com.sollalix.zhuishushenqi.adcenter.bean.AdListBean;
import com.sollalix.zhuishushenqi.adcenter.bean.DirectAdBean;
import com.sollalix.zhuishushenqi.advert.Gdt.GdtAdvertContainer;
import com.sollalix.zhuishushenqi.advert.toutiao.TouTiaoAdverContainer;
import com.sollalix.zhuishushenqi.model.Advert;
import com.sollalix.zhuishushenqi.model.AdvertData;
import com.sollalix.zhuishushenqi.model.MyApkAdvert;
import com.sollalix.zhuishushenqi.model.MyUrlAdvert;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 书架浮窗广告数据拉取
 */
public class AdvertLoader extends BaseAdManager {

    public static final String TAG = "yc0";

    /**
     * Alias that mapPosition renames to bookshelf_float; every other alias is used as the position
     * unchanged.
     */
    private static final String AD_BOOK_SHELF_FLOAT = "dl_adr_buoy";

    private final int AD_STATE_IDLE = 0; // 空闲
    private final int AD_STATE_LOADING = 1; // 加载中
    private final int AD_STATE_LOADED = 2; // 已加载：准备展示
    private final int AD_STATE_FINISH = 3; // 结束：已展示，或者不再展示

    /**
     * Ids of CPT ads already picked; null until addShownAd first adds one, and emptied by
     * pickAdvert once every candidate has been shown.
     */
    public Set<String> shownAdIds;

    /**
     * Wall-clock millis of the latest load attempt or result, read by canLoad; 0 after reset,
     * which lets the next load through at once.
     */
    public long lastLoadTime = 0;

    public int loadState = AD_STATE_IDLE;

    public AdvertLoader(Context context) {
        super(context);
    }

    /**
     * 请求浮窗广告配置，并按广告类型分发
     */
    public void loadFloatAd(final String adAlias) {

        if (!canLoad()) {
            return;
        }

        // Setting LOADING and the time before the request means a second call during the request
        // is refused by canLoad.
        setLoadState(AD_STATE_LOADING);
        setLoadTime(System.currentTimeMillis());

        requestAd(new AdResultCallback<AdListBean.DataBean.AdvertsBean>() {
            @Override
            public void onSuccess(AdListBean.DataBean.AdvertsBean advert, String type) {

                if (advert == null) {
                    setLoadState(AD_STATE_FINISH);
                    return;
                }

                // The callback's type string, not adAlias, is what the following steps use as the
                // alias and position.
                handleAdClick(advert, type);
            }

            @Override
            public void onFailure(ApiError error, String type) {
                Logger4.logDebug(TAG, "loadFloatAd fail");
                setLoadState(AD_STATE_FINISH);
            }
        }, adAlias);
    }

    /**
     * Routes a configuration entry by advertClassify: 0 loads CPT ads, 1 picks a third-party
     * advertiser from the entry, 2 loads direct ads; any other value returns the state to IDLE so
     * a later call can load again.
     */
    public final void handleAdClick(AdListBean.DataBean.AdvertsBean advert, String adAlias) {

        int adClassify = advert.advertClassify;

        switch (adClassify) {
            case 0:
                loadCptAd(adAlias);
                break;
            case 1:
                showAdvertiser(advert, adAlias);
                break;
            case 2:
                loadDirectAd(adAlias);
                break;
            default:
                setLoadState(AD_STATE_IDLE);
                break;
        }
    }

    /**
     * Example: lastLoadTime 10,000 and now 10,600 give an interval of 600, so the load is refused;
     * from 11,000 on it passes. Math.abs counts a clock set backwards as elapsed time, and LOADED
     * or FINISH block nothing beyond the interval.
     */
    public final boolean canLoad() {

        // 无加载中，则可加载
        if (AD_STATE_LOADING == loadState) {
            return false;
        }

        // 与上次加载时间隔大于1s，则可加载
        long loadInterval = Math.abs(System.currentTimeMillis() - lastLoadTime);

        return loadInterval >= 1000; // 1s
    }

    public final String mapPosition(String adAlias) {

        return AD_BOOK_SHELF_FLOAT.equals(adAlias) ? "bookshelf_float" : adAlias;
    }

    public final void setLoadState(int state) {

        // 赋值
        loadState = state;
    }

    public final void setLoadTime(long time) {
        lastLoadTime = time;
    }

    /**
     * Requests CPT ads, reporting stat action 5 before the request, 6 when a list arrives, 7 when
     * the response has no list and 8 on failure, all under type 1000; both failure paths fall back
     * through onDirectAdError.
     */
    public final void loadCptAd(final String adAlias) {

        // 开始请求
        recordAdShow(1000, adAlias, 5);

        requestCptAds("", adAlias, new ResponseCallback<DirectAdBean>() {

            @Override
            public void onSuccess(DirectAdBean directAdBean) {
                List<DirectAdBean.DataBean.AdvertsBean> adList = directAdBean != null ? directAdBean.getAdList() : null;
                if (adList != null) {
                    recordAdShow(1000, adAlias, 6);
                    onDirectCptAdLoaded(adList, adAlias);
                } else {
                    recordAdShow(1000, adAlias, 7);
                    onDirectAdError(0, adAlias);
                }
            }

            @Override
            public void onFailure(ApiError error) {
                recordAdShow(1000, adAlias, 8);
                onDirectAdError(0, adAlias);
            }
        });
    }

    /**
     * Processes the list in place: each ad is stamped with type 0, the alias and one shared
     * request time, ads outside their date range are dropped, and the rest are sorted before
     * pickAdvert rotates through them.
     */
    public final void onDirectCptAdLoaded(List<DirectAdBean.DataBean.AdvertsBean> adList, String adAlias) {

        Logger4.logDebug(TAG, "onDirectCptAdLoaded adAlias:" + adAlias);

        setLoadTime(System.currentTimeMillis());

        // 数据有误
        if (adList == null || TextUtils.isEmpty(adAlias)) {
            setLoadState(AD_STATE_FINISH);
            return;
        }

        // 数据处理
        String requestTime = AdvertReporter.currentTimeString();

        Iterator<DirectAdBean.DataBean.AdvertsBean> iterator = adList.iterator();
        while (iterator.hasNext()) {
            DirectAdBean.DataBean.AdvertsBean adBean = iterator.next();

            adBean.adType = 0;
            adBean.adposition = adAlias;
            adBean.requestTime = requestTime;

            if (AdValidator.isOutOfDateRange(adBean)) {
                // Removing through the iterator avoids the ConcurrentModificationException that
                // list.remove inside the loop would cause.
                iterator.remove();
            }
        }

        sortAdverts(adList);

        DirectAdBean.DataBean.AdvertsBean adBean = pickAdvert(adList);

        // 没广告则结束
        if (adBean == null) {
            setLoadState(AD_STATE_FINISH);
        } else {
            showAd(adBean, adAlias);
        }
    }



    /**
     * Same flow as loadCptAd under stat type 1001, with 2 passed to onDirectAdError, where it
     * appears only in the log.
     */
    public final void loadDirectAd(final String adAlias) {

        // 开始请求
        recordAdShow(1001, adAlias, 5);

        requestDirectAds("", adAlias, new ResponseCallback<DirectAdBean>() {

            @Override
            public void onSuccess(DirectAdBean directAdBean) {
                List<DirectAdBean.DataBean.AdvertsBean> adList = directAdBean != null ? directAdBean.getAdList() : null;
                if (adList != null) {
                    recordAdShow(1001, adAlias, 6);
                    onDirectAdLoaded(adList, adAlias);
                } else {
                    recordAdShow(1001, adAlias, 7);
                    onDirectAdError(2, adAlias);
                }
            }

            @Override
            public void onFailure(ApiError error) {
                recordAdShow(1001, adAlias, 8);
                onDirectAdError(2, adAlias);
            }
        });
    }

    /**
     * A null adCache returns the state to IDLE so a later load may retry, while an alias with no
     * cached entries ends in FINISH; otherwise a weighted pick from the cached entries goes
     * through showAdvertiser.
     */
    public final void onDirectAdError(int adType, String adAlias) {

        Logger4.logDebug(TAG, "onDirectAdError adType:" + adType + ",adAlias:" + adAlias);

        setLoadTime(System.currentTimeMillis());

        // 异常,无缓存
        if (adCache == null) {
            setLoadState(AD_STATE_IDLE);
            return;
        }

        // 异常，有缓存，则取出缓存数据
        List<AdListBean.DataBean.AdvertsBean> newList = adCache.get(adAlias);

        if (CollectionUtils.isEmpty(newList)) {
            setLoadState(AD_STATE_FINISH);
            return;
        }

        // 从缓存中选择广告
        AdListBean.DataBean.AdvertsBean advert = AdValidator.pickWeightedAd(newList);

        if (advert != null) {
            showAdvertiser(advert, adAlias);
        } else {
            setLoadState(AD_STATE_FINISH);
        }
    }

    /**
     * Unlike the CPT path, ads also drop out when outside their hours and are filtered against the
     * show limits of the beans held by AdFileCache, and the first ad after sorting is shown with
     * no rotation through shownAdIds.
     */
    public final void onDirectAdLoaded(List<DirectAdBean.DataBean.AdvertsBean> adList, String adAlias) {

        setLoadTime(System.currentTimeMillis());

        if (adList == null || TextUtils.isEmpty(adAlias)) {
            setLoadState(AD_STATE_FINISH);
            return;
        }

        // 数据处理
        String requestTime = AdvertReporter.currentTimeString();

        Iterator<DirectAdBean.DataBean.AdvertsBean> iterator = adList.iterator();
        while (iterator.hasNext()) {
            DirectAdBean.DataBean.AdvertsBean adBean = iterator.next();

            adBean.adType = 2;
            adBean.adposition = adAlias;
            adBean.requestTime = requestTime;

            if (AdValidator.isOutOfHours(adBean) || AdValidator.isOutOfDateRange(adBean)) {
                iterator.remove();
            }
        }

        AdValidator.filterByShowLimit(adList, AdFileCache.getInstance().listAdBeans());

        sortAdverts(adList);

        DirectAdBean.DataBean.AdvertsBean adBean = CollectionUtils.isEmpty(adList) ? null : adList.get(0);

        if (adBean == null) {
            setLoadState(AD_STATE_FINISH);
        } else {
            showAd(adBean, adAlias);
        }
    }

    /**
     * Picks one advertiser by weight from the entry; the state becomes LOADED before dispatch, so
     * an advertiser type other than 1 or 3 leaves it LOADED with nothing requested.
     */
    public final void showAdvertiser(AdListBean.DataBean.AdvertsBean advert, String adAlias) {

        setLoadTime(System.currentTimeMillis());

        if (advert == null) {
            setLoadState(AD_STATE_FINISH);
            return;
        }

        // 选择广告商
        AdListBean.DataBean.AdvertsBean.Advertiser advertiser =
                AdValidator.pickWeightedAdvertiser(advert.advertisers);

        if (advertiser == null) {
            setLoadState(AD_STATE_FINISH);
            return;
        }

        setLoadState(AD_STATE_LOADED);

        String position = mapPosition(adAlias);

        int advertiserType = advertiser.getAdvertiserTypeInt();

        switch (advertiserType) {
            case 1: // 广点通
                new GdtAdvertContainer().requestAd(context, position,
                        advertiser.advertiserAppId,
                        advertiser.showAdId);
                break;
            case 3: // 头条
                // The two SDK containers take the app id, ad id and position in different argument
                // orders.
                new TouTiaoAdverContainer().requestAd(context, advertiser.advertiserAppId,
                        advertiser.showAdId, position);
                break;
            default:
                break;
        }
    }

    /**
     * Takes the first ad in sorted order whose id is not yet in shownAdIds; when none qualifies,
     * the record is cleared and the first ad taken. Example: for A, B, C with A shown, B is picked
     * and the record becomes {A, B}; with all three shown it resets to {A}.
     */
    public final DirectAdBean.DataBean.AdvertsBean pickAdvert(List<DirectAdBean.DataBean.AdvertsBean> adList) {

        if (CollectionUtils.isEmpty(adList)) {
            return null;
        }

        // 过滤已展示
        DirectAdBean.DataBean.AdvertsBean adbean = null;
        if (!CollectionUtils.isEmpty(shownAdIds)) {

            for (DirectAdBean.DataBean.AdvertsBean item : adList) {
                if (item != null && !isShown(item)) {
                    adbean = item;
                    break;
                }
            }
        }

        // 无未展示的：清空记录，取第一个
        if (adbean == null) {
            clearShownAds();
            adbean = adList.get(0);
        }

        // 写入展示id
        if (adbean != null) {
            addShownAd(adbean.advId);
        }

        return adbean;
    }

    /**
     * Builds the render object and posts it to the event bus as an AdvertBundle; a jumpType of apk
     * in any letter case selects MyApkAdvert, anything else MyUrlAdvert.
     */
    public final void showAd(DirectAdBean.DataBean.AdvertsBean adBean, String adAlias) {

        setLoadState(AD_STATE_LOADED);

        String position = mapPosition(adAlias);

        AdvertData data = AdValidator.toAdvertData(adBean, adAlias);

        // 渲染对象
        Advert advert;
        if ("apk".equalsIgnoreCase(adBean.jumpType)) {
            advert = new MyApkAdvert();
        } else {
            advert = new MyUrlAdvert();
        }
        advert.setData(data);
        advert.setPosition(position);

        // Posting is kept on the main thread: done directly when already there, otherwise handed
        // to MainThreadRunner.
        if (ActivityUtils.isMainThread()) {

            EventBus.getStore().post(new AdvertBundle(advert, position));
        } else {

            MainThreadRunner.post(new Runnable() {
                @Override
                public void run() {

                    EventBus.getStore().post(new AdvertBundle(advert, position));
                }
            });
        }
    }

    public final void clearShownAds() {

        // 清除已展示
        if (shownAdIds != null) {
            shownAdIds.clear();
        }
    }

    /**
     * Lets the next canLoad pass at once; shownAdIds is left as it is, so CPT rotation continues.
     */
    public void reset() {

        // 清除加载状态与加载间隔
        loadState = AD_STATE_IDLE;
        lastLoadTime = 0;
    }

    /**
     * Builds a record whose type id, data id and show id are all the decimal adType, for example
     * "1000", and reports it with the stat action through AdStatHelper.reportDefaultError.
     */
    public final void recordAdShow(int adType, String adSlot, int statAction) {
        String rid = String.valueOf(adType);

        RecordAd advert = RecordAd.createRecordAd(adType, AdvertAliasHelper.getAdvertsType(adSlot), rid);

        // 设置广告位
        advert.setPosition(mapPosition(adSlot));

        AdvertData data = advert.getData();
        if (data != null) {
            data.set_id(rid);
        }

        advert.setAdvertShowId(rid);
        AdStatHelper.reportDefaultError(advert, statAction);
    }

    /**
     * Sorts in place by ascending priority, breaking ties by the earlier parsed begin time.
     * Example: X (priority 1, begin 500), Y (priority 1, begin 300) and Z (priority 0) end up as
     * Z, Y, X. Collections.sort is stable, so fully equal ads keep their order.
     */
    public final void sortAdverts(List<DirectAdBean.DataBean.AdvertsBean> adList) {

        int avdListSize = CollectionUtils.size(adList);

        // 1.少于两个元素
        if (avdListSize < 2) {
            return;
        }

        // 2.排序处理
        Collections.sort(adList, new Comparator<DirectAdBean.DataBean.AdvertsBean>() {
            @Override
            public int compare(DirectAdBean.DataBean.AdvertsBean ad1,
                               DirectAdBean.DataBean.AdvertsBean ad2) {
                int p1 = ad1.priority;
                int p2 = ad2.priority;
                if (p1 < p2) {
                    return -1;
                } else {
                    if (p1 > p2) {
                        return 1;
                    } else {
                        long beginTime1 = AdValidator.parseBeginTimeMillis(ad1);
                        long beginTime2 = AdValidator.parseBeginTimeMillis(ad2);
                        return (beginTime1 < beginTime2) ? -1 : ((beginTime1 == beginTime2) ? 0 : 1);
                    }
                }
            }
        });
    }

    public final void addShownAd(String adId) {

        // Null or empty ids are never recorded, so such ads always count as not shown.
        if (TextUtils.isEmpty(adId)) {
            return;
        }

        if (shownAdIds == null) {
            shownAdIds = new HashSet<>(2, 1);
        }
        shownAdIds.add(adId);
    }

    public final boolean isShown(DirectAdBean.DataBean.AdvertsBean adbean) {

        if (adbean == null) {
            return false;
        }

        if (CollectionUtils.isEmpty(shownAdIds)) {
            return false;
        }

        for (String item : shownAdIds) {
            if (TextUtils.equals(item, adbean.advId)) {
                return true;
            }
        }

        return false;
    }
}
