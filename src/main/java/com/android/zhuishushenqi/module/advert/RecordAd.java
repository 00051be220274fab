/*
 * Builds throwaway NativeAd instances that exist only to carry fields into analytics records, each
 * with a new AdvertData attached. It also formats that data into pipe-separated report strings,
 * writing "-1" for missing parts.
 */
package com.android.zhuishushenqi.module.advert;

import android.text.TextUtils;

import com.sollalix.zhuishushenqi.model.AdvertData;

/**
 * 用来记录广告的类（动态创建），不需要显示
 */
public class RecordAd extends NativeAd {

  /**
   * The ad type comes from the position through the inherited getAdvertType, and bookId is set
   * only when it is non-empty.
   */
  public static RecordAd createRecordAd(int adSourceType, String position, String placeId, String bookId) {
    RecordAd recordAd = new RecordAd();
    recordAd.setAdSourceType(adSourceType);
    recordAd.setPosition(position);
    recordAd.setAdType(recordAd.getAdvertType(position));
    if (!TextUtils.isEmpty(bookId)) {
      recordAd.setBookId(bookId);
    }
    recordAd.setPlaceId(placeId);
    // A fresh AdvertData is attached so the record carries a data object rather than none.
    AdvertData data = new AdvertData();
    recordAd.setData(data);
    return recordAd;
  }

  public static RecordAd createRecordAd(int adSourceType, int adType, String placeId) {
    RecordAd recordAd = new RecordAd();
    recordAd.setAdSourceType(adSourceType);
    recordAd.setAdType(adType);
    recordAd.setPlaceId(placeId);
    AdvertData adData = new AdvertData();
    recordAd.setData(adData);
    return recordAd;
  }

  /**
   * @return ownerId|planId|productId|adPosition
   */
  @Override
  public String getParam1_1() {
    AdvertData data = getData();
    if (data != null) {
      int type = data.adType;
      // Only data types 0 and 2 produce the detailed string; any other type gives "-1".
      if (type == 0 || type == 2) {
        StringBuilder sBuilder = new StringBuilder();
        // For example, ownerId "5", an empty planId, productId "9" and adPosition "feed" give
        // "5|-1|9|feed". adPosition is appended unchecked, so a null becomes the text "null".
        sBuilder.append(TextUtils.isEmpty(data.ownerId) ? "-1" : data.ownerId);
        sBuilder.append("|");
        sBuilder.append(TextUtils.isEmpty(data.planId) ? "-1" : data.planId);
        sBuilder.append("|");
        sBuilder.append(TextUtils.isEmpty(data.productId) ? "-1" : data.productId);
        sBuilder.append("|");
        sBuilder.append(data.adPosition);
        return sBuilder.toString();
      }
    }
    return "-1";
  }

  @Override
  public String getParam1_2() {
    AdvertData data = getData();
    if (data != null) {
      StringBuilder sBuilder = new StringBuilder();
      // For example, title "A", an empty URL and an APK ad give "A|-1|1".
      sBuilder.append(TextUtils.isEmpty(data.getTitle()) ? "-1" : data.getTitle());
      sBuilder.append("|");
      sBuilder.append(TextUtils.isEmpty(data.getUrl()) ? "-1" : data.getUrl());
      sBuilder.append("|");
      sBuilder.append(isApk() ? 1 : 0);
      return sBuilder.toString();
    }
    return "-1";
  }

}
