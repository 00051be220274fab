// Stand-in for the JH ad client SDK (not served by any reachable registry): no ads; every load reports an error to its listener.
package com.sollalix.zhuishushenqi.ly.sdk.client;

public interface NativeAdListener
{
  void onADExposed();

  void onADClicked();

  void onAdError(AdError adError);
}
