// Stand-in for the JH ad client SDK (not served by any reachable registry): no ads; every load reports an error to its listener.
package com.sollalix.zhuishushenqi.ly.sdk.client.feedlist;

import com.sollalix.zhuishushenqi.ly.sdk.client.AdError;
import com.sollalix.zhuishushenqi.ly.sdk.client.NativeAdData;

import java.util.List;

public interface FeedListNativeAdListener
{
  void onAdLoaded(List<NativeAdData> list);

  void onAdError(AdError adError);
}
