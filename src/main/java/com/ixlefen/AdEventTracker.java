/*
 * Turns an ad object plus a book and chapter position into one analytics event and sends it
 * through Analytics.track. Each track method starts from createBaseParams, which reads the shared
 * ad fields. It then picks one enrichment branch by the ad's runtime class: splash, direct, TopOn,
 * or basic Advert data. After that it chains the title, metrics, click-state and probability
 * helpers, reassigning the EventParams each time. dispatchAdEvent maps a numeric notice type to
 * the right track method. The book id "-1" and the book id or chapter number -1001 mean "unknown",
 * and buildParams leaves those fields out.
 */
package com.ixlefen;

import android.text.TextUtils;

import com.android.zhuishushenqi.model.db.dbmodel.SplashRecord;
import com.android.zhuishushenqi.module.advert.AdvertAliasHelper;
import com.android.zhuishushenqi.module.advert.RecordAd;
import com.android.zhuishushenqi.module.advert.topon.ITopOnAnalysis;
import com.android.zhuishushenqi.module.advert.topon.TopOnAnalysisImpl;
import com.android.zhuishushenqi.module.advert.zhitou.ZhiTouNativeAd;
import com.sollalix.zhuishushenqi.adcenter.bean.AdListBean;
import com.sollalix.zhuishushenqi.advert.toutiao.TouTiaoAdverContainer;
import com.sollalix.zhuishushenqi.model.Advert;
import com.sollalix.zhuishushenqi.model.AdvertData;
import com.sollalix.zhuishushenqi.model.MyApkAdvert;
import com.sollalix.zhuishushenqi.model.MyUrlAdvert;
import com.sollalix.zhuishushenqi.model.SplashAdvert;
import com.talvavan.analysis.sensors.model.SingleCommonDataBean;
import com.talvavan.analysis.sensors.model.base.BaseSensorsExposureBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds ad analytics events and sends them through Analytics.track. Most helpers return the
 * EventParams to keep using, and several first pass it through EventParams.from. Callers must
 * always reassign the result, as the track methods do.
 */
public class AdEventTracker {
    
    public static EventParams addAdvertParams(EventParams builder, AdDataSource adInfo) {
        // Only Advert instances with non-null data are enriched; any other input comes back
        // unchanged.
        if (!(adInfo instanceof Advert)) {
            return builder;
        }
        
        AdvertData advertData = ((Advert) adInfo).getData();
        if (advertData == null) {
            return builder;
        }
        
        // Every later put goes to the builder returned by EventParams.from, which is also what
        // this method returns.
        builder = EventParams.from(builder);
        builder.putBoolean("is_apk", advertData.isApk());
        builder.putString("directad_customer_id", advertData.ownerId);
        builder.putString("directad_plan_id", advertData.planId);
        builder.putString("directad_product_id", advertData.productId);
        builder.putString("directad_position_name", advertData.adPosition);
        int advType = advertData.adType;
        // adType picks the reported URL. For type 0 the inside link is used only when jumpType is
        // "web". For type 3 the inside link is used whenever it is non-empty. Every other type
        // reports getUrl(). Example: type 0 with jumpType "apk" and an inside link reports
        // getUrl().
        switch (advType){
            case 0:
                String jsInside = "";
                if (TextUtils.equals("web", advertData.jumpType)) {
                    jsInside = advertData.getInsideLink();
                }
                String url = TextUtils.isEmpty(jsInside) ? advertData.getUrl() : jsInside;
                builder.putString("ad_url",url);
                break;
            case 3:
                String insideLink = advertData.getInsideLink();
                String targetUrl = TextUtils.isEmpty(insideLink) ? advertData.getUrl() : insideLink;
                builder.putString("ad_url",targetUrl);
                break;
            default:
                builder.putString("ad_url",advertData.getUrl());
                break;
            
        }

        // ad_source is written last so it replaces the value createBaseParams put there, except
        // when addAdSource matches no case.
        return addAdSource(builder, adInfo);
    }
    
