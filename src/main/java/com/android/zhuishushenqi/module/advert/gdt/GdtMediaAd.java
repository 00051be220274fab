/*
 * Wraps one GDT unified native ad as a NativeAd that reader and other screens can show.
 * createGdtMediaAd copies title, description, package, corporation, URL and chosen images into an
 * AdvertData and stamps the receive time. bindAdView then attaches the SDK data to a container
 * and, for video ads, to a MediaView. SDK callbacks drive exposure and click stats, split by
 * isFromReader between recordShow/recordClick and AdStatHelper.reportFailure, and app-status
 * changes feed ReaderAdDataHandler. destroy releases and nulls the SDK object, after which
 * bindAdView returns false and resume does nothing.
 */
package com.android.zhuishushenqi.module.advert.gdt;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.zhuishushenqi.module.advert.AdImageManager;
import com.android.zhuishushenqi.module.advert.NativeAd;
import com.android.zhuishushenqi.module.advert.reader.ReaderAdDataHandler;
import com.android.zhuishushenqi.module.advert.reader.ReaderAdManager;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.sollalix.zhuishushenqi.model.AdvertData;
import com.ixlefen.AdStatHelper;
import com.ixlefen.AppConfigUtil;
import com.ixlefen.BitmapTransformer;
import com.ixlefen.AdSwitchConfig;
import com.ixlefen.GlobalConfig;
import com.ixlefen.Logger2;
import com.ixlefen.AdClickUtils;
import com.talvavan.ad.click.AdClickManager;
import com.talvavan.ad.click.download.AdDownloadTaskManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GdtMediaAd extends NativeAd {
   private static final boolean ENABLE_VIDEO_EVENT = false;
   /**
    * 45 minutes (2,700,000 ms); the video branch of isExpired compares against the same literal.
    */
   private static final long MAX_CACHE_TIME_MILLIS = 2700000L;
   /**
    * PLAY_NETWORK_* match the 1 and 0 that getVideoOption passes as autoplay policy, and
    * PLAY_SOUND_* match the 0 and 1 it reads from config.
    */
   public static final int PLAY_NETWORK_ALWAYS = 1;
   public static final int PLAY_NETWORK_WIFI = 0;
   public static final int PLAY_SOUND_MUTE = 0;
   public static final int PLAY_SOUND_NOT_MUTE = 1;
   private static final String TAG = GdtMediaAd.class.getSimpleName();
   /**
    * Chooses the stat path in the SDK callbacks and whether video shows a progress bar. The
    * callbacks read it when they fire, but the progress-bar choice is fixed when bindMediaView
    * runs.
    */
   private boolean isFromReader = true;
   /**
    * destroy nulls this, and both bindAdView overloads check it before binding.
    */
   public NativeUnifiedADData mNativeUnifiedADData;
   public boolean mIsVideoAd;

   public GdtMediaAd(NativeUnifiedADData nativeUnifiedADData, boolean isVideoAd) {
      this.setAdSourceType(15);
      this.mNativeUnifiedADData = nativeUnifiedADData;
      this.mIsVideoAd = isVideoAd;
   }

   /**
    * Does nothing unless context, container and a non-empty clickable list are all given. The SDK
    * gets the GlobalConfig context rather than the argument, plus top-right logo params.
    */
   private void bindAdToView(Context context, final NativeAdContainer container, List<View> clickableViews) {
      if (context != null && container != null && clickableViews != null && !clickableViews.isEmpty()) {
         FrameLayout.LayoutParams adLogoParams = getAdLogoParams(context);
         this.mNativeUnifiedADData.bindAdToView(GlobalConfig.getInstance().getContext(), container, adLogoParams, clickableViews);
         this.mNativeUnifiedADData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADClicked() {
               AdClickUtils.logEvent("click gdt media ad");
               AdClickManager.getInstance().setAdClicked(true);
               addSensorsCountDownTime();
               Logger2.debug(GdtMediaAd.TAG, "NativeUnifiedADData onADClicked");
               // Reader ads record the click against the container; other placements report it
               // through reportFailure with code 2.
               if (isFromReader) {
                  recordClick(container);
               } else {
                  AdStatHelper.reportFailure(GdtMediaAd.this, 2, getExtraSensorsData());
               }
            }

            @Override
            public void onADError(AdError error) {
               if (error != null) {
                  Logger2.debug(GdtMediaAd.TAG, "NativeUnifiedADData onADError errMsg:" + error.getErrorMsg() + ", errCode:" + error.getErrorCode());
               }

            }

            @Override
            public void onADExposed() {
               AdClickUtils.logEvent("expose gdt media ad");
               setShowing(true);
               // Every exposure marks the ad showing. The reader path records a show on each
               // callback, while other placements report only the first exposure, guarded by
               // isShow().
               if (isFromReader) {
                  if (!isShow) {
                     setShow(true);
                  }

                  Logger2.debug(GdtMediaAd.TAG, "NativeUnifiedADData onADExposed");
                  recordShow(GlobalConfig.getInstance().getContext());
               } else if (!isShow()) {
                  Logger2.debug(GdtMediaAd.TAG, "NativeUnifiedADData onADExposed");
                  AdStatHelper.reportFailure(GdtMediaAd.this, 1, getExtraSensorsData());
                  setShow(true);
               }

            }

            @Override
            public void onADStatusChanged() {
               // Only app ads report a status, and handleAppStatus records just statuses 0 and 8.
               if (mNativeUnifiedADData != null && mNativeUnifiedADData.isAppAd()) {
                  int appStatus = mNativeUnifiedADData.getAppStatus();
                  Logger2.debug(GdtMediaAd.TAG, "onADStatusChanged status:" + appStatus);
                  GdtMediaAd.this.handleAppStatus(appStatus);
               }

            }
         });
         // App ads are also registered with AdDownloadTaskManager under this ad's place id once
         // binding is done.
         if (this.mNativeUnifiedADData != null && this.mNativeUnifiedADData.isAppAd()) {
            AdDownloadTaskManager.getInstance().handleQqAd(this.mNativeUnifiedADData, this.getPlaceId());
         }
      }

   }

   /**
    * Video ads get a visible MediaView bound with options built from config (useSdkDefault is
    * false, so the options are never null), with a progress bar only for reader ads. Any other ad,
    * or one whose SDK data is gone, hides the MediaView with GONE (8).
    */
   private void bindMediaView(final Context context, MediaView mediaView, final ImageView posterImageView, boolean needCoverImage) {
      if (this.mIsVideoAd && this.mNativeUnifiedADData != null) {
         BitmapTransformer.setVisibility(mediaView, 0);
         VideoOption videoOption = this.getVideoOption(false, this.isFromReader, this.getAdType(), needCoverImage);
         this.mNativeUnifiedADData.bindMediaView(mediaView, videoOption, new NativeADMediaListener() {
            @Override
            public void onVideoClicked() {
               Log.d(GdtMediaAd.TAG, "onVideoClicked");
            }

            @Override
            public void onVideoCompleted() {
               Logger2.debug(GdtMediaAd.TAG, "onVideoCompleted");
            }

            @Override
            public void onVideoError(AdError error) {
               Logger2.debug(GdtMediaAd.TAG, "onVideoError");
            }

            @Override
            public void onVideoInit() {
               BitmapTransformer.setVisibility(posterImageView, 8);
               Logger2.debug(GdtMediaAd.TAG, "onVideoInit");
            }

            @Override
            public void onVideoLoaded(int videoDuration) {
               Logger2.debug(GdtMediaAd.TAG, "onVideoLoaded videoDuration：" + videoDuration);
            }

            @Override
            public void onVideoLoading() {
               Logger2.debug(GdtMediaAd.TAG, "onVideoLoading");
            }

            @Override
            public void onVideoPause() {
               Logger2.debug(GdtMediaAd.TAG, "onVideoPause");
            }

            @Override
            public void onVideoReady() {
               Logger2.debug(GdtMediaAd.TAG, "onVideoReady");
            }

            @Override
            public void onVideoResume() {
               Logger2.debug(GdtMediaAd.TAG, "onVideoResume");
            }

            @Override
            public void onVideoStart() {
               Logger2.debug(GdtMediaAd.TAG, "onVideoStart");
               // Only ad types 1 and 12 count toward the reader's video-ad limit when a video
               // starts.
               if (1 == GdtMediaAd.this.getAdType() || 12 == GdtMediaAd.this.getAdType()) {
                  ReaderAdManager.getInstance().setVideoAdLimitedData(context);
               }

            }

            @Override
            public void onVideoStop() {
               Log.d(GdtMediaAd.TAG, "onVideoStop");
            }
         });
      } else {
         BitmapTransformer.setVisibility(mediaView, 8);
      }

   }

   /**
    * Returns null for null data. Otherwise it fills AdvertData, falling back to exp-param values
    * when desc or URL are still empty, and picks icon and main image by pattern type. A failure
    * while picking is caught, so the ad is still built with whatever URLs were already set.
    */
   public static GdtMediaAd createGdtMediaAd(NativeUnifiedADData data, String umengKey, String placeId, boolean preloadImage, int expireTime, Map<String, Object> extraSensorsData) {
      if (data == null) {
         return null;
      } else {
         AdvertData advertData = new AdvertData();
         advertData.setDesc(data.getDesc());
         advertData.setTitle(data.getTitle());
         advertData.appMiitInfo = fillAppMiitInfo(data.getAppMiitInfo());
         JSONObject expParam = GdtNativeAd.getGDTExpParam(data);
         advertData.setAdPkgName(GdtNativeAd.getGdtAdPkgName(expParam));
         advertData.setAdCorpName(GdtNativeAd.getGdtParamValue(expParam, "corporation_name"));
         if (TextUtils.isEmpty(advertData.adDesc)) {
            advertData.setAdDesc(GdtNativeAd.getGdtParamValue(expParam, "desc"));
         }

         if (TextUtils.isEmpty(advertData.getUrl())) {
            advertData.setUrl(GdtNativeAd.getGdtParamValue(expParam, "rl"));
         }

         String iconUrl = "";
         String imgUrl = "";
         boolean isVideoAd = false;

         try {
            int adPatternType = data.getAdPatternType();
            // Pattern 2 is the only one treated as video, and it shares the icon and image getters
            // with pattern 1.
            if (2 == adPatternType) {
               isVideoAd = true;
            }

            if (3 == adPatternType) {
               // the first non-empty image becomes the icon, the next one the main image
               Iterator<String> iterator = data.getImgList().iterator();

               while(iterator.hasNext()) {
                  String img = iterator.next();
                  if (!TextUtils.isEmpty(img)) {
                     if (TextUtils.isEmpty(iconUrl)) {
                        iconUrl = img;
                     } else if (TextUtils.isEmpty("")) {
                        imgUrl = img;
                        break;
                     }
                  }
               }

               // With a single image, e.g. the list ["", "a"], the icon becomes "a" and the main
               // image falls back to "a" too.
               if (TextUtils.isEmpty(imgUrl)) {
                  imgUrl = iconUrl;
               }
            } else if (1 == adPatternType || isVideoAd) {
               iconUrl = data.getIconUrl();
               imgUrl = data.getImgUrl();
            } else if (4 == adPatternType) {
               iconUrl = data.getImgUrl();
               imgUrl = iconUrl;
            }
         } catch (Throwable e) {
            e.printStackTrace();
         }

         advertData.setImg(imgUrl);
         advertData.setIsApk(data.isAppAd());
         GdtMediaAd ad = new GdtMediaAd(data, isVideoAd);
         ad.expireTime = expireTime;
         ad.setData(advertData);
         ad.setIconUrl(iconUrl);
         ad.setResponse(data);
         ad.setUmengKey(umengKey);
         // This receive time is what isExpired measures video-ad age from.
         ad.setRecvTime(System.currentTimeMillis());
         ad.setAdSourceType(15);
         ad.setPlaceId(placeId);
         ad.setExtraSensorsData(extraSensorsData);
         ad.setAdWidth(data.getPictureWidth());
         ad.setAdHeight(data.getPictureHeight());
         if (preloadImage && !TextUtils.isEmpty(ad.getFullImg())) {
            AdImageManager.getInstance().downloadImage(ad.getFullImg());
         }

         return ad;
      }
   }

   /**
    * Always returns a list, empty for null or empty input, and skips entries for which
    * createGdtMediaAd returned null, so the result can be shorter than the input.
    */
   public static List<NativeAd> createGdtMediaAds(List<NativeUnifiedADData> dataList, String umengKey, String placeId, boolean preloadImage, int expireTime, Map<String, Object> extraSensorsData) {
      List<NativeAd> ads = new ArrayList<>();
      if (dataList != null && !dataList.isEmpty()) {
         Iterator<NativeUnifiedADData> iterator = dataList.iterator();

         while(iterator.hasNext()) {
            NativeUnifiedADData data = iterator.next();
            GdtMediaAd ad = createGdtMediaAd(data, umengKey, placeId, preloadImage, expireTime, extraSensorsData);
            if (ad != null) {
               ads.add(ad);
            }
         }
      }

      return ads;
   }

   /**
    * Copies the SDK's app info field by field, or returns null when the SDK gives none.
    */
   public static AdvertData.AppMiitInfo fillAppMiitInfo(NativeUnifiedADAppMiitInfo info) {
      return info == null ? null : new AdvertData.AppMiitInfo(info.getAppName(), info.getAuthorName(), info.getPackageSizeBytes(), info.getPermissionsUrl(), info.getPrivacyAgreement(), info.getVersionName());
   }

   /**
    * Builds zero-size params with gravity 53 (Gravity.TOP | Gravity.RIGHT, 48 | 5) and no top or
    * bottom margin for the SDK's ad logo. Returns null if building them throws.
    */
   private static FrameLayout.LayoutParams getAdLogoParams(Context context) {
      try {
         FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(0, 0);
         params.gravity = 53;
         params.bottomMargin = 0;
         params.topMargin = 0;
         return params;
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Reads an integer from app config and returns the default when the value is missing, empty or
    * not a number. E.g. "1" gives 1, and "x" logs the parse error and gives defaultValue.
    */
   public static int getVideoOptionValue(String key, int defaultValue) {
      String value = AppConfigUtil.getConfig(GlobalConfig.getInstance().getContext(), key);
      if (!TextUtils.isEmpty(value)) {
         try {
            int parsed = Integer.parseInt(value);
            return parsed;
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      return defaultValue;
   }

   /**
    * Maps SDK app status 0 to ReaderAdDataHandler record type 3 and status 8 to type 4; other
    * statuses record nothing.
    */
   private void handleAppStatus(int appStatus) {
      if (appStatus == 0) {
         ReaderAdDataHandler.getInstance().recordAdInfo(this, 3);
      } else if (8 == appStatus) {
         ReaderAdDataHandler.getInstance().recordAdInfo(this, 4);
      }

   }

   /**
    * Binds with the cover image enabled and replaces the passed context with the GlobalConfig one.
    * Returns true whenever SDK data exists, even when bindAdToView skipped binding because of a
    * null container or an empty clickable list.
    */
   public boolean bindAdView(Context context, NativeAdContainer nativeAdContainer, MediaView mediaView, ImageView imageView, List<View> list) {
      if (mNativeUnifiedADData == null) {
         return false;
      } else {
         context = GlobalConfig.getInstance().getContext();
         bindAdToView(context, nativeAdContainer, list);
         bindMediaView(GlobalConfig.getInstance().getContext(), mediaView, imageView, true);
         return true;
      }
   }

   /**
    * Same as the five-argument form, but the caller chooses whether the video shows a cover image.
    */
   public boolean bindAdView(Context context, NativeAdContainer nativeAdContainer, MediaView mediaView, ImageView imageView, List<View> list, boolean showCoverImage) {
      if (mNativeUnifiedADData == null) {
         return false;
      } else {
         context = GlobalConfig.getInstance().getContext();
         bindAdToView(context, nativeAdContainer, list);
         bindMediaView(GlobalConfig.getInstance().getContext(), mediaView, imageView, showCoverImage);
         return true;
      }
   }

   @Override
   public void destroy() {
      // Nulling the field makes later binds return false and resume a no-op. An exception from the
      // SDK is swallowed, which leaves the field set if destroy itself threw.
      try {
         if (mNativeUnifiedADData != null) {
            mNativeUnifiedADData.destroy();
            mNativeUnifiedADData = null;
         }
      } catch (Exception e) {
      }

   }

   @Override
   public String getPlaceId() {
      return super.getPlaceId();
   }

   /**
    * Returns null when useSdkDefault is true, leaving the SDK defaults in place. Otherwise the
    * autoplay policy is 1 when AdSwitchConfig says always and 0 if not. Sound comes from config,
    * where 0 mutes, 1 unmutes and any other value keeps the builder's default.
    */
   public VideoOption getVideoOption(boolean useSdkDefault, boolean needProgressBar, int adType, boolean needCoverImage) {
      VideoOption option = null;
      if (!useSdkDefault) {
         VideoOption.Builder builder = new VideoOption.Builder();
         int autoPlayPolicy;
         if (AdSwitchConfig.getInstance().isAutoPlayAlways()) {
            autoPlayPolicy = 1;
         } else {
            autoPlayPolicy = 0;
         }

         builder.setAutoPlayPolicy(autoPlayPolicy);
         int soundOption = getVideoOptionValue("mineno_gdt_media_ad_play_sound_option", 0);
         if (soundOption == 0) {
            builder.setAutoPlayMuted(true);
         } else if (1 == soundOption) {
            builder.setAutoPlayMuted(false);
         }

         builder.setNeedProgressBar(needProgressBar);
         builder.setNeedCoverImage(needCoverImage);
         option = builder.build();
      }

      return option;
   }

   @Override
   public boolean isExpired() {
      // Non-video ads use the base expiry rule. Video ads expire 2,700,000 ms after receipt, e.g.
      // received at t and checked at t + 2,700,000. The absolute difference means a clock moved
      // back by that span also counts as expired.
      if (!this.mIsVideoAd) {
         return super.isExpired();
      } else {
         return Math.abs(System.currentTimeMillis() - this.getRecvTime()) >= 2700000L;
      }
   }

   public boolean isVideoAd() {
      return this.mIsVideoAd;
   }

   @Override
   public void onAdClick(View view) {
   }

   @Override
   public void onAdExposured(View view) {
      // Only marks the ad showing; stats are sent by the onADExposed callback set in bindAdToView.
      this.setShowing(true);
   }

   @Override
   public void resume() {
      if (this.mNativeUnifiedADData != null) {
         this.mNativeUnifiedADData.resume();
      }

   }

   public void setFromReader(boolean isFromReader) {
      this.isFromReader = isFromReader;
   }
}
