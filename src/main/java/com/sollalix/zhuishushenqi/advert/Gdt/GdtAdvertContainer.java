/*
 * Requests one native ad from the GDT SDK for a named position and filters the returned list
 * through BaseAdvertContainer.isAdAllowed. The outcome is posted as an AdvertBundle on the
 * EventBus store, where a null advert means no usable ad. At each stage AdStatHelper.reportFailure
 * is called with a numeric code and the container's sensorsData map. A chosen NativeUnifiedADData
 * is kept as the GdtAdvert's response, or in SharedValue for the chaptertransition2 position.
 * bindNativeAdToView later reads that response to attach the ad to a NativeAdContainer on the main
 * thread and report exposure and clicks.
 */
package com.sollalix.zhuishushenqi.advert.Gdt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.android.zhuishushenqi.module.advert.gdt.GDTAdHelper;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.sollalix.zhuishushenqi.model.AdvertData;
import com.sollalix.zhuishushenqi.util.adutil.BaseAdvert;
import com.ixlefen.AdAnalytics;
import com.ixlefen.AdDataSource;
import com.ixlefen.AdStatHelper;
import com.ixlefen.AdvertBundle;
import com.ixlefen.BaseAdvertContainer;
import com.ixlefen.EventBus;
import com.ixlefen.GlobalConfig;
import com.ixlefen.MainThreadHandler;
import com.ixlefen.SharedValue;
import com.ixlefen.IntentFactory;

import java.util.List;
import java.util.Map;

public class GdtAdvertContainer extends BaseAdvertContainer {

  /**
   * Advert model for GDT results: the constructor fixes its type and ad source, getPlaceId returns
   * the show id set in requestAd, and getFullImg reuses the plain image. The record and click
   * hooks are empty, so click and show stats come from the SDK listener in bindNativeAdToView.
   */
  public static class GdtAdvert extends BaseAdvert implements AdDataSource {
    public GdtAdvert() {
      setType("GuangDianTong");
      setAdSource(1);
    }

    public int adTypeForCptOrCpm() {
      return -1;
    }

    public int getAdType() {
      getAdvertType(getPosition());
      return 0;
    }

    public String getAdDesc() {
      return super.getAdDesc();
    }

    public String getAdPackage() {
      return super.getAdPackage();
    }

    public String getFullImg() {
      return getImg();
    }

    public String getCorporationName() {
      return super.getCorporationName();
    }

    public String getParam1_1() {
      return super.getParam1_1();
    }

    public String getParam1_2() {
      return super.getParam1_2();
    }

    public String getPlaceId() {
      return getAdvertShowId();
    }

    public void onAdClick(View adView) {}

    public void processClick(View view) {}

    public void recordClick(View adView) {}

    public void recordShow(Context context) {}

    public void recordShow(View view) {}
  }