    public static EventParams addAdSource(EventParams builder, AdDataSource adInfo) {
        if (!(adInfo instanceof Advert)) {
            return builder;
        }
        
        builder = EventParams.from(builder);
        // data is dereferenced without a null check. Both callers here rule out a null data before
        // calling.
        AdvertData data = ((Advert) adInfo).getData();
        // A position ending in "foot", in any case (for example "ReaderFoot"), wins over adType
        // and returns "6" at once.
        if (!TextUtils.isEmpty(data.adPosition) && data.adPosition.toLowerCase().endsWith("foot")) {
            builder.putString("ad_source", String.valueOf(6));
            return builder;
        }
        
        // The codes are 0→1000, 2→1001, 3→101 and 4→102. Any other adType leaves the ad_source
        // from createBaseParams in place.
        switch (data.adType) {
            case 0:
                builder.putString("ad_source", String.valueOf(1000));
                break;
            case 2:
                builder.putString("ad_source", String.valueOf(1001));
                break;
            case 3:
                builder.putString("ad_source", String.valueOf(101));
                break;
            case 4:
                builder.putString("ad_source", String.valueOf(102));
                break;
            default:
                break;
        }
        
        return builder;
    }
    
    public static EventParams addSplashParams(EventParams builder, AdDataSource adInfo) {
        if (!(adInfo instanceof SplashAdvert)) {
            return builder;
        }
        SplashAdvert advert = (SplashAdvert) adInfo;
        builder = EventParams.from(builder);
        builder.putString("directad_customer_id", advert.ownerId);
        builder.putString("directad_plan_id", advert.planId);
        builder.putString("directad_product_id", advert.productId);
        builder.putString("directad_position_name", advert.adposition);
        // Only splash types 2 and 0 get ad_source and ad_url. Other types carry just the four
        // directad fields.
        if (2 == advert.adType) {
            builder.putString("ad_source", String.valueOf(1001));
            builder.putString("ad_url", advert.mUrl);
            builder.putBoolean("is_apk", TextUtils.equals("apk", advert.jumpType));
        } else if (advert.adType == 0) {
            builder.putString("ad_source", String.valueOf(1000));
            SplashRecord splashRecord = advert.getSplashRecord();
            // Type 0 prefers the stored SplashRecord inside link and falls back to mUrl when the
            // record is missing or its link is empty.
            builder.putString("ad_url", (splashRecord != null && !TextUtils.isEmpty(splashRecord.insideLink)) ? splashRecord.insideLink : advert.mUrl);
        }
        return builder;
    }
    
    public static EventParams addUnflipShow(EventParams builder, AdDataSource adInfo) {
        // A null builder gives back null. adInfo is dereferenced, so it must be non-null.
        if (builder == null) return null;
        
        // Only ad types 1 and 62 report whether a click has been recorded. addSlidingClick uses
        // the same gate.
        if (adInfo.getAdType() == 1 || adInfo.getAdType() == 62) {
            builder.putBoolean("unflip_show", AdClickProbability.INSTANCE.isClickRecorded());
        }
        return builder;
    }
    
    /**
     * Writes straight into the given builder without EventParams.from, so the builder must be
     * non-null when adInfo is an ITopOnAnalysis.
     */
    public static EventParams addTopOnParams(EventParams builder, AdDataSource adInfo) {
        if (adInfo instanceof ITopOnAnalysis) {
            ITopOnAnalysis topOnAnalysis = (ITopOnAnalysis) adInfo;
            builder.putString("origin_adplaceid", topOnAnalysis.getNetworkPlacementId());//广告对应流量平台广告位id
            builder.putString("origin_adagent", topOnAnalysis.getNetworkFirmId());//广告对应流量平台id
            builder.putDouble("ad_ecpm", topOnAnalysis.getEcpm());
            builder.putNumber("topon_segment_id", topOnAnalysis.getSegmentId());
        }
        return builder;
    }
    
