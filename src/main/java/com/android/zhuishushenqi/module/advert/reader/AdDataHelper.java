/*
 * Builds and updates the analytics records for reader ads. createAdBatchRecord wraps a list of
 * per-ad entries with user, book, chapter, device and location data. createAdDataRecord and
 * updateAdDataRecord fill one entry from a NativeAd and an event type, and findAdDataRecord finds
 * an existing entry so a repeat can be counted instead of added. Missing values are written as
 * "-1", and chapter and read modes come from ReaderManager state.
 */
package com.android.zhuishushenqi.module.advert.reader;

import android.content.Context;
import android.text.TextUtils;

import com.android.zhuishushenqi.module.advert.NativeAd;
import com.sollalix.zhuishushenqi.model.AdvertData;
import com.sollalix.zhuishushenqi.model.ChapterLink;
import com.ixlefen.AccountManager;
import com.ixlefen.AppChannelManager;
import com.ixlefen.CollectionUtils;
import com.ixlefen.FeatureSwitch;
import com.ixlefen.GlobalConfig;
import com.ixlefen.LocationCache;
import com.ixlefen.NetworkUtils4;
import com.ixlefen.ReaderManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AdDataHelper {

    /**
     * These codes fill param2 and param3; getReadModeType reuses the same numbers for other cases,
     * e.g. 3 for advert-bought chapters and 2 for reward mode.
     */
    private static final int CHAPTER_FREE = 1;
    private static final int CHAPTER_VIP_PAID = 2;
    private static final int CHAPTER_PAID = 3;
    private static final int CHAPTER_NETSEARCH = 4;
    private static final int CHAPTER_UNKNOWN = -1;

    private static final String DEFAULT_USERID = "0000";

    /**
     * The record's list holds exactly one advertising-infos entry, which carries the given ad
     * entries.
     */
    public static ReaderAdEventRecord createAdBatchRecord(String bookId, String chapterId, int chapterOrderNum, List<ReaderAdEventRecord.ReaderAdInfo> adInfos, int source) {
        Context context = GlobalConfig.getInstance().getContext();

        String userId = AccountManager.getUserId();
        if (TextUtils.isEmpty(userId)) {
            // Logged-out users are reported with the placeholder id "0000".
            userId = DEFAULT_USERID;
        }
        ReaderAdEventRecord record = new ReaderAdEventRecord();
        ReaderAdEventRecord.ReaderAdvertisingInfos advertisingInfos = new ReaderAdEventRecord.ReaderAdvertisingInfos();
        List<ReaderAdEventRecord.ReaderAdvertisingInfos> adEventList = new ArrayList<>(2);
        adEventList.add(advertisingInfos);
        record.setAdvertisingInfos(adEventList);

        advertisingInfos.setUser_id(userId);
        advertisingInfos.setBook_id(bookId);
        advertisingInfos.setChapter_id(chapterId);
        advertisingInfos.setApp_market(AppChannelManager.getAppMarket());
        // 广告信息
        advertisingInfos.setAd_infos(adInfos);
        // The order number is stored one-based: chapter index 0 is sent as "1".
        advertisingInfos.setChapter_order_num(toString(chapterOrderNum + 1));
        advertisingInfos.setPlatform(toString(2));
        advertisingInfos.setProduct_line("6");
        advertisingInfos.setDevice_imei("");
        advertisingInfos.setDevice_model(AccountManager.getDeviceModel());
        advertisingInfos.setNetwork_type(NetworkUtils4.getNetworkTypeName(context));
        advertisingInfos.setClient_version(AccountManager.getVersionName(context));
        advertisingInfos.setOs_version(AccountManager.getOsVersion());
        advertisingInfos.setLatitude(LocationCache.getLatitude());
        advertisingInfos.setLongitude(LocationCache.getLongitude());

        advertisingInfos.setParam1("-1");
        // Both mode helpers receive the zero-based chapter index and use it to look up the chapter
        // link.
        advertisingInfos.setParam2(toString(getChapterModeType(bookId, chapterOrderNum)));
        advertisingInfos.setParam3(toString(getReadModeType(bookId, chapterOrderNum)));
        advertisingInfos.setParam4("-1");
        advertisingInfos.setParam5(getParam5Value(context));
        advertisingInfos.setParam6("-1");


        return record;
    }

    /**
     * Normalises the ad type before reading it, so a banner of type 12 is logged as type 1 and the
     * ad object itself is changed to 1. The event time and a fresh event id are set here. param1_2
     * carries details only for event type 2.
     */
    public static ReaderAdEventRecord.ReaderAdInfo createAdDataRecord(NativeAd ad, int eventType) {
        ReaderAdEventRecord.ReaderAdInfo readerAdInfo = new ReaderAdEventRecord.ReaderAdInfo();
        readerAdInfo.setAd_placeid(ad.getPlaceId());
        readerAdInfo.setEvent_type(toString(eventType));
        readerAdInfo.setAd_source(toString(ad.getAdSourceType()));
        updateBannerAdPattern(ad);
        readerAdInfo.setAd_type(toString(ad.getAdType()));

        readerAdInfo.setLog_time(createLogTime());
        readerAdInfo.setEvent_id(AccountManager.createEventId());

        AdvertData data = ad.getData();

        setParam1_1(readerAdInfo, data);
        setParam1_2(readerAdInfo, data, eventType);

        readerAdInfo.setParam1_3("-1");
        readerAdInfo.setParam1_4("-1");


        return readerAdInfo;
    }

    /**
     * Uses a new formatter on each call, giving text in yyyy-MM-dd HH:mm:ss form in the device's
     * default time zone.
     */
    public static String createLogTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = currentDate();
        return formatter.format(curDate);
    }

    public static Date currentDate() {
        long curTime = System.currentTimeMillis();
        return new Date(curTime);
    }

    /**
     * Returns the first entry that matches the ad's source, type and place id plus the event type.
     * It returns null for an empty list, a null ad or no match, and skips null entries. Because
     * create and update rewrite type 12 to 1 on the ad, a later lookup with the same ad matches
     * the stored type.
     */
    public static ReaderAdEventRecord.ReaderAdInfo findAdDataRecord(List<ReaderAdEventRecord.ReaderAdInfo> adInfos, NativeAd ad, int eventType) {
        if (CollectionUtils.isEmpty(adInfos) || ad == null) {
            return null;
        }
        int adSource = ad.getAdSourceType();
        int adType = ad.getAdType();
        for (ReaderAdEventRecord.ReaderAdInfo adInfo : adInfos) {
            if (adInfo == null) {
                continue;
            }
            if (adInfo.getAd_sourceInt() == adSource &&
                    eventType == adInfo.getEvent_typeInt() &&
                    TextUtils.equals(adInfo.getAd_placeid(), ad.getPlaceId()) &&
                    adType == adInfo.getAd_typeInt()) {
                return adInfo;
            }
        }
        return null;
    }

    /**
     * Only the exact value -1.0 is shortened to "-1"; other values keep Java's double text, e.g.
     * 31.2 stays "31.2".
     */
    public static String formatLocation(double d) {
        String location = String.valueOf(d);
        if (TextUtils.isEmpty(location) || TextUtils.equals(location, "-1.0")) {
            location = "-1";
        }
        return location;
    }

    /**
     * Book type 15 yields 4 before any chapter lookup, and an unknown chapter yields -1. A VIP
     * chapter yields 2 if the book is purchased, else 3; any other chapter yields 1.
     */
    public static int getChapterModeType(String bookId, int chapterId) {
        if (ReaderManager.getInstance().getBookType() == 15) {
            return CHAPTER_NETSEARCH;
        }
        ChapterLink chapterLink = ReaderManager.getInstance().getChapterLink(chapterId);
        if (chapterLink == null) {
            return CHAPTER_UNKNOWN;
        }
        if (chapterLink.isVip()) {
            return ReaderManager.getInstance().isPurchased() ? CHAPTER_VIP_PAID : CHAPTER_PAID;
        }
        return CHAPTER_FREE;
    }

    /**
     * Joins title, URL and APK flag with "|", using "-1" for empty parts; e.g. no title, no URL
     * and not APK gives "-1|-1|0".
     */
    private static String getParam1_2(AdvertData data) {
        String title = data.getTitle();
        if (TextUtils.isEmpty(title)) {
            title = "-1";
        }
        String url = data.getUrl();
        if (TextUtils.isEmpty(url)) {
            url = "-1";
        }
        String isApk = data.isApk() ? "1" : "0";
        return title + "|" + url + "|" + isApk;
    }

    public static String getParam5Value(Context context) {
        String channel = AccountManager.getChannel(context);
        if (TextUtils.isEmpty(channel)) {
            channel = "-1";
        }
        return channel;
    }

    /**
     * Checks in this order: book type 15 gives 4, a missing chapter -1, advert-buy mode 3, reward
     * mode 2, otherwise -1. Advert-buy therefore wins when both it and reward mode apply.
     */
    public static int getReadModeType(String bookId, int chapterId) {
        if (ReaderManager.getInstance().getBookType() == 15) {
            return CHAPTER_NETSEARCH;
        }
        ChapterLink chapterLink = ReaderManager.getInstance().getChapterLink(chapterId);
        if (chapterLink == null) {
            return CHAPTER_UNKNOWN;
        }
        if (useAdvertBuyMode(ReaderManager.getInstance().isPurchased(), chapterLink)) {
            return CHAPTER_PAID;
        } else if (FeatureSwitch.isRewardMode()) {
            return CHAPTER_VIP_PAID;
        } else {
            return CHAPTER_UNKNOWN;
        }
    }

    /**
     * Compares the string forms of place id, source, type and event type; a null argument gives
     * false. Unlike findAdDataRecord, it reads no NativeAd.
     */
    public static boolean isEquals(ReaderAdEventRecord.ReaderAdInfo r1, ReaderAdEventRecord.ReaderAdInfo r2) {
        return r1 != null && r2 != null && TextUtils.equals(r1.getAd_placeid(), r2.getAd_placeid())
                && TextUtils.equals(r1.getAd_source(), r2.getAd_source())
                && TextUtils.equals(r1.getAd_type(), r2.getAd_type())
                && TextUtils.equals(r1.getEvent_type(), r2.getEvent_type());
    }

    /**
     * Only data whose own adType is 2 gets the joined owner, plan, product and position ids. This
     * is the AdvertData field, not the NativeAd type.
     */
    public static void setParam1_1(ReaderAdEventRecord.ReaderAdInfo readerAdInfo, AdvertData data) {
        if (data != null) {
            if (data.adType == 2) {
                readerAdInfo.setParam1_1(data.ownerId + "|" + data.planId + "|" + data.productId +
                        "|" + data.adPosition);
            } else {
                readerAdInfo.setParam1_1("-1");
            }
        } else {
            readerAdInfo.setParam1_1("-1");
        }
    }

    /**
     * Ad details are written only for event type 2, which LocalNativeAd uses for clicks; every
     * other event gets "-1".
     */
    public static void setParam1_2(ReaderAdEventRecord.ReaderAdInfo readerAdInfo, AdvertData data, int eventType) {
        if (eventType == 2) {
            if (data != null) {
                readerAdInfo.setParam1_2(getParam1_2(data));
            } else {
                readerAdInfo.setParam1_2("-1");
            }
        } else {
            readerAdInfo.setParam1_2("-1");
        }
    }

    public static String toString(int i) {
        return String.valueOf(i);
    }

    /**
     * Bumps the operation count on an existing entry, e.g. "3" becomes "4". It refreshes source,
     * type, event type, place id and params. An event id and log time that are already present are
     * kept, so the entry keeps its first timestamp.
     */
    public static void updateAdDataRecord(ReaderAdEventRecord.ReaderAdInfo readerAdInfo, NativeAd ad, int eventType) {
        if (readerAdInfo == null || ad == null) {
            return;
        }
        readerAdInfo.setAd_opt_num(String.valueOf(readerAdInfo.getAd_opt_numInt() + 1));
        readerAdInfo.setAd_source(String.valueOf(ad.getAdSourceType()));
        updateBannerAdPattern(ad);
        readerAdInfo.setAd_type(toString(ad.getAdType()));
        readerAdInfo.setEvent_type(toString(eventType));
        if (TextUtils.isEmpty(readerAdInfo.getEvent_id())) {
            readerAdInfo.setEvent_id(AccountManager.createEventId());
        }
        if (TextUtils.isEmpty(readerAdInfo.getLog_time())) {
            readerAdInfo.setLog_time(createLogTime());
        }
        AdvertData data = ad.getData();
        readerAdInfo.setAd_placeid(ad.getPlaceId());

        setParam1_1(readerAdInfo, data);
        setParam1_2(readerAdInfo, data, eventType);

        readerAdInfo.setParam1_3("-1");
        readerAdInfo.setParam1_4("-1");

    }

    /**
     * Changes the ad itself: types 1 and 12 both end up as 1, and other types are left as they
     * are.
     */
    private static void updateBannerAdPattern(NativeAd ad) {
        if (ad.getAdType() == 1 || ad.getAdType() == 12) {
            ad.setAdType(1);
        }
    }

    /**
     * All four conditions are needed: a VIP reader, a VIP chapter, the advert-buy switch on for
     * the current book, and no monthly subscription.
     */
    private static boolean useAdvertBuyMode(boolean isPurchased, ChapterLink chapterLink) {
        return ReaderManager.getInstance().isVipReader() &&
                chapterLink != null && chapterLink.isVip() &&
                FeatureSwitch.isAdvertBuyChapter(ReaderManager.getInstance().getBookIdOrEmpty())
                && !ReaderManager.getInstance().isMonthlySubscriber();
    }
}
