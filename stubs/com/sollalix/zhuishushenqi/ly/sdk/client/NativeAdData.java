// Stand-in for the JH ad client SDK (not served by any reachable registry): no ads; every load reports an error to its listener.
package com.sollalix.zhuishushenqi.ly.sdk.client;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sollalix.zhuishushenqi.ly.sdk.client.media.MediaAdView;
import com.sollalix.zhuishushenqi.ly.sdk.client.media.NativeAdMediaListener;

import java.util.List;

public interface NativeAdData
{
  String getTitle();

  String getDesc();

  String getIconUrl();

  String getImageUrl();

  List<String> getImageList();

  int getAdPatternType();

  int getAppStatus();

  boolean isAppAd();

  boolean isVideoAd();

  void attach(Activity activity);

  boolean bindView(ViewGroup container, ViewGroup.LayoutParams adLogoParams, FrameLayout.LayoutParams layoutParams, List<View> clickViews, NativeAdListener listener);

  boolean bindView(ViewGroup container, ViewGroup.LayoutParams adLogoParams, FrameLayout.LayoutParams layoutParams, List<View> clickViews, View closeView, NativeAdListener listener);

  void bindMediaView(MediaAdView mediaAdView, NativeAdMediaListener listener);

  void resume();

  void pauseVideo();

  void resumeVideo();

  void recycle();
}
