/*
 * Loads a splash screen ad through KsAdSDK, checks its ECPM against the final price, and builds
 * the ad view with an interaction listener that forwards show, click and dismiss events to
 * SplashExtAdListener. getAd initialises the SDK on every call and builds the scene from the
 * position id. When the load is accepted, it stores the ad in mSplashScreenAd and its view in
 * mView. For splash type 0 the view is attached at once to the container in mSdkParams. Otherwise
 * showAd later attaches the same stored mView. Every failure path reports an error code to the
 * listener when one is set.
 */
package com.galtedor.adsdk.ext.splash;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.SdkConfig;
import com.galtedor.adsdk.ext.base.SdkParams;
import com.galtedor.adsdk.ext.comm.MhExtLogUtil;
import com.galtedor.adsdk.ext.comm.SystemUtil;


public class KsSplashImpl {

    public static final String TAG = "SPI";

    private Context mContext;
    private SplashExtAdListener mListener;
    private SdkParams mSdkParams;
    private KsSplashScreenAd mSplashScreenAd;
    private View mView;

    /**
     * Returns 0 when getECPM throws. A failed price read therefore counts as the lowest bid in the
     * final-price check.
     */
    private int getECPM(KsSplashScreenAd splashScreenAd) {
        try {
            return splashScreenAd.getECPM();
        } catch (Exception ee) {
        }
        return 0;
    }