    /**
     * 构建广告配置参数
     */
    public static Map<String, Object> buildAdvertiserMap(AdListBean.DataBean.AdvertsBean.Advertiser adResponse) {
        if (adResponse == null) {
            return null;
        }
        // The keys match the ones addAdMetrics and addAdResponseFields read back from a metrics
        // map. lowPrice travels under "ad_ecpm".
        Map<String, Object> map = new HashMap<>(4);
        map.put("ad_priority", adResponse.priority);
        map.put("showAdRate", adResponse.showAdRate);
        map.put("abgroup", adResponse.groupValue);
        map.put("ad_ecpm", adResponse.lowPrice);
        return map;
    }
    
    /**
     * Resolves the book id to report. A null or splash ad gets "-1". Otherwise the ad's own id is
     * kept when valid. An Advert with an invalid id falls back to the in-memory exposure bean for
     * its position, and then to "-1001". Example: an Advert with id "-1" and a remembered
     * SingleCommonDataBean with id "123" resolves to "123". A non-Advert with an invalid id is
     * returned as it is.
     */
    public static String resolveBookId(AdDataSource adInfo) {
        String bookId;
        if (adInfo == null || adInfo instanceof SplashAdvert) {
            bookId = "-1";
        } else {
            bookId = adInfo.getBookId();
            if (!isValidBookId(bookId)) {
                if (adInfo instanceof Advert) {
                    Advert ad = (Advert) adInfo;
                    BaseSensorsExposureBean fromMemory = SensorsBookInfoHelper.getFromMemory(ad.getPosition());
                    if (fromMemory instanceof SingleCommonDataBean) {
                        bookId = ((SingleCommonDataBean) fromMemory).getBookId();
                    }
                    // Only emptiness is checked here, so a remembered id of "-1" is kept as it is.
                    if (TextUtils.isEmpty(bookId)) {
                        bookId = "-1001";
                    }
                }
            }
        }
        return bookId;
    }
    
    public static boolean isValidBookId(String bookId) {
        // Empty, "-1001" and "-1" all mean "no book", so such ids are never sent as book_id.
        return !TextUtils.isEmpty(bookId) && !"-1001".equals(bookId) && !"-1".equals(bookId);
    }
    
    public static boolean isDirectAd(AdDataSource adInfo) {
        return adInfo instanceof ZhiTouNativeAd
                || adInfo instanceof MyUrlAdvert
                || adInfo instanceof MyApkAdvert;
    }
    
    public static boolean isSplashAd(AdDataSource adInfo) {
        return adInfo instanceof SplashAdvert;
    }
    
    public static boolean isTopOnAd(AdDataSource adInfo) {
        return adInfo instanceof ITopOnAnalysis;
    }
    
    public static boolean isNotTouTiaoAd(AdDataSource adInfo) {
        return !(adInfo instanceof TouTiaoAdverContainer.TouTiaoAdvert);
    }
    
    // region 埋点实现
    
    /**
     * 上报广告点击事件
     *
     */
    public static void trackAdClick(String bookId, int chapterOrderNum, AdDataSource adInfo, Map<String, Object> metricsItem) {
        
        EventParams baseParams = createBaseParams(bookId, chapterOrderNum, adInfo);
        
        // The checks run in order and only the first match enriches the event. An ad that is both
        // direct and TopOn gets only the advert params.
        if (isSplashAd(adInfo)) {
            baseParams = addSplashParams(baseParams, adInfo);
        } else if (isDirectAd(adInfo)) {
            baseParams = addAdvertParams(baseParams, adInfo);
        } else if (isTopOnAd(adInfo)) {
            baseParams = addTopOnParams(baseParams, adInfo);
        } else {
            baseParams = addBasicAdInfo(baseParams, adInfo);
        }
        
        baseParams = addAdTitle(baseParams, "ad_title", adInfo);
        baseParams = addAdMetrics(baseParams, metricsItem);
        baseParams = addSlidingClick(baseParams, adInfo);
        // Runs last, so ad_probability_id from the metrics map is put after every other field.
        baseParams = applyProbabilityId(baseParams, metricsItem);
        
        Analytics.track("AdClick", baseParams);
        
    }
    
