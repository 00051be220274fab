/*
 * Extends AdDataSource with figures from a TopOn ad load: eCPM, network firm id, network placement
 * id and segment id. The overridden methods only redeclare inherited ones unchanged.
 */
package com.android.zhuishushenqi.module.advert.topon;

import com.ixlefen.AdDataSource;

public interface ITopOnAnalysis extends AdDataSource {
    @Override
    int adTypeForCptOrCpm();
    @Override
    String getAdDesc();
    @Override
    String getAdPackage();
    @Override
    int getAdSourceType();
    @Override
    int getAdType();
    @Override
    String getBookId();
    @Override
    String getCorporationName();
    double getEcpm();
    String getNetworkFirmId();
    String getNetworkPlacementId();
    @Override
    String getParam1_1();
    @Override
    String getParam1_2();
    @Override
    String getPlaceId();
    int getSegmentId();
}
