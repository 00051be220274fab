// Stand-in for the JH ad client SDK (not served by any reachable registry): no ads; every load reports an error to its listener.
package com.sollalix.zhuishushenqi.ly.sdk.client.feedlist;

import com.sollalix.zhuishushenqi.ly.sdk.client.AdError;

import java.util.List;

public interface FeedListAdListener
{
  void onAdLoaded(List<AdView> list);

  void onAdError(AdError adError);

  void onAdClicked(AdView adView);

  void onAdDismissed(AdView adView);

  void onADExposed(AdView adView);

  void onVideoLoad();

  void onVideoStart();

  void onVideoPause();
}