    public static void reportAdConfigRequest(int advType) {
        EventParams builder = EventParams.create();
        builder.putString("ad_type", String.valueOf(advType));
        Analytics.track("AdConfigRequest", builder);
    }
    
    public static void reportAdConfigResponse(int advType, boolean isSuccess) {
        EventParams builder = EventParams.create();
        builder.putString("ad_type", String.valueOf(advType));
        builder.putBoolean("is_success", isSuccess);
        Analytics.track("AdConfigResponse", builder);
    }
    
    public static void reportAdEntranceDefault(String advertType) {
        // The -1001 sentinels make reportAdEntranceClick leave out both book_id and
        // chapter_order_num.
        reportAdEntranceClick(advertType, "-1001", -1001);
    }
    
    public static void reportAdEntranceClick(String adShowKey, String bookId, int chapterOrderNum) {
        // An empty show key sends nothing.
        if (TextUtils.isEmpty(adShowKey)) return;
        EventParams builder = EventParams.create();
        builder.putNumber("ad_type", AdvertAliasHelper.getAdvertsType(adShowKey));
        if (isValidBookId(bookId)) {
            builder.putString("book_id", bookId);
        }
        // Only positive chapter numbers are reported, which also drops the -1001 sentinel.
        if (chapterOrderNum > 0) {
            builder.putNumber("chapter_order_num", chapterOrderNum);
        }
        Analytics.track("AdEntranceClick", builder);
    }
    
    public static void reportRecordAd(int advertsType, String advertsType2, String sourceType, String advTitle, int eventType) {
        trackAdEvent(RecordAd.createRecordAd(advertsType, advertsType2, sourceType, advTitle), eventType, null);
    }
    
    public static void trackAdEvent(AdDataSource adInfo, int eventType, Map<String, Object> metricsItem) {
        String bookId = resolveBookId(adInfo);
        // The chapter number is always -1001 here, so these events never carry chapter_order_num.
        dispatchAdEvent(bookId, -1001, adInfo, eventType, metricsItem);
        
    }
    
    public static void dispatchAdEvent(String bookId, int bookOrderNum, AdDataSource adInfo, int noticeType, Map<String, Object> metricsItem) {
        // A null ad is dropped here because every track method reads fields from it through
        // createBaseParams.
        if (adInfo == null) {
            return;
        }
        // Codes are 1 for show, 2 for click and 5 for request. Codes 6–8 are responses and 11–16
        // are landing-page events, each keeping its code as event_type. Code 17 is finish-load.
        // Any other code sends nothing.
        switch (noticeType) {
            case 1:
                trackAdShow(bookId, bookOrderNum, adInfo, metricsItem);
                break;
            case 2:
                trackAdClick(bookId, bookOrderNum, adInfo, metricsItem);
                break;
            case 5:
                trackAdRequest(bookId, bookOrderNum, adInfo, metricsItem);
                break;
            case 6:
            case 7:
            case 8:
                trackAdResponse(bookId, bookOrderNum, adInfo, String.valueOf(noticeType), metricsItem);
                break;
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
                trackLandingPage(bookId, bookOrderNum, adInfo, String.valueOf(noticeType));
                break;
            case 17:
                trackAdFinishLoad(bookId, bookOrderNum, adInfo);
                break;
            default:
                break;
        }
        
    }
    
    public static void trackLandingPage(String bookId, int chapterOrderNum, AdDataSource adInfo, String eventType) {
        
        EventParams baseParams = createBaseParams(bookId, chapterOrderNum, adInfo);
        baseParams.putString("event_type", eventType);
        // The null-data check keeps addAdSource from dereferencing a null AdvertData.
        if (isDirectAd(adInfo) && !(adInfo instanceof Advert && ((Advert) adInfo).getData() == null)) {
            baseParams = addAdSource(baseParams, adInfo);
        }
        Analytics.track("LandingPage", baseParams);
    }
    
