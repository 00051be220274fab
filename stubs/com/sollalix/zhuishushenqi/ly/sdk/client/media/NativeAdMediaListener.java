// Stand-in for the JH ad client SDK (not served by any reachable registry): no ads; every load reports an error to its listener.
package com.sollalix.zhuishushenqi.ly.sdk.client.media;

import com.sollalix.zhuishushenqi.ly.sdk.client.AdError;

public interface NativeAdMediaListener
{
  void onVideoInit();

  void onVideoLoading();

  void onVideoReady();

  void onVideoLoaded(int videoDuration);

  void onVideoStart();

  void onVideoPause();

  void onVideoResume();

  void onVideoCompleted();

  void onVideoError(AdError adError);

  void onVideoStop();

  void onVideoClicked();
}