  /**
   * A flag is added to the intent only when the context is not an Activity. Any exception from
   * building or starting the intent is printed and swallowed, so callers never see it.
   */
  public static void openGdtWebsite(Context context) {
    try {
      String clickUrl = "http://e.qq.com/";
      Intent intent = IntentFactory.createHeartModeWebIntent(context, "", clickUrl);
      if (!(context instanceof Activity)) {
        intent.setFlags(268435456);
      }
      context.startActivity(intent);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Each call builds a fresh GdtAdvert, reports code 5 before loading, initialises the SDK with
   * gdtAppId and asks for one ad. The SDK objects are built with the GlobalConfig context. Each
   * listener path posts exactly one AdvertBundle for position.
   */
  public void requestAd(Context context, final String position, String gdtAppId,
      String gdtpositionId) {
    final GdtAdvert advert = new GdtAdvert();
    advert.setPosition(position);
    advert.setAdvertShowId(gdtpositionId);
    advert.setExtraSensorsData(sensorsData);
    AdStatHelper.reportFailure(advert, 5, sensorsData);
    GDTAdHelper.initSdk(GlobalConfig.getInstance().getContext(), gdtAppId);
    NativeUnifiedAD mNativeUnifiedAD = new NativeUnifiedAD(
        GlobalConfig.getInstance().getContext(),
        gdtpositionId, new NativeADUnifiedListener() {
      public void onADLoaded(List<NativeUnifiedADData> list) {
        Log.d("ad_debug", "GDT广告加载成功===============position========" + position);
        // A null or empty list is reported with code 7 and answered with a null bundle, so
        // subscribers for this position still get a result.
        if ((list == null) || (list.size() <= 0)) {
          AdStatHelper.reportFailure(advert, 7, getEmptyExtra(GdtAdvertContainer.this));
          EventBus.getStore().post(new AdvertBundle(null, position));
          return;
        }

        NativeUnifiedADData matchedData = null;
        NativeUnifiedADData firstData = null;

        // Picks the first non-null ad that passes isAdAllowed, while firstData ends up as the last
        // non-null ad rejected before a match. Example: [rejected A, null, rejected B] gives no
        // match and firstData B; [null, null] leaves both null.
        for (NativeUnifiedADData ad : list) {
          if (ad == null) {
            continue;
          }
          if (BaseAdvertContainer.isAdAllowed(ad.getTitle(), ad.getDesc())) {
            matchedData = ad;
            break;
          }
          firstData = ad;
        }

        if (matchedData != null) {
          notifyAdLoaded(GdtAdvertContainer.this, advert, matchedData, position);
          return;
        }

        // With no allowed ad, an all-null list reports code 7. Otherwise the code is 6, plus a
        // simple show report whose description joins a marker character, the title and the
        // description with "|".
        if (firstData == null) {
          AdStatHelper.reportFailure(advert, 7, getFeedExtra(GdtAdvertContainer.this));
        } else {
          AdStatHelper.reportFailure(advert, 6, getAdExtra(GdtAdvertContainer.this));
          String adDesc =
              ((CharSequence) "优"
                  + "|"
                  + firstData.getTitle()
                  + "|"
                + firstData.getDesc());
          AdAnalytics.reportAdShowSimple(-2, (advert != null) ? advert.getAdType() : -1, adDesc);
        }
        EventBus.getStore().post(new AdvertBundle(null, position));
      }

      public void onNoAD(AdError error) {
        Log.d("ad_debug", "GDT广告 onNoAD===============position========" + position);
        EventBus.getStore().post(new AdvertBundle(null, position));
        Map<String, Object> extra = AdAnalytics.putErrorInfo(
            getErrorExtra(GdtAdvertContainer.this), ""
                + error.getErrorCode(), error.getErrorMsg());
        AdStatHelper.reportFailure(advert, 8, extra);
      }
    });
    mNativeUnifiedAD.loadData(1);
  }

  /**
   * Copies title, app flag, image URL and description into an AdvertData and attaches it with the
   * picture size. It then posts the filled bundle and only afterwards reports code 6. For
   * chaptertransition2 the SDK object goes to the SharedValue singleton and the URL is set. For
   * other positions the SDK object becomes the advert's response, which bindNativeAdToView
   * requires.
   */
  public final void applyAdData(GdtAdvert advert, NativeUnifiedADData adData, String str) {
    AdvertData adv = new AdvertData();
    adv.setTitle(adData.getTitle());
    adv.setApk(adData.isAppAd());
    if ("chaptertransition2".equals(str)) {
      adv.setUrl(adData.getImgUrl());
      SharedValue.getInstance().setValue(adData);

    } else {
      advert.setResponse(adData);
    }

    adv.setImg(adData.getImgUrl());
    adv.setDesc(adData.getDesc());
    advert.setData(adv);
    advert.setPosition(str);
    advert.setWidth(adData.getPictureWidth());
    advert.setHeight(adData.getPictureHeight());
    EventBus.getStore().post(new AdvertBundle(advert, str));

    AdStatHelper.reportFailure(advert, 6, sensorsData);
  }

  /**
   * Static bridge used from the anonymous listener; it only forwards to applyAdData on the given
   * container.
   */
  public static void notifyAdLoaded(
      GdtAdvertContainer gdtAdvertContainer,
      GdtAdvert advert,
      NativeUnifiedADData adData,
      String str) {
    gdtAdvertContainer.applyAdData(advert, adData, str);
  }

  /**
   * This and the three helpers below each return the same sensorsData map of the container.
   */
  public static Map getFeedExtra(GdtAdvertContainer gdtAdvertContainer) {
    return gdtAdvertContainer.sensorsData;
  }

  public static Map getAdExtra(GdtAdvertContainer gdtAdvertContainer) {
    return gdtAdvertContainer.sensorsData;
  }

  public static Map getEmptyExtra(GdtAdvertContainer gdtAdvertContainer) {
    return gdtAdvertContainer.sensorsData;
  }

  public static Map getErrorExtra(GdtAdvertContainer gdtAdvertContainer) {
    return gdtAdvertContainer.sensorsData;
  }

  /**
   * Adverts whose response is missing or not a NativeUnifiedADData are ignored. Binding is posted
   * to the main thread, and an advert already marked shown is not bound again.
   */
  public static void bindNativeAdToView(final Context ctx, final BaseAdvert baseAdvert,
      final NativeAdContainer adContainer, final List<View> clickableViews,
      final FrameLayout.LayoutParams params) {
    Object obj = baseAdvert.getResponse();
    if ((obj == null) || (!(obj instanceof NativeUnifiedADData))) {
      return;
    }
    final NativeUnifiedADData adData = (NativeUnifiedADData) obj;
    MainThreadHandler.runOnMainThread(new Runnable() {
      public void run() {
        if (baseAdvert.isShow()) {
          return;
        }
        // Binding uses the GlobalConfig context rather than ctx.
        adData.bindAdToView(GlobalConfig.getInstance().getContext(), adContainer,
            params,
            clickableViews);
        // Every click reports code 2. Errors merge the error code and message into the advert's
        // extra data and report code 8. Exposure reports code 1 only once, because setShow(true)
        // makes later exposures and binds skip.
        adData.setNativeAdEventListener(new NativeADEventListener() {
          @Override
          public void onADClicked() {
            AdStatHelper
                .reportFailure(baseAdvert, 2,
                    baseAdvert.getExtraSensorsData());
          }

          @Override
          public void onADError(AdError error) {
            Log.d("ad_debug",
                "GDT广告 onADError===============position========" + baseAdvert.getPosition());
            Map<String, Object> extraSensorsData = AdAnalytics
                .putErrorInfo(baseAdvert.getExtraSensorsData(), "" + error.getErrorCode(),
                    error.getErrorMsg());
            AdStatHelper.reportFailure(baseAdvert, 8, extraSensorsData);
          }

          @Override
          public void onADExposed() {
            if (!baseAdvert.isShow()) {
              AdStatHelper
                  .reportFailure(baseAdvert, 1,
                      baseAdvert.getExtraSensorsData());
              baseAdvert.setShow(true);
            }
          }

          @Override
          public void onADStatusChanged() {
            Log.d("ad_debug", "Adstatuschange-----");
          }
        });
      }
    });
  }

  /**
   * Binds with zero-by-zero FrameLayout params.
   */
  public static void bindNativeAd(final Context context, final BaseAdvert baseAdvert,
      final NativeAdContainer nativeAdContainer, final List<View> clickableViews) {
    FrameLayout.LayoutParams layoutParams;

    layoutParams = new FrameLayout.LayoutParams(0, 0);
    bindNativeAdToView(context, baseAdvert, nativeAdContainer, clickableViews, layoutParams);
  }
}
