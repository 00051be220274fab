package com.ixlefen;

/** What an advert tells the ad event reports about itself. */
public interface AdDataSource {

    int getAdSourceType();

    String getCorporationName();

    String getAdPackage();

    int getAdType();

    String getAdDesc();

    String getParam1_1();

    String getParam1_2();

    int adTypeForCptOrCpm();

    String getBookId();

    String getPlaceId();
}
