/*
 * Wraps a TopOn (AnyThink) native ad response as the app's NativeAd, binding it to a view through
 * a render and receiving the SDK's event callbacks. bindView casts the inherited response to the
 * SDK native ad and registers this object as its event listener. It then renders the ad and, for
 * certain ad types, hands it to the download task manager. After binding, impression and click
 * callbacks report analytics events built from the same ad data and extra sensors map. pause,
 * resume and destroy forward lifecycle calls to the response only when it is an SDK native ad.
 */
package com.android.zhuishushenqi.module.advert.topon.nativ;

import android.view.View;

import androidx.annotation.NonNull;

import com.android.zhuishushenqi.module.advert.AdAppInstallManager;
import com.android.zhuishushenqi.module.advert.NativeAd;
import com.android.zhuishushenqi.module.advert.reader.ReaderAdDataHandler;
import com.android.zhuishushenqi.module.advert.topon.TopOnAnalysisImpl;
import com.android.zhuishushenqi.module.advert.topon.TopOnNativeAdRender;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.IATThirdPartyMaterial;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.ixlefen.EcpmReporter;
import com.ixlefen.Logger2;
import com.talvavan.ad.click.AdClickManager;
import com.talvavan.ad.click.download.AdDownloadTaskManager;

public class TopOnNativeAd extends NativeAd implements ATNativeEventListener {

    public static final String TAG = "anythink_reader";

    public TopOnNativeAd(){
        this.setAdSourceType(56);
        this.setAdSource(56);
    }

    public void bindView(@NonNull ATNativeAdView view, @NonNull TopOnNativeAdRender render) {
        Logger2.info(TAG, "bind topon view");
        // Precondition: response must already hold an SDK NativeAd, because this cast sits outside
        // the try block and any other type throws to the caller.
        com.anythink.nativead.api.NativeAd ad = (com.anythink.nativead.api.NativeAd) response;
        // This registration is what routes onAdImpressed and onAdClicked to this object, so they
        // never arrive here unless bindView has run.
        ad.setNativeEventListener(this);
        try {
            render.renderAd(view, ad);

            IATThirdPartyMaterial thirdPartyMaterial = ad.getAdMaterial();
            // The download hand-off needs interaction type 1 and ad type 1 or 62; for example,
            // interaction type 1 with ad type 5 is rendered but not handed off. Exceptions from
            // rendering or the hand-off are printed and logged, not rethrown.
            if (thirdPartyMaterial != null &&
                    1 == thirdPartyMaterial.getNativeAdInteractionType()) {
                if (1 == getAdType() ||
                        62 == getAdType()) {
                    AdDownloadTaskManager.getInstance().handleTopOnAd(ad, getPlaceId());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.info(TAG, "bind topon exception");
        }
    }

    @Override
    public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo adInfo) {
        Logger2.info(TAG, "onAdImpressed");
        // The exposure flag makes this run once per instance, so a repeated impression callback
        // sends neither a second event 1 nor a second ECPM report.
        if (!isExposured()) {
            setExposured(true);
            setShowing(true);
            setShow(true);
            TopOnAnalysisImpl impl = TopOnAnalysisImpl.create(this, adInfo, getData());
            ReaderAdDataHandler.getInstance().addSensorsDataEvent(impl, 1, mExtraSensorsData);
            // A null adInfo passes an empty string to formatEcpm instead of a number.
            EcpmReporter.report(11, EcpmReporter.formatEcpm(adInfo == null ? "" : String.valueOf(adInfo.getEcpm())));
        }
    }

    @Override
    public boolean isExpired() {
        // Always reports not expired, so expiry checks never discard this ad.
        return false;
    }

    @Override
    public void onAdExposured(View view) {
    }

    @Override
    public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo adInfo) {
        // Unlike impressions, clicks have no once-only guard, so every click callback records
        // event 2 again.
        addSensorsCountDownTime();
        Logger2.info(TAG, "TopOn onAdClicked");

        int adType = getAdType();
        // Only ad types 1 and 62 set the shared click flag, while every click is recorded with the
        // install manager.
        if (1 == adType ||
                62 == adType) {
            AdClickManager.getInstance().setAdClicked(true);
        }

        AdAppInstallManager.Companion.getInstance().recordAdClick();

        TopOnAnalysisImpl impl = TopOnAnalysisImpl.create(this, adInfo, getData());
        ReaderAdDataHandler.getInstance().addSensorsDataEvent(impl, 2, mExtraSensorsData);
    }

    @Override
    public void onAdVideoStart(ATNativeAdView atNativeAdView) {
        Logger2.info(TAG, "TopOn onAdVideoStart");
    }

    @Override
    public void onAdVideoEnd(ATNativeAdView atNativeAdView) {
        Logger2.info(TAG, "TopOn onAdVideoEnd");
    }

    @Override
    public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {
        Logger2.info(TAG, "TopOn onAdVideoProgress");
    }

    @Override
    public void onAdClick(View view) {

    }

    public void pause() {
        // A null or non-SDK response is skipped silently, and SDK exceptions are printed and
        // swallowed; resume and destroy below follow the same pattern.
        if (response instanceof com.anythink.nativead.api.NativeAd) {
            try {
                ((com.anythink.nativead.api.NativeAd) response).onPause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void resume() {
        if (response instanceof com.anythink.nativead.api.NativeAd) {
            try {
                ((com.anythink.nativead.api.NativeAd) response).onResume();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void destroy() {
        if (response instanceof com.anythink.nativead.api.NativeAd) {
            try {
                ((com.anythink.nativead.api.NativeAd) response).destory();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
