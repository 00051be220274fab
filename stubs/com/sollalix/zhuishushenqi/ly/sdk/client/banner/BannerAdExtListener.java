// Stand-in for the JH ad client SDK (not served by any reachable registry): no ads; every load reports an error to its listener.
package com.sollalix.zhuishushenqi.ly.sdk.client.banner;

import com.sollalix.zhuishushenqi.ly.sdk.client.AdController;
import com.sollalix.zhuishushenqi.ly.sdk.client.AdError;

public interface BannerAdExtListener
{
  void onAdLoaded(AdController adController);

  void onAdShow();

  void onAdExposure();

  void onAdClicked();

  void onAdDismissed();

  void onAdError(AdError adError);
}
