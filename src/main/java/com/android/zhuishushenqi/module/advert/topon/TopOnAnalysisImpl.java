/*
 * Combines an existing AdDataSource with TopOn's ATAdInfo and an optional AdvertData title into
 * one ITopOnAnalysis. Most getters forward to the wrapped source. eCPM, network firm, network
 * placement and segment come from ATAdInfo, and fall back to 0 or an empty string when it is
 * absent. Instances are built only through create, which passes its arguments to the private
 * constructor.
 */
package com.android.zhuishushenqi.module.advert.topon;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.anythink.core.api.ATAdInfo;
import com.sollalix.zhuishushenqi.model.AdvertData;
import com.ixlefen.AdDataSource;

public class TopOnAnalysisImpl implements ITopOnAnalysis {
    /**
     * Wrapped source that answers every inherited AdDataSource getter; it must not be null, since
     * the forwarding methods dereference it without a check.
     */
    @NonNull
    private AdDataSource mRealAdvert;
    @Nullable
    private ATAdInfo mATAdInfo;
    /**
     * Copied once at construction; it stays null when no AdvertData was given.
     */
    private String mTitle;

    public static TopOnAnalysisImpl create(@NonNull AdDataSource realAdvert,
                                           @Nullable ATAdInfo ATAdInfo,
                                           @Nullable AdvertData advertData){
        return new TopOnAnalysisImpl(realAdvert, ATAdInfo, advertData);
    }

    private TopOnAnalysisImpl(@NonNull AdDataSource realAdvert,
                              @Nullable ATAdInfo ATAdInfo,
                              @Nullable AdvertData advertData) {
        mRealAdvert = realAdvert;
        mATAdInfo = ATAdInfo;
        if(advertData != null){
            mTitle = advertData.getTitle();
        }
    }

    @Override
    public int adTypeForCptOrCpm() {
        return mRealAdvert.adTypeForCptOrCpm();
    }

    @Override
    public String getAdDesc() {
        return mRealAdvert.getAdDesc();
    }

    @Override
    public String getAdPackage() {
        return mRealAdvert.getAdPackage();
    }

    @Override
    public int getAdSourceType() {
        return mRealAdvert.getAdSourceType();
    }

    @Override
    public int getAdType() {
        return mRealAdvert.getAdType();
    }

    @Override
    public String getBookId() {
        return mRealAdvert.getBookId();
    }

    @Override
    public String getCorporationName() {
        return mRealAdvert.getCorporationName();
    }

    @Override
    public double getEcpm() {
        return mATAdInfo != null ? mATAdInfo.getEcpm() : 0;
    }

    @Override
    public String getNetworkFirmId() {
        // String.valueOf turns the numeric firm id into text, so a firm id of 8 reads "8".
        return mATAdInfo != null ? String.valueOf(mATAdInfo.getNetworkFirmId()) : "";
    }

    @Override
    public String getNetworkPlacementId() {
        return mATAdInfo != null ? mATAdInfo.getNetworkPlacementId() : "";
    }

    @Override
    public String getParam1_1() {
        return mRealAdvert.getParam1_1();
    }

    @Override
    public String getParam1_2() {
        return mRealAdvert.getParam1_2();
    }

    @Override
    public String getPlaceId() {
        return mRealAdvert.getPlaceId();
    }

    @Override
    public int getSegmentId() {
        // Zero also covers the missing-info case, so callers cannot tell it from a real segment 0.
        return mATAdInfo != null ?mATAdInfo.getSegmentId() : 0;
    }

    public String getTitle() {
        return mTitle;
    }
}
