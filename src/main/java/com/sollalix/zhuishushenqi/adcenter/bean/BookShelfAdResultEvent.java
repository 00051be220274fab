/*
 * Event object that carries the outcome of a bookshelf ad load, either an SDK ad or a direct ad,
 * tagged by mAdType. Each constructor fills only one payload, so readers check getAdType and then
 * use the matching getter; the other getter returns null.
 */
package com.sollalix.zhuishushenqi.adcenter.bean;

import com.sollalix.zhuishushenqi.model.AdvertData;

/**
 * 书架广告结果
 */
public class BookShelfAdResultEvent
{
    public String mAdPosition;
    public int mAdType;

    /**
     * Values for mAdType: AD_TYPE_SDK pairs with getSdkAdData and AD_TYPE_DIRECT with
     * getAdvertData; the constructors take the type as given and do not check it against the
     * payload.
     */
    public static final int AD_TYPE_SDK = 1;
    public static final int AD_TYPE_DIRECT = 2;

    private AdListBean.DataBean.AdvertsBean.Advertiser mSdkAdData;
    private AdvertData mDirectAdData;
    private boolean mIsPreload;

    public BookShelfAdResultEvent()
    {
    }

    public BookShelfAdResultEvent(int adType, String adPosition, AdListBean.DataBean.AdvertsBean.Advertiser sdkAdData, boolean isPreload)
    {
        this.mAdType = adType;
        this.mAdPosition = adPosition;
        this.mSdkAdData = sdkAdData;
        this.mIsPreload = isPreload;
    }

    /**
     * Leaves mSdkAdData null and mIsPreload false, so isPreload reads false for events built here.
     */
    public BookShelfAdResultEvent(int adType, String adPosition, AdvertData advertData)
    {
        this.mAdType = adType;
        this.mAdPosition = adPosition;
        this.mDirectAdData = advertData;
    }

    public AdListBean.DataBean.AdvertsBean.Advertiser getSdkAdData()
    {
        return mSdkAdData;
    }

    public AdvertData getAdvertData()
    {
        return mDirectAdData;
    }

    public boolean isPreload()
    {
        return mIsPreload;
    }

    public String getAdPosition()
    {
        return mAdPosition;
    }

    public int getAdType()
    {
        return mAdType;
    }

    @Override
    public String toString()
    {
        return "BookShelfAdResultEvent{" +
                "mAdType=" + mAdType +
                ", mAdPosition='" + mAdPosition + '\'' +
                ", mDirectAdData=" + mDirectAdData +
                ", mSdkAdData=" + mSdkAdData +
                '}';
    }
}
