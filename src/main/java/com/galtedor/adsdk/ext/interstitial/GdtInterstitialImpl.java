package com.galtedor.adsdk.ext.interstitial;

import android.app.Activity;
import android.content.Context;

import com.galtedor.adsdk.ext.base.SdkParams;
import com.galtedor.adsdk.ext.comm.MhExtLogUtil;
import com.galtedor.adsdk.ext.comm.SystemUtil;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

/**
 * Loads one GDT unified interstitial for a SdkParams request and reports to an
 * InterstitialExtAdListener. getAd initializes GDTAdSdk, creates the ad against the request's
 * context, and loads it. On render success, the ad's ECPM is checked against the final price and a
 * win or loss notification is sent. A winning ad is then shown, or in lazy-show mode onADReceive
 * lets the caller call show() later. Fields set by getAd are shared with the callbacks and with
 * show(), so getAd must run first.
 */
public class GdtInterstitialImpl {

    public static final String TAG = "interstitial";

    private Context mContext;
    private InterstitialExtAdListener mListener;
    private SdkParams mSdkParams;
    /**
     * Assigned in getAd before loadAD, so callbacks that read getECPM() see it; destroy() clears
     * only this reference.
     */
    private UnifiedInterstitialAD mGdtAd;

    public void destroy() {
        mGdtAd = null;
    }

    /**
     * Errors reach the listener as codes: 102006 when the SDK classes are missing, 100167 when
     * setup throws, and 100168 for no fill or a failed render.
     */
    public void getAd(final SdkParams sdkParams, InterstitialExtAdListener listener) {
        mContext = sdkParams.getContext();
        mListener = listener;
        mSdkParams = sdkParams;
        if (SystemUtil.isGdtAAROk()) {
            try {
                // Init runs on every getAd call with the request's app id.
                GDTAdSdk.init(mContext.getApplicationContext(), mSdkParams.getAppId());
                UnifiedInterstitialADListener mgListener = new UnifiedInterstitialADListener() {
                    @Override
                    public void onADReceive() {
                    }

                    @Override
                    public void onADExposure() {
                        if (mListener != null) {
                            // Exposure and click pass the floor price, the final price and the
                            // ad's own ECPM, in that order.
                            mListener.onADExposure(mSdkParams.getFloorPrice(), mSdkParams.getFinalPrice(), mGdtAd.getECPM());
                        }
                    }

                    @Override
                    public void onADClicked() {
                        if (mListener != null) {
                            mListener.onADClicked(mSdkParams.getFloorPrice(), mSdkParams.getFinalPrice(), mGdtAd.getECPM());
                        }
                    }

                    @Override
                    public void onADClosed() {
                    }

                    @Override
                    public void onADLeftApplication() {
                    }

                    @Override
                    public void onADOpened() {
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        if (mListener != null) {
                            // The AdError detail is dropped; every no-fill maps to 100168.
                            mListener.onADError(100168);
                        }
                    }

                    @Override
                    public void onVideoCached() {
                    }

                    @Override
                    public void onRenderSuccess() {
                        try {
                            // A final price of 0 or less means there is no price to beat, so the
                            // ad goes straight to show or lazy show. Otherwise the ECPM must
                            // strictly exceed the final price, and a tie counts as a loss.
                            // Example: with a final price of 500, an ECPM of 500 loses, while 501
                            // sends a win notification with 501 and continues to show.
                            if (mSdkParams.getFinalPrice() > 0) {
                                if (mGdtAd.getECPM() <= mSdkParams.getFinalPrice()) {
                                    // reported loss price is 1.5x to 2x of the own ECPM
                                    int loss = (int) (mGdtAd.getECPM() * (1.5 + 0.5 * Math.random()));
                                    // With an ECPM of 400, the reported price falls between 600
                                    // and 799 after int truncation; the other two arguments are
                                    // fixed values passed to the SDK.
                                    mGdtAd.sendLossNotification(loss, 1, "2");
                                    if (mListener != null) {
                                        // A lost bid gives two callbacks in order: onECPMFailed
                                        // with the prices, then onADError(102006).
                                        mListener.onECPMFailed(mSdkParams.getFloorPrice(), mSdkParams.getFinalPrice(), mGdtAd.getECPM());
                                    }
                                    if (mListener != null) {
                                        mListener.onADError(102006);
                                    }
                                    return;
                                } else {
                                    mGdtAd.sendWinNotification(mGdtAd.getECPM());
                                    // A lazy-show value of 1 stops after onADReceive and leaves
                                    // showing to a later show() call; any other value shows at
                                    // once.
                                    if (mSdkParams.getLazyShow() == 1) {
                                        if (mListener != null) {
                                            mListener.onADReceive();
                                        }
                                        return;
                                    }
                                    mGdtAd.show();
                                }
                            } else {
                                if (mSdkParams.getLazyShow() == 1) {
                                    if (mListener != null) {
                                        mListener.onADReceive();
                                    }
                                    return;
                                }
                                mGdtAd.show();
                            }
                        } catch (Exception e) {
                            // Exceptions on this path are only printed, and the listener gets no
                            // callback.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onRenderFail() {
                        if (mListener != null) {
                            mListener.onADError(100168);
                        }
                    }
                };
                // The SdkParams context must be an Activity; otherwise the cast throws and the
                // catch reports 100167.
                mGdtAd = new UnifiedInterstitialAD((Activity) mContext, mSdkParams.getPosId(), mgListener);
                mGdtAd.loadAD();
            } catch (Exception e) {
                e.printStackTrace();
                if (mListener != null) {
                    mListener.onADError(100167);
                }
            }
        } else {
            MhExtLogUtil.i(TAG, "getAd, gdt aar failed");
            if (mListener != null) {
                mListener.onADError(102006);
            }
        }
    }

    /**
     * Used after onADReceive in lazy-show mode. If getAd never built the ad or destroy cleared it,
     * the resulting exception is caught and reported as 100166.
     */
    public void show() {
        try {
            mGdtAd.show();
        } catch (Exception e) {
            e.printStackTrace();
            if (mListener != null) {
                mListener.onADError(100166);
            }
        }
    }
}
