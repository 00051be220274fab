/*
 * Chooses and shows ads for a position. loadAds fetches the position's config, then
 * dispatchAdvertFor routes by advertClassify to a direct list ad, a weighted pick among
 * third-party advertisers, or a shelf CPM ad. Direct ads return through ListAdCallback and
 * ShelfAdCallback, which select one with selectDirectAd and post postAdvertEvent onto the handler.
 * Third-party ads load through the GDT or Toutiao loaders or AdLoaderFactory. Loaded ads are
 * posted as AdvertBundle on EventBus, failures fall back to showClassifyOneAd, and the advertisers
 * list and adPosition set by loadAds are shared by the loaders.
 */
package com.ixlefen;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.zhuishushenqi.module.advert.AdvertAliasHelper;
import com.android.zhuishushenqi.module.advert.BaseAdLoader;
import com.android.zhuishushenqi.module.advert.INativeAdLoader;
import com.android.zhuishushenqi.module.advert.NativeAd;
import com.android.zhuishushenqi.module.advert.RecordAd;
import com.android.zhuishushenqi.module.advert.gdt.GdtMediaAd;
import com.android.zhuishushenqi.module.advert.gdt.GdtMediaAdLoader;
import com.android.zhuishushenqi.module.advert.reader.ReaderAdDataHandler;
import com.android.zhuishushenqi.module.advert.toutiao.SignInTaskTouTiaoVideoAdvert;
import com.android.zhuishushenqi.module.advert.toutiao.TouTiaoSignInVideoAdLoader;
import com.android.zhuishushenqi.module.task.model.TaskZhiTouAdvert;
import com.sollalix.zhuishushenqi.adcenter.bean.AdListBean;
import com.sollalix.zhuishushenqi.adcenter.bean.AdShowBean;
import com.sollalix.zhuishushenqi.adcenter.bean.DirectAdBean;
import com.sollalix.zhuishushenqi.model.Advert;
import com.sollalix.zhuishushenqi.model.AdvertData;
import com.sollalix.zhuishushenqi.model.readadvert.ZhiTouAdvertResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class PacketAdManager extends BaseAdManager {
    /**
     * Singleton, cleared by release so the next getInstance builds a fresh manager.
     */
    public static PacketAdManager instance = null;
    /**
     * Set by loadAds; the GDT and Toutiao loaders read it both when they start and when their
     * result arrives, so a later loadAds changes how an in-flight result is tagged.
     */
    public String adPosition;

    /**
     * Fallback queue of advertisers: filled by loadAds from the cached config, consumed by
     * showNextAdvertiser and showAdvertiser, and set to null by release.
     */
    public List<AdListBean.DataBean.AdvertsBean.Advertiser> advertisers = new ArrayList<>();

    public PacketAdManager(Context context) {
        super(context);
    }

    /**
     * Double-checked lazy creation; only the context from the first call is kept, and later
     * arguments are ignored until release.
     */
    public static PacketAdManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PacketAdManager.class) {
                if (instance == null) {
                    instance = new PacketAdManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * requestAdConfig reports the chosen config entry with the alias it was cached under;
     * adPosition is set first so loaders started later see this position.
     */
    public void loadAds(final String position) {
        adPosition = position;
        final AdResultCallback<AdListBean.DataBean.AdvertsBean> callback = new AdResultCallback<AdListBean.DataBean.AdvertsBean>() {
            @Override
            public void onSuccess(AdListBean.DataBean.AdvertsBean advertsBean, String alias) {
                HashMap<String, List<AdListBean.DataBean.AdvertsBean>> map = adCache;
                // Rebuilds the fallback queue from the config cached under alias, replacing any
                // list left from an earlier position.
                advertisers = AdValidator.getClassifiedAdvertisers(map.get(alias));
                // A null entry and a request failure both end in the first classify-1 entry cached
                // for position.
                if (advertsBean != null) {
                    PacketAdManager.this.dispatchAdvertFor(advertsBean, alias);
                } else {
                    PacketAdManager.this.showClassifyOneAd(position);
                }
            }

            @Override
            public void onFailure(ApiError apiError, String s) {
                PacketAdManager.this.showClassifyOneAd(position);
            }
        };
        requestAdConfig(callback, position);
    }

    /**
     * Applies the entry's strategy through AdStateHolder, then routes: 0 requests a list direct
     * ad, 1 makes a weighted third-party pick, 2 requests a shelf CPM ad, and any other value
     * falls back to showClassifyOneAd.
     */
    public final void dispatchAdvertFor(AdListBean.DataBean.AdvertsBean advertsBean, String position) {
        AdStateHolder.applyAdvertStrategy(advertsBean);
        int advertClassify = advertsBean.advertClassify;
        if (advertClassify == 0) {
            loadListAd(position);
        } else if (advertClassify == 1) {
            showWeightedAd(advertsBean, position);
        } else if (advertClassify == 2) {
            loadShelfAd(position);
        } else {
            showClassifyOneAd(position);
        }
    }

    /**
     * Logs event 5 under code 1000 before requesting; ListAdCallback logs the outcome under the
     * same code.
     */
    public final void loadListAd(String position) {
        recordAdEvent(5, 1000, position);
        requestDirectAd("", position, new ListAdCallback(this, position));
    }

    /**
     * Same as loadListAd but through the CPM request and ShelfAdCallback, logged under code 1001.
     */
    public final void loadShelfAd(String position) {
        recordAdEvent(5, 1001, position);
        requestCpmDirectAd("", position, new ShelfAdCallback(this, position));
    }

    /**
     * Picks another advertiser after a load failure. With isFailed false it takes the first entry
     * whose showAdRate is non-zero, skipping zero-rate ones; with isFailed true it takes the head
     * regardless of rate. A null or empty list, or no non-zero rate, shows nothing.
     */
    public void showNextAdvertiser(boolean isFailed) {
        AdListBean.DataBean.AdvertsBean.Advertiser advertiser = null;
        List<AdListBean.DataBean.AdvertsBean.Advertiser> advertisers = this.advertisers;
        if (advertisers == null || advertisers.isEmpty()) {
            return;
        }
        if (!isFailed) {
            Iterator<AdListBean.DataBean.AdvertsBean.Advertiser> iterator = advertisers.iterator();
            while (iterator.hasNext()) {
                AdListBean.DataBean.AdvertsBean.Advertiser advertiser2 = iterator.next();
                if (advertiser2.showAdRate != 0) {
                    advertiser = advertiser2;
                    break;
                }
            }
        } else {
            advertiser = advertisers.get(0);
        }
        if (advertiser == null) {
            return;
        }
        // The position argument is empty here; loaders for types 15, 9 and 3 read adPosition
        // instead, and only AdLoaderFactory receives this value.
        showAdvertiser(advertiser, "");
        // Removal makes the next call pick a different entry; if showAdvertiser has already
        // removed it, this remove leaves the list unchanged.
        this.advertisers.remove(advertiser);
    }

    /**
     * Sets ReaderAdDataHandler's book id to "-1" and chapter index to -1002 even when advertiser
     * is null, then loads by the numeric advertiserType. 15 uses the GDT loader, 9 and 3 use the
     * Toutiao loader with that code as source type, and any other value goes to AdLoaderFactory
     * with the app and placement ids.
     */
    public void showAdvertiser(AdListBean.DataBean.AdvertsBean.Advertiser advertiser, String position) {
        ReaderAdDataHandler.getInstance().setBookId("-1");
        ReaderAdDataHandler.getInstance().setChapterIndex(-1002);
        if (advertiser == null) {
            return;
        }
        int platformType = Integer.valueOf(advertiser.advertiserType);
        if (platformType == 15) {
            loadGdtAd(advertiser);
        } else if (platformType == 9) {
            loadToutiaoAd(advertiser, 9);
        } else if (platformType == 3) {
            loadToutiaoAd(advertiser, 3);
        } else {
            AdLoaderFactory.getInstance().loadAd(context, position, platformType, advertiser.advertiserAppId, advertiser.showAdId);
        }
        // Drops the advertiser from the fallback queue after starting its load; a null or empty
        // queue is left untouched.
        List<AdListBean.DataBean.AdvertsBean.Advertiser> advertisers = this.advertisers;
        if (advertisers == null || advertisers.isEmpty()) {
            return;
        }
        this.advertisers.remove(advertiser);
    }

    /**
     * Loads one GDT native ad for the advertiser's app and placement ids at adPosition. The
     * listener posts the first returned ad on EventBus keyed by showAdId, or moves to the next
     * advertiser when the load code is non-zero.
     */
    public final void loadGdtAd(final AdListBean.DataBean.AdvertsBean.Advertiser advertiser) {
        GdtMediaAdLoader gdtMediaAdLoader = new GdtMediaAdLoader();
        gdtMediaAdLoader.setAppId(advertiser.advertiserAppId);
        gdtMediaAdLoader.setPlaceId(advertiser.showAdId);
        gdtMediaAdLoader.setAdPosition(this.adPosition);
        gdtMediaAdLoader.setAdLoaderListener(new BaseAdLoader.IAdLoaderListener() {
            @Override
            public void onAdLoadFinish(BaseAdLoader baseAdLoader, int code) {
                if (code != 0) {
                    PacketAdManager.this.showNextAdvertiser(false);
                    Log.d("jdoe", "广点通广告加载失败==========================");
                    return;
                }
                // An empty list or an ad of another type throws inside this block and is only
                // printed, with no move to the next advertiser.
                try {
                    List<NativeAd> gdtMediaAdList = ((INativeAdLoader) baseAdLoader).getNativeAds(true);
                    Advert gdtMediaAd = (GdtMediaAd) gdtMediaAdList.get(0);
                    gdtMediaAd.setPosition(PacketAdManager.this.adPosition);
                    AdvertBundle advertBundle = new AdvertBundle(gdtMediaAd, advertiser.showAdId);
                    EventBus.getStore().post(advertBundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        gdtMediaAdLoader.setAdLoadCount(1);
        gdtMediaAdLoader.setAdType(AdvertAliasHelper.getAdvertsType(this.adPosition));
        gdtMediaAdLoader.setUmengKey("mineno_gdt_shelf_packet_dialog_banner_ad");
        gdtMediaAdLoader.loadAd(GlobalConfig.getInstance().getContext());
    }

    /**
     * Same flow as loadGdtAd with the Toutiao loader; adSourceType (9 or 3 from showAdvertiser) is
     * set on both the loader and the returned advert.
     */
    public final void loadToutiaoAd(final AdListBean.DataBean.AdvertsBean.Advertiser advertiser, final int adSourceType) {
        TouTiaoSignInVideoAdLoader mediaAdLoader = new TouTiaoSignInVideoAdLoader();
        mediaAdLoader.setAdSourceType(adSourceType);
        mediaAdLoader.setAppId(advertiser.advertiserAppId);
        mediaAdLoader.setPlaceId(advertiser.showAdId);
        mediaAdLoader.setAdPosition(this.adPosition);
        mediaAdLoader.setUmengKey("mineno_toutiao_packet_dialog_banner_ad");
        mediaAdLoader.setAdLoadCount(1);
        mediaAdLoader.setAdType(AdvertAliasHelper.getAdvertsType(this.adPosition));
        mediaAdLoader.setAdLoaderListener(new BaseAdLoader.IAdLoaderListener() {
            @Override
            public void onAdLoadFinish(BaseAdLoader baseAdLoader, int code) {
                if (code != 0) {
                    PacketAdManager.this.showNextAdvertiser(false);
                    Log.d("jdoe", "头条广告加载失败==========================");
                    return;
                }
                try {
                    List<NativeAd> mediaAdList = ((INativeAdLoader) baseAdLoader).getNativeAds(true);
                    // An empty result returns without trying the next advertiser; only a non-zero
                    // load code does that.
                    if (mediaAdList == null || mediaAdList.isEmpty()) {
                        return;
                    }
                    SignInTaskTouTiaoVideoAdvert touTiaoAdvert = (SignInTaskTouTiaoVideoAdvert) mediaAdList.get(0);
                    touTiaoAdvert.setAdSourceType(adSourceType);
                    touTiaoAdvert.setAdType(AdvertAliasHelper.getAdvertsType(PacketAdManager.this.adPosition));
                    touTiaoAdvert.setPosition(PacketAdManager.this.adPosition);
                    AdvertBundle advertBundle = new AdvertBundle(touTiaoAdvert, advertiser.showAdId);
                    EventBus.getStore().post(advertBundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mediaAdLoader.loadAd(GlobalConfig.getInstance().getContext());
    }

    /**
     * Fallback after any failure: shows the first cached entry for position whose advertClassify
     * is 1, through showWeightedAd. A null cache, a missing or empty list, or no classify-1 entry
     * shows nothing.
     */
    public final void showClassifyOneAd(String position) {
        List<AdListBean.DataBean.AdvertsBean> advertsBeans;
        HashMap<String, List<AdListBean.DataBean.AdvertsBean>> map = this.adCache;
        if (map != null && (advertsBeans = map.get(position)) != null && !advertsBeans.isEmpty()) {
            for (AdListBean.DataBean.AdvertsBean advertsBean : advertsBeans) {
                if (advertsBean.advertClassify == 1) {
                    showWeightedAd(advertsBean, position);
                    return;
                }
            }
        }
    }

    /**
     * Joins the advertisers' rates with colons, so rates 30, 70 and 0 give "30:70:0".
     * WeightedPicker returns -1 to show nothing or otherwise a 1-based index, so a result of 2
     * selects advertisers.get(1). Indexes outside the list are ignored.
     */
    public final void showWeightedAd(AdListBean.DataBean.AdvertsBean advertsBean, String position) {
        AdStateHolder.applyAdvertStrategy(advertsBean);
        StringBuilder weightPatterns = new StringBuilder();
        List<AdListBean.DataBean.AdvertsBean.Advertiser> advertisers = advertsBean.advertisers;
        for (AdListBean.DataBean.AdvertsBean.Advertiser advertiser : advertisers) {
            if (weightPatterns.length() == 0) {
                weightPatterns.append(advertiser.showAdRate);
            } else {
                weightPatterns.append(":" + advertiser.showAdRate);
            }
        }
        int randomWeight = WeightedPicker.pickWeightedFlag(weightPatterns.toString(), advertsBean.advertisers.size());
        if (randomWeight == -1) {
            return;
        }
        int randomWeight2 = randomWeight - 1;
        if (randomWeight2 >= 0 && randomWeight2 < advertsBean.advertisers.size()) {
            AdListBean.DataBean.AdvertsBean.Advertiser randomAdvertiser = advertsBean.advertisers.get(randomWeight2);
            showAdvertiser(randomAdvertiser, position);
        }
    }

    /**
     * Callers pass 5 before a request, 6 when an ad is selected, 7 when none is and 8 on request
     * failure. platformType is also used as the record's string id, and the ad type comes from the
     * position alias.
     */
    public final void recordAdEvent(int reportType, int platformType, String position) {
        int advertsType = AdvertAliasHelper.getAdvertsType(position);
        RecordAd recordAd = RecordAd.createRecordAd(platformType, advertsType, String.valueOf(platformType));
        AdEventTracker.trackAdEvent(recordAd, reportType, null);
    }

    /**
     * Empties and drops the advertiser queue and clears the singleton, so a later getInstance
     * creates a new manager.
     */
    public void release() {
        List<AdListBean.DataBean.AdvertsBean.Advertiser> advertisers = this.advertisers;
        if (advertisers != null) {
            advertisers.clear();
            this.advertisers = null;
        }
        instance = null;
    }

    /**
     * adType 0 returns the best entry by priority and begin time; adType 2 returns the first entry
     * passing the show-count, date and hour checks. Any other type, a null response or an empty
     * list gives null.
     */
    public final DirectAdBean.DataBean.AdvertsBean selectDirectAd(DirectAdBean directAdBean, String position, int adType) {
        if (directAdBean == null) {
            return null;
        }
        List<DirectAdBean.DataBean.AdvertsBean> advertsBeans = directAdBean.getAdList();
        if (advertsBeans == null || advertsBeans.isEmpty()) {
            return null;
        }
        if (adType == 0) {
            return this.pickBestDirectAd(directAdBean.getAdList(), position);
        }
        if (adType != 2) {
            return null;
        }
        List<DirectAdBean.DataBean.AdvertsBean> filterList = this.filterDirectAds(advertsBeans, position);
        if (filterList == null || filterList.isEmpty()) {
            return null;
        }
        return filterList.get(0);
    }

    /**
     * A lower priority value wins; on equal priority an equal or earlier begin time wins, so later
     * exact ties replace earlier ones. Only entries inside their date range can become best, and
     * every entry gets adType 0 and the alias. Example, all in range: priorities 3, 1, 1 with
     * begin times 10, 20, 15 give the third entry. Returns null if none is in range.
     */
    public final DirectAdBean.DataBean.AdvertsBean pickBestDirectAd(List<DirectAdBean.DataBean.AdvertsBean> advertsBeans, final String position) {
        DirectAdBean.DataBean.AdvertsBean best = null;
        for (DirectAdBean.DataBean.AdvertsBean bean : advertsBeans) {
            bean.adType = 0;
            bean.positionAlias = position;
            if (best == null) {
                if (!AdValidator.isOutOfDateRange(bean)) {
                    best = bean;
                    continue;
                } else {
                    continue;
                }
            }
            if (best.priority > bean.priority) {
                if (!AdValidator.isOutOfDateRange(bean)) {
                    best = bean;
                    continue;
                } else {
                    continue;
                }
            } else if (best.priority != bean.priority) {
                continue;
            } else if (AdValidator.parseBeginTimeMillis(best) < AdValidator.parseBeginTimeMillis(bean)) {
                continue;
            } else if (!AdValidator.isOutOfDateRange(bean)) {
                best = bean;
                continue;
            } else {
                continue;
            }
        }
        return best;
    }

    /**
     * Keeps, in list order, entries shown fewer than everyoneLimit times per AdFileCache (no
     * record counts as unshown) that are also within their date range and hours. With
     * everyoneLimit 3, a stored showNum of 3 excludes the entry. Every entry gets adType 2 and the
     * alias.
     */
    public final List<DirectAdBean.DataBean.AdvertsBean> filterDirectAds(final List<DirectAdBean.DataBean.AdvertsBean> advertsBeans, final String position) {
        List<DirectAdBean.DataBean.AdvertsBean> qualified = new ArrayList<>();
        for (DirectAdBean.DataBean.AdvertsBean bean : advertsBeans) {
            bean.adType = 2;
            bean.positionAlias = position;
            AdShowBean adShowBean = AdFileCache.getInstance().readAdBean(bean.advId);
            if ((adShowBean == null || adShowBean.showNum < bean.everyoneLimit) && !AdValidator.isOutOfDateRange(bean) && !AdValidator.isOutOfHours(bean)) {
                qualified.add(bean);
            }
        }
        return qualified;
    }

    /**
     * Copies the direct ad into a ZhiTouAdvertData and wraps it in a TaskZhiTouAdvert with advId
     * as place id. It then posts an AdvertBundle on EventBus; isCPM is true from the shelf path
     * and false from the list path.
     */
    public final void postAdvertEvent(DirectAdBean.DataBean.AdvertsBean advert, String position, boolean isCPM) {
        AdvertData zhiTouAdvertData = new ZhiTouAdvertResult.ZhiTouAdvertData();
        zhiTouAdvertData.adPosition = position;
        zhiTouAdvertData.setImg(advert.img);
        zhiTouAdvertData.setTitle(advert.title);
        zhiTouAdvertData.setDesc(advert.desc);
        zhiTouAdvertData.setUrl(advert.url);
        zhiTouAdvertData.set_id(advert.advId);
        // isApk is true only when jumpType is exactly "apk"; a null jumpType gives false.
        zhiTouAdvertData.setIsApk(TextUtils.equals("apk", advert.jumpType));
        zhiTouAdvertData.setApkSize(advert.apkSize);
        zhiTouAdvertData.setPriority(advert.priority);
        zhiTouAdvertData.setInsideLink(advert.insideLink);
        zhiTouAdvertData.setType(advert.type);
        // showAt holds only the alias stamped by pickBestDirectAd or filterDirectAds.
        zhiTouAdvertData.setShowAt(new String[]{advert.positionAlias});
        zhiTouAdvertData.setScreenAdIcon(advert.screenAdIcon);
        zhiTouAdvertData.smallAppUrl = advert.smallAppUrl;
        zhiTouAdvertData.beginTime = advert.beginTime;
        zhiTouAdvertData.endTime = advert.endTime;
        zhiTouAdvertData.jumpType = advert.jumpType;
        zhiTouAdvertData.adType = advert.adType;
        zhiTouAdvertData.ownerId = advert.advertOwnerId;
        zhiTouAdvertData.productId = advert.productId;
        zhiTouAdvertData.planId = advert.planId;
        zhiTouAdvertData.requestTime = advert.requestTime;
        zhiTouAdvertData.targetPageDesc = advert.targetPageDesc;
        zhiTouAdvertData.targetPageImg = advert.targetPageImg;
        zhiTouAdvertData.fileUrl = advert.fileUrl;
        zhiTouAdvertData.advType = advert.advType;
        TaskZhiTouAdvert model = new TaskZhiTouAdvert();
        model.setPlaceId(advert.advId);
        model.setData(zhiTouAdvertData);
        model.setPosition(position);
        model.isCPM = isCPM;
        AdvertBundle bundle = new AdvertBundle(model, position);
        EventBus.getStore().post(bundle);
        // Only adType 2 ads, the ones filterDirectAds caps by showNum, record a show in
        // AdFileCache.
        if (advert.adType == 2) {
            AdFileCache.getInstance().recordShow(model.get_id());
        }
    }
}
