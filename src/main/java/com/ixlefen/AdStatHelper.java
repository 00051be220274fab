package com.ixlefen;

import java.util.Map;

/** The ad event reports of AdEventTracker under the names the ad containers call. */
public class AdStatHelper {

    public static void reportEvent(AdDataSource ad, int eventType, Map<String, Object> extras) {
        AdEventTracker.trackAdEvent(ad, eventType, extras);
    }

    public static void reportFailure(AdDataSource ad, int eventType, Map<String, Object> extras) {
        AdEventTracker.trackAdEvent(ad, eventType, extras);
    }

    public static void reportDefaultError(AdDataSource ad, int eventType) {
        AdEventTracker.trackAdEvent(ad, eventType, null);
    }

    public static void reportEvent(String bookId, int chapterOrderNum, AdDataSource ad, int noticeType,
                                   Map<String, Object> extras) {
        AdEventTracker.dispatchAdEvent(bookId, chapterOrderNum, ad, noticeType, extras);
    }
}