    /**
     * Entry point for loading. The fields are set before the library check, so the listener and
     * params are kept even when the load is refused.
     */
    public void getAd(SdkParams sdkParams, SplashExtAdListener listener) {
        this.mContext = sdkParams.getContext();
        this.mListener = listener;
        this.mSdkParams = sdkParams;
        // If the library check fails, 100162 is reported and the SDK is never touched.
        if (!SystemUtil.isKsAAROk()) {
            MhExtLogUtil.i(TAG, "getAd, ks aar failed");
            if (mListener != null) {
                mListener.onADError(100162);
            }
            return;
        }
        String appId = sdkParams.getAppId();
        String appName = sdkParams.getAppName();
        try {
            // Init runs on every getAd with the application context, built from the app id and
            // name in the params.
            KsAdSDK.init(mContext.getApplicationContext(), new SdkConfig.Builder()
                    .appId(appId)
                    .appName(appName)
                    .build());
            // Every "L" is stripped before parsing, so "123L" becomes 123. A non-numeric or null
            // id throws, and the outer catch reports that as 100167.
            KsScene scene = new KsScene.Builder(Long.valueOf(sdkParams.getPosId().replace("L","")))
                    .build();
            KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
                @Override
                public void onError(int code, String msg) {
                    MhExtLogUtil.i(TAG, "onError code==" + code + " msg=" + msg);
                    if (mListener != null) {
                        MhExtLogUtil.i(TAG, "mListener ERROR_CODE_AD_ERROR");
                        mListener.onADError(100168);
                    } else {
                        MhExtLogUtil.i(TAG, "mListener null");
                    }
                }

                // The ad count is not used. Only onSplashScreenAdLoad or onError drive the
                // listener.
                @Override
                public void onRequestResult(int adNumber) {
                }

                @Override
                public void onSplashScreenAdLoad(@NonNull KsSplashScreenAd splashScreenAd) {
                    try {
                        // The expiry is fixed at load time as elapsedRealtime plus 1,800,000 ms,
                        // which is 30 minutes.
                        long expireTime = SystemClock.elapsedRealtime() + 1800000L;
                        int price = getECPM(splashScreenAd);
                        MhExtLogUtil.i(TAG, "ks price =" + price + "  floor price=" + sdkParams.getFloorPrice() + "  final price=" + sdkParams.getFinalPrice());
                        boolean isNext = true;
                        // Same rule as the strict bid check: with a final price of 50, an ECPM of
                        // 50 fails and an ECPM of 51 passes. isNext stops a failed bid from
                        // storing the ad or building a view.
                        if (mSdkParams.getFinalPrice() > 0) {
                            if (price <= mSdkParams.getFinalPrice()) {
                                if (mListener != null) {
                                    mListener.onECPMFailed(mSdkParams.getFloorPrice(), mSdkParams.getFinalPrice(), price);
                                }
                                if (mListener != null) {
                                    mListener.onADError(100167);
                                }
                                isNext = false;
                            } else {
                                if (mListener != null) {
                                    mListener.onADLoaded(expireTime, mSdkParams.getFloorPrice(), mSdkParams.getFinalPrice(), price);
                                }
                            }
                        } else {
                            if (mListener != null) {
                                mListener.onADLoaded(expireTime, mSdkParams.getFloorPrice(), mSdkParams.getFinalPrice(), getECPM(splashScreenAd));
                            }
                        }
                        if (isNext) {
                            // The ad is stored only for accepted bids. After a failed bid, showAd
                            // finds it null and reports 100166.
                            mSplashScreenAd = splashScreenAd;
                            try {
                                // Show start maps to onADPresent. Both show end and skip map to
                                // onADDismissed. The three download tip dialog events are ignored.
                                KsSplashScreenAd.SplashScreenAdInteractionListener listener = new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                                    @Override
                                    public void onAdClicked() {
                                        MhExtLogUtil.i(TAG, "onAdClicked");
                                        if (mListener != null) {
                                            mListener.onADClicked(mSdkParams.getFloorPrice(), mSdkParams.getFinalPrice(), getECPM(splashScreenAd));
                                        }
                                    }

                                    @Override
                                    public void onAdShowError(int i, String s) {
                                        MhExtLogUtil.i(TAG, "onAdShowError code==" + i + " msg=" + s);
                                        if (mListener != null) {
                                            mListener.onADError(100166);
                                        }
                                    }

                                    @Override
                                    public void onAdShowStart() {
                                        MhExtLogUtil.i(TAG, "onAdShowStart");
                                        if (mListener != null) {
                                            mListener.onADPresent(mSdkParams.getFloorPrice(), mSdkParams.getFinalPrice(), getECPM(splashScreenAd));
                                        }
                                    }

                                    @Override
                                    public void onAdShowEnd() {
                                        MhExtLogUtil.i(TAG, "onAdShowEnd");
                                        if (mListener != null) {
                                            mListener.onADDismissed();
                                        }
                                    }

                                    @Override
                                    public void onSkippedAd() {
                                        if (mListener != null) {
                                            mListener.onADDismissed();
                                        }
                                    }

                                    @Override
                                    public void onDownloadTipsDialogShow() {
                                    }

                                    @Override
                                    public void onDownloadTipsDialogDismiss() {
                                    }

                                    @Override
                                    public void onDownloadTipsDialogCancel() {
                                    }
                                };
                                // The view is created once per load. showAd reuses this same
                                // instance rather than asking the SDK again.
                                mView = splashScreenAd.getView(mContext, listener);
                                // Attaches immediately only for splash type 0, a non-null view and
                                // a non-null container. Otherwise the view waits in mView for
                                // showAd.
                                if (mSdkParams.getSplashType() == 0 && mView != null && mSdkParams.getViewContainer() != null) {
                                    mSdkParams.getViewContainer().removeAllViews();
                                    mSdkParams.getViewContainer().addView(mView);
                                }
                            } catch (Exception ex) {
                                MhExtLogUtil.e(TAG, "ks request load ad 1", ex);
                                if (mListener != null) {
                                    mListener.onADError(100167);
                                }
                            }
                        }
                    } catch (Exception ee) {
                        MhExtLogUtil.e(TAG, "ks request load ad 2", ee);
                        if (mListener != null) {
                            mListener.onADError(100167);
                        }
                    }

                }
            });
        } catch (Exception eee) {
            MhExtLogUtil.e(TAG, "ks init load ad ", eee);
            if (mListener != null) {
                mListener.onADError(100167);
            }
        }
    }


    /**
     * Always false for this implementation.
     */
    public boolean isVideo() {
        return false;
    }

    /**
     * Attaches the view built during load into the given container, replacing its children. A
     * missing ad or a null container reports 100166.
     */
    public void showAd(ViewGroup container) {
        if (mSplashScreenAd == null) {
            if (mListener != null) {
                mListener.onADError(100166);
            }
            return;
        }
        if (container == null) {
            if (mListener != null) {
                mListener.onADError(100166);
            }
            return;
        }
        // When mView is null, the method returns silently and no error is reported.
        if (this.mView != null) {
            try {
                container.removeAllViews();
                container.addView(mView);
            } catch (Exception e) {
                e.printStackTrace();
                if (mListener != null) {
                    mListener.onADError(100166);
                }
            }
        }
    }

}
