/*
 * Base for ad loaders. Subclasses supply the source and pattern types and override loadAd and
 * destroyAd. The base holds placement settings through setters that return this for chaining, and
 * it reports the outcome to one IAdLoaderListener. Each record call builds a fresh RecordAd from
 * the source type, ad type and place ID, attaches the extra analytics map (merged with error
 * details in the three-argument variants), and passes it to ReaderAdDataHandler with the given
 * action code.
 */
package com.android.zhuishushenqi.module.advert;

import android.app.Activity;
import android.content.Context;

import com.android.zhuishushenqi.module.advert.reader.ReaderAdDataHandler;
import com.ixlefen.AdAnalytics;

import java.util.Map;

/**
 * 广告加载包装类,作为通用处理
 */
public abstract class BaseAdLoader {
    private String mAppId;
    private String mUmengKey;
    private String mPlaceId;
    private String mAdPosition;
    /**
     * Extra analytics fields attached to every record. The field is public and may be null.
     */
    public Map<String, Object> mExtraSensorsData;
    /**
     * The field is volatile so a value written by one thread is seen by others; the base only
     * reads and writes it through isLoading and setLoading.
     */
    private volatile boolean isLoading;
    /**
     * This stays 0 until setAdType is called, and unlike the other setters, setAdType is not
     * chainable.
     */
    private int mAdType;

    private IAdLoaderListener mListener; // 回调监听

    public BaseAdLoader() {
    }

    /**
     * 加载广告
     *
     * @param context
     */
    public void loadAd(Context context) {

    }

    /**
     * 销毁广告
     */
    public void destroyAd() {

    }

    /**
     * 广告源类型
     *
     * @return int
     */
    public abstract int getAdSourceType();

    /**
     * 广告类型
     *
     * @return int
     */
    public int getAdType() {
        return mAdType;
    }

    /**
     * 广告模板类型
     *
     * @return int
     */
    public abstract int getAdPatternType();

    /**
     * Returns null for any non-Activity context, such as the application context, so callers that
     * need an Activity must check the result.
     */
    public Activity getActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return null;
    }

    public Context getAppContext(Context context) {
        // A null context throws a NullPointerException here.
        return context.getApplicationContext();
    }

    public void recordAdEvent(int adAction) {
        // When no place ID is set, the record gets "" rather than null, because getPlaceId
        // substitutes it.
        RecordAd recordAd = RecordAd.createRecordAd(getAdSourceType(), getAdType(), getPlaceId());
        recordAd.setExtraSensorsData(mExtraSensorsData);
        ReaderAdDataHandler.getInstance().recordAdInfo(recordAd, adAction);
    }

    /**
     * AdAnalytics merges the error source and message into the extra data before recording; this
     * behaves the same as the three-argument recordAdEvent.
     */
    public void recordAdFailEvent(int adAction, String adSource, String message) {
        RecordAd recordAd = RecordAd.createRecordAd(getAdSourceType(), getAdType(), getPlaceId());
        Map<String, Object> params = AdAnalytics.putErrorInfo(mExtraSensorsData, adSource, message);
        recordAd.setExtraSensorsData(params);
        ReaderAdDataHandler.getInstance().recordAdInfo(recordAd, adAction);
    }

    public void recordAdEvent(int adAction, String adSource, String message) {
        RecordAd recordAd = RecordAd.createRecordAd(getAdSourceType(), getAdType(), getPlaceId());
        Map<String, Object> params = AdAnalytics.putErrorInfo(mExtraSensorsData, adSource, message);
        recordAd.setExtraSensorsData(params);
        ReaderAdDataHandler.getInstance().recordAdInfo(recordAd, adAction);
    }

    /**
     * Without a listener the outcome is dropped; STATUS_NO_AD is never sent from this class.
     */
    public void notifyAdLoaderError() {
        if (mListener != null) {
            mListener.onAdLoadFinish(this, IAdLoaderListener.STATUS_ERROR);
        }
    }

    public void notifyAdLoaderSuccess() {
        if (mListener != null) {
            mListener.onAdLoadFinish(this, IAdLoaderListener.STATUS_OK);
        }
    }

    public String getAppId() {
        return mAppId;
    }

    public String getUmengKey() {
        // These getters return "" for null so callers can compare or concatenate, but getAppId can
        // still return null.
        return mUmengKey == null ? "" : mUmengKey;
    }

    public String getPlaceId() {
        return mPlaceId == null ? "" : mPlaceId;
    }

    public String getAdPosition() {
        return mAdPosition == null ? "" : mAdPosition;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public BaseAdLoader setUmengKey(String umengKey) {
        mUmengKey = umengKey;
        return this;
    }

    public BaseAdLoader setPlaceId(String placeId) {
        mPlaceId = placeId;
        return this;
    }

    public BaseAdLoader setAppId(String appId) {
        mAppId = appId;
        return this;
    }

    public BaseAdLoader setAdPosition(String position) {
        mAdPosition = position;
        return this;
    }

    public BaseAdLoader setAdLoaderListener(IAdLoaderListener listener) {
        mListener = listener;
        return this;
    }

    public BaseAdLoader setExtraSensorsData(Map<String, Object> params) {
        mExtraSensorsData = params;
        return this;
    }

    public void setAdType(int adType) {
        mAdType = adType;
    }

    /**
     * The single callback receives the loader and one of the three status constants below.
     */
    public interface IAdLoaderListener {
        int STATUS_OK = 0;
        int STATUS_NO_AD = 1;
        int STATUS_ERROR = 2;

        /**
         * 广告加载回调
         *
         * @param adLoader 当前广告加载信息
         * @param status   广告拉取状态
         */
        void onAdLoadFinish(BaseAdLoader adLoader, int status);
    }

    /**
     * 信息流模板
     */
    public static final int AD_PATTERN_TYPE_FEED = 1;
    /**
     * banner模板
     */
    public static final int AD_PATTERN_TYPE_BANNER = 2;
    /**
     * 视频模板
     */
    public static final int AD_PATTERN_TYPE_VIDEO = 3;
}
