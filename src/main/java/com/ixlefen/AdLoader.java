/*
 * Declares three ad loads, each taking a slot, a listener and a timeout, plus the listener types
 * they report through. Every listener extends AdErrorListener, so each load ends in loaded ads, an
 * error or a timeout.
 */
package com.ixlefen;

import com.alimm.tanx.core.request.TanxAdSlot;
import com.alimm.tanx.core.request.TanxError;

import java.util.List;

public interface AdLoader extends AdContract {
   void loadNativeAd(TanxAdSlot slot, AdLoadedListener<TableScreenAdLoader> listener, long timeout);

   void loadInterstitialAd(TanxAdSlot slot, AdLoadedListener<TanxSplashAd> listener, long timeout);

   void loadRewardAd(TanxAdSlot slot, RewardVideoListener<RewardVideoAd> listener, long timeout);

   public interface RewardVideoListener<T extends AdViewProvider> extends AdErrorListener {
      void onLoaded(List<T> ads);

      /**
       * Only reward loads get this extra callback, once for each ad that has finished caching.
       */
      void onRewardVideoCached(T ad);
   }

   public interface AdLoadedListener<T extends AdViewProvider> extends AdErrorListener {
      void onLoaded(List<T> ads);
   }

   public interface AdErrorListener {
      void onError(TanxError error);

      void onTimeOut();
   }
}
