/*
 * Keeps one shared instance that remembers the current book id and zero-based chapter index, and
 * passes ad events to AdEventTracker with that context. Each report reads the fields at call time,
 * so callers update the position through updateChapterInfo or the setters before reporting.
 * recordAdInfo reports an event and, for event type 1 only, also records an exposure for VIP
 * reading. updateVipRecordAd keeps one reusable RecordAd, which recordVipRecordAd can replay with
 * a given status.
 */
package com.android.zhuishushenqi.module.advert.reader;

import com.android.zhuishushenqi.module.advert.NativeAd;
import com.android.zhuishushenqi.module.advert.RecordAd;
import com.android.zhuishushenqi.module.task.vip.reader.VipReaderHelperKt;
import com.ixlefen.AdDataSource;
import com.ixlefen.AdEventTracker;
import com.ixlefen.TextPage;

import java.util.Map;

public class ReaderAdDataHandler {
    private static final String TAG = "ReaderAdDataHandler";
    private static final ReaderAdDataHandler sInstance = new ReaderAdDataHandler();
    private String mBookId;
    private int mChapterIndex;
    private RecordAd mVipRecordAd = null;
    public static final String X_TOKEN = "YOUR_X_TOKEN";


    public static ReaderAdDataHandler getInstance() {
        return sInstance;
    }

    /**
     * Only event type 1 triggers the VIP exposure record; every other type passes through with no
     * extra effect.
     */
    private void intercept(int eventType) {
        if(eventType == 1) {
            VipReaderHelperKt.recordAdExposureForReader();
        }
    }

    /* ================================== 神策数据上报 ================================ */

    /**
     * 増加一条新的记录
     * @param source 广告来源
     * @param eventType 事件类型
     * @param map 拓展参数
     */
    public void addSensorsDataEvent(AdDataSource source,int eventType, Map<String, Object> map) {
        // The stored index is sent plus one, so chapter index 2 goes out as 3, the same conversion
        // the NativeAd overload uses.
        AdEventTracker.dispatchAdEvent(mBookId, mChapterIndex + 1, source, eventType, map);
    }

    public String getBookId() {
        return mBookId;
    }

    public int getChapterIndex() {
        return mChapterIndex;
    }

    /**
     * 上报一条广告事件，事件类型 5 和 17 之外的还会转交 VIP 阅读处理
     *
     * @param nativeAd
     * @param eventType
     */
    public void recordAdInfo(NativeAd nativeAd, int eventType) {
        if (nativeAd == null) {
            return;
        }
        // Types 5 and 17 are only reported. Every other type is also handed to intercept, which
        // acts on type 1 alone.
        if (5 == eventType || 17 == eventType) {
            addSensorsDataEvent(eventType, nativeAd);
        } else {
            addSensorsDataEvent(eventType, nativeAd);
            intercept(eventType);
        }
    }

    /**
     * vip阅读页面记录SDK/API广告状态
     *
     * @param status
     */
    @Deprecated
    public void recordVipRecordAd(int status) {
        // A negative status is ignored, and so is a call made before updateVipRecordAd has stored
        // a record, so nothing is sent in either case.
        if (mVipRecordAd != null && status > -1) {
            recordAdInfo(mVipRecordAd, status);
        }
    }

    public void setBookId(String bookId) {
        this.mBookId = bookId;
    }

    public void setChapterIndex(int chapterIndex) {
        this.mChapterIndex = chapterIndex;
    }

    public void updateChapterInfo(String bookId, TextPage content) {
        // The position changes only for pages that have a chapter and either came from cache or
        // have status 0. Any other page leaves the previous book and chapter in place.
        if (content != null && content.chapter != null && (content.fromCache || content.status == 0)) {
            setBookId(bookId);
            setChapterIndex(content.chapter.chapterIndex);
        }
    }

    public void updateVipRecordAd(NativeAd nativeAd) {
        if(nativeAd == null) {
            return;
        }
        // One RecordAd is created on first use and then overwritten field by field, so later
        // replays carry the latest ad's source, type and place id.
        if (mVipRecordAd == null) {
            mVipRecordAd = RecordAd.createRecordAd(nativeAd.getAdSourceType(), nativeAd.getAdType(), nativeAd.getPlaceId());
        } else {
            mVipRecordAd.setAdType(nativeAd.getAdType());
            mVipRecordAd.setAdSourceType(nativeAd.getAdSourceType());
            mVipRecordAd.setPlaceId(nativeAd.getPlaceId());
        }

    }

    public void addSensorsDataEvent(int eventType, NativeAd nativeAd) {
        Map<String, Object> exMap = null;
        if(nativeAd != null) {
            exMap = nativeAd.getExtraSensorsData();
        }
        // Extra tracker fields come from the ad itself. With a null ad the map stays null, but the
        // event is still dispatched with the current book and chapter.
        AdEventTracker.dispatchAdEvent(mBookId, mChapterIndex + 1, nativeAd, eventType, exMap);
    }

}