    public static EventParams applyProbabilityId(EventParams baseParams, Map<String, Object> metricsItem) {
        if (baseParams != null && metricsItem != null) {
            if (!metricsItem.isEmpty()) {
                try {
                    // putValue gets null when the key is absent. Any exception is swallowed so the
                    // event is still tracked.
                    baseParams.putValue("ad_probability_id", metricsItem.get("ad_probability_id"));
                } catch (Exception e) {
                    
                }
            }
        }
        return baseParams;
    }
    
    public static void trackAdRequest(String bookId, int chapterOrderNum, AdDataSource adInfo, Map<String, Object> metricsItem) {
        // Requests and responses are sent only when AdReportFilter allows this ad. Shows and
        // clicks are not filtered.
        if (AdReportFilter.shouldReport(adInfo)) {
            EventParams baseParams = createBaseParams(bookId, chapterOrderNum, adInfo);
            baseParams = addAdMetrics(baseParams, metricsItem);
            Analytics.track("AdRequest", baseParams);
        }
    }
    
    public static void trackAdResponse(String bookId, int chapterOrderNum, AdDataSource adInfo, String respondType, Map<String, Object> metricsItem) {
        if (AdReportFilter.shouldReport(adInfo)) {
            EventParams baseParams = createBaseParams(bookId, chapterOrderNum, adInfo);
            baseParams.putString("event_type", respondType);
            // err_code and err_msg reach this event only when the metrics map was filled, for
            // example through putErrorInfo.
            baseParams = addAdResponseFields(baseParams, metricsItem);
            Analytics.track("AdResponse", baseParams);
        }
    }
    
    public static void reportAdShowSimple(int adSource, int advertsType, String advTitle) {
        EventParams builder = EventParams.create();
        builder.putString("ad_source", String.valueOf(adSource));
        builder.putString("ad_type", String.valueOf(advertsType));
        builder.putString("ad_title", advTitle);
        Analytics.track("AdShow", builder);
    }
    
    public static void trackAdShow(String bookId, int chapterOrderNum, AdDataSource adInfo, Map<String, Object> metricsItem) {
        
        EventParams baseParams = createBaseParams(bookId, chapterOrderNum, adInfo);
        
        if (isSplashAd(adInfo)) {
            baseParams = addSplashParams(baseParams, adInfo);
        } else if (isDirectAd(adInfo)) {
            baseParams = addAdvertParams(baseParams, adInfo);
        } else if (isTopOnAd(adInfo)) {
            baseParams = addTopOnParams(baseParams, adInfo);
        } else {
            baseParams = addBasicAdInfo(baseParams, adInfo);
        }
        
        baseParams = addAdTitle(baseParams, "ad_title", adInfo);
        baseParams = addAdMetrics(baseParams, metricsItem);
        // Shows add unflip_show and unlock_source. Clicks add sliding_click instead.
        baseParams = addUnflipShow(baseParams, adInfo);
        baseParams = addUnlockSource(baseParams, adInfo);
        baseParams = applyProbabilityId(baseParams, metricsItem);
        
        Analytics.track("AdShow", baseParams);
        
    }
    
    public static void reportAdShowByType(int advertsType) {
        EventParams builder = EventParams.create();
        // Unlike reportAdShowSimple, ad_source and ad_type are sent as numbers here, with
        // ad_source fixed at -1.
        builder.putNumber("ad_source", -1);
        builder.putNumber("ad_type", advertsType);
        Analytics.track("AdShow", builder);
    }
    
