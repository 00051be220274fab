/*
 * Contract for loaders that hand out NativeAd objects, one or several, with a configurable expiry
 * and load count.
 */
package com.android.zhuishushenqi.module.advert;

import java.util.List;

/**
 * 返回NativeAd对象的广告加载,需要实现该接口
 */
public interface INativeAdLoader {
  List<NativeAd> getNativeAds(boolean shouldFinish);

  NativeAd getSingleNativeAd(boolean shouldFinish);

  void setAdExpireTime(int expireTime);

  void setAdLoadCount(int adCount);

}
