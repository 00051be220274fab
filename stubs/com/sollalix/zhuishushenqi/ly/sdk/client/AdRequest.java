// Stand-in for the JH ad client SDK (not served by any reachable registry): no ads; every load reports an error to its listener.
package com.sollalix.zhuishushenqi.ly.sdk.client;

import android.content.Context;
import android.view.ViewGroup;

import com.sollalix.zhuishushenqi.ly.sdk.client.banner.BannerAdExtListener;
import com.sollalix.zhuishushenqi.ly.sdk.client.feedlist.AdSize;
import com.sollalix.zhuishushenqi.ly.sdk.client.feedlist.FeedListAdListener;
import com.sollalix.zhuishushenqi.ly.sdk.client.feedlist.FeedListNativeAdListener;
import com.sollalix.zhuishushenqi.ly.sdk.client.interstitial.InterstitialAdExtListener;
import com.sollalix.zhuishushenqi.ly.sdk.client.splash.SplashAdExtListener;
import com.sollalix.zhuishushenqi.ly.sdk.client.video.FullScreenVideoAdListenerExt;
import com.sollalix.zhuishushenqi.ly.sdk.client.video.RewardVideoAdListener2;

public class AdRequest
{
  private static AdError noAd()
  {
    return new AdError(-1, "no ad");
  }

  public static void init(Context context, SdkConfiguration configuration)
  {
  }

  public static String getSdkVersion()
  {
    return "0";
  }

  public void loadSplashAd(SplashAdExtListener listener, boolean preload)
  {
    listener.onAdError(noAd());
  }

  public void loadBannerAd(BannerAdExtListener listener)
  {
    listener.onAdError(noAd());
  }

  public void loadInterstitialAd(InterstitialAdExtListener listener, boolean preload)
  {
    listener.onAdError(noAd());
  }

  public void loadFullScreenVideoAd(FullScreenVideoAdListenerExt listener, boolean preload)
  {
    listener.onAdError(noAd());
  }

  public void loadRewardVideoAd(RewardVideoAdListener2 listener, boolean preload)
  {
    listener.onAdError(noAd());
  }

  public void loadFeedListNativeAd(FeedListNativeAdListener listener)
  {
    listener.onAdError(noAd());
  }

  public void loadFeedListAd(FeedListAdListener listener)
  {
    listener.onAdError(noAd());
  }

  public void recycle()
  {
  }

  public static class Builder
  {
    public Builder(Context context)
    {
    }

    public Builder setCodeId(String codeId)
    {
      return this;
    }

    public Builder setTimeoutMs(int timeoutMs)
    {
      return this;
    }

    public Builder setAdContainer(ViewGroup container)
    {
      return this;
    }

    public Builder setRefresh(int seconds)
    {
      return this;
    }

    public Builder setAdRequestCount(int count)
    {
      return this;
    }

    public Builder setAdSize(AdSize adSize)
    {
      return this;
    }

    public Builder setSupportVideo(boolean support)
    {
      return this;
    }

    public Builder appendParameter(String key, Object value)
    {
      return this;
    }

    public Builder setVideoSettings(VideoSettings settings)
    {
      return this;
    }

    public Builder setRewardName(String name)
    {
      return this;
    }

    public Builder setRewardAmount(int amount)
    {
      return this;
    }

    public Builder setUserID(String userId)
    {
      return this;
    }

    public Builder setVolumnOn(boolean on)
    {
      return this;
    }

    public AdRequest build()
    {
      return new AdRequest();
    }
  }
}