    public static Map<String, Object> putErrorInfo(Map<String, Object> metricsItem, String errCode, String errMsg) {
        // A new map is created when none is given, so callers must use the returned map.
        if (metricsItem == null) {
            metricsItem = new HashMap<>(4);
        }
        metricsItem.put("err_code", errCode);
        metricsItem.put("err_msg", errMsg);
        return metricsItem;
    }
    
    public static void trackAdFinishLoad(String bookId, int bookOrderNum, AdDataSource adInfo) {
        EventParams baseParams = createBaseParams(bookId, bookOrderNum, adInfo);
        Analytics.track("AdFinishLoad", baseParams);
        
    }
    
    public static void reportRecordShow(int advertsType) {
        // The record ad is built with fixed source 5, and the -1001 sentinels keep book and
        // chapter out of the AdShow event sent by code 1.
        AdDataSource record = RecordAd.createRecordAd(5, advertsType, "5");
        String bookId = "-1001";
        int order = -1001;
        dispatchAdEvent(bookId, order, record, 1, null);
        
    }
    
    // endregion
    
    public static EventParams addUnlockSource(EventParams builder, AdDataSource adInfo) {
        if (builder == null) return null;
        // Only the two short-play reward placements, resolved through AdvertAliasHelper, report
        // the reader's current unlock source. adInfo must be non-null.
        if (adInfo.getAdType() == AdvertAliasHelper.getAdvertsType("dl_adr_shortplay_rewardvideo")
                || adInfo.getAdType() == AdvertAliasHelper.getAdvertsType("dl_adr_shortplay_rvwindows")) {
            builder.putString("unlock_source", ReaderState.INSTANCE.getUnlockSource());
        }
        return builder;
    }
    
    public static EventParams addBasicAdInfo(EventParams baseParams, AdDataSource adInfo) {
        if (!(adInfo instanceof Advert)) {
            return baseParams;
        }
        
        AdvertData advertData = ((Advert) adInfo).getData();
        if (advertData == null) {
            return baseParams;
        }
        baseParams = EventParams.from(baseParams);
        // TouTiao adverts report is_apk but leave out ad_url.
        if (isNotTouTiaoAd(adInfo)) {
            baseParams.putString("ad_url", advertData.getUrl());
        }
        baseParams.putBoolean("is_apk", advertData.isApk());
        return baseParams;
    }
    
    public static EventParams addAdMetrics(EventParams baseMap, Map<String, Object> metricsItem) {
        if (baseMap == null || metricsItem == null || metricsItem.size() == 0) {
            return baseMap;
        }
        
        // Each key is copied whether or not it is present, so absent keys are passed to putValue
        // as null.
        baseMap.putValue("ad_priority", metricsItem.get("ad_priority"));
        baseMap.putValue("showAdRate", metricsItem.get("showAdRate"));
        baseMap.putValue("abgroup", metricsItem.get("abgroup"));
        baseMap.putValue("origin_adplaceid", metricsItem.get("origin_adplaceid"));
        baseMap.putValue("origin_adagent", metricsItem.get("origin_adagent"));
        baseMap.putValue("ad_ecpm", metricsItem.get("ad_ecpm"));
        baseMap.putValue("ad_countdown", metricsItem.get("ad_countdown"));
        baseMap.putValue("ad_clicktime", metricsItem.get("ad_clicktime"));
        baseMap.putValue("advertising_scene", metricsItem.get("advertising_scene"));
        baseMap.putValue("unexpected_click", metricsItem.get("unexpected_click"));
        baseMap.putValue("ad_incentive", metricsItem.get("ad_incentive"));
        baseMap.putValue("exposure_guidance", metricsItem.get("exposure_guidance"));
        baseMap.putValue("ad_prince_range", metricsItem.get("ad_prince_range"));
        baseMap.putValue("topon_segment_id", metricsItem.get("topon_segment_id"));
        
        return baseMap;
    }
    
    public static EventParams createBaseParams(String bookId, int chapterOrderNum, AdDataSource adInfo) {
        
        // adInfo must be non-null; every getter below is called on it.
        String adSource = String.valueOf(adInfo.getAdSourceType());
        String adType = String.valueOf(adInfo.getAdType());
        String pkgName = adInfo.getAdPackage();
        String desc = adInfo.getAdDesc();
        String corpName = adInfo.getCorporationName();
        
        // Reward video adverts report the advert data's own type as their source
        if (adInfo instanceof Advert && AdvertAliasHelper.isRewardVideoAd(adInfo.getAdType())) {
            Advert ad = (Advert) adInfo;
            // Only non-negative data types override the source. Example: a reward video Advert
            // with getAdSourceType() 7 and data adType 3 reports ad_source "3".
            if (ad.getData() != null && ad.getData().adType > -1) {
                adSource = String.valueOf(ad.getData().adType);
            }
        }
        
        return buildParams(bookId, chapterOrderNum, adInfo.getPlaceId(), adSource, adType, pkgName, desc, corpName);
        
    }
    
    public static EventParams buildParams(String bookId, int chapterOrderNum, String placeId, String adSource, String adTypeId, String pkgName, String desc, String corpName) {
        
        EventParams builder = EventParams.create();
        builder.putString("ad_placeid", placeId);
        builder.putString("ad_source", adSource);
        builder.putString("ad_type", adTypeId);
        
        if (isValidBookId(bookId)) {
            builder.putString("book_id", bookId);
        }
        // The > 0 test also rules out -1001, so zero and negative orders are left out.
        if (chapterOrderNum != -1001 && chapterOrderNum > 0) {
            builder.putNumber("chapter_order_num", chapterOrderNum);
        }
        if (!TextUtils.isEmpty(pkgName)) {
            builder.putString("ad_pkg_name", pkgName);
        }
        // Description and corporation name are always put, even when null or empty, unlike the
        // package name.
        builder.putString("ad_desc", desc);
        builder.putString("ad_corp_name", corpName);
        
        return builder;
    }
    
    public static EventParams addAdResponseFields(EventParams baseMap, Map<String, Object> metricsItem) {
        if (baseMap == null || metricsItem == null || metricsItem.size() == 0) {
            return baseMap;
        }
        baseMap.putValue("ad_priority", metricsItem.get("ad_priority"));
        baseMap.putValue("showAdRate", metricsItem.get("showAdRate"));
        baseMap.putValue("abgroup", metricsItem.get("abgroup"));
        baseMap.putValue("err_code", metricsItem.get("err_code"));
        baseMap.putValue("err_msg", metricsItem.get("err_msg"));
        
        return baseMap;
        
    }
    
    public static EventParams addAdTitle(EventParams baseMap, String key, AdDataSource baseAdData) {
        String title = null;
        
        if (baseAdData instanceof Advert) {
            AdvertData adData = ((Advert) baseAdData).getData();
            // An Advert without data gets "" and so no title. Other classes not listed leave the
            // title null.
            if (adData != null) {
                title = adData.getTitle();
            } else
                title = "";
        } else if (baseAdData instanceof SplashAdvert) {
            title = ((SplashAdvert) baseAdData).mTitle;
        } else if (baseAdData instanceof TopOnAnalysisImpl) {
            title = ((TopOnAnalysisImpl) baseAdData).getTitle();
        }
        
        // Only a non-empty title is written, so the builder is passed back untouched otherwise.
        if (!TextUtils.isEmpty(title)) {
            baseMap = EventParams.from(baseMap);
            baseMap.putString(key, title);
        }
        
        return baseMap;
    }
    
    public static EventParams addSlidingClick(EventParams builder, AdDataSource adInfo) {
        if (builder == null) return null;
        
        // Uses the same type 1 and 62 gate as addUnflipShow, but reports the stay flag instead of
        // the click flag.
        if (adInfo.getAdType() == 1 || adInfo.getAdType() == 62) {
            builder.putBoolean("sliding_click", AdClickProbability.INSTANCE.isStayRecorded());
        }
        return builder;
    }
    
}
