/*
 * Fetches a GDT splash ad without showing it, checks whether its eCPM beats the configured final
 * price, and lets the caller display it later in a ViewGroup. getAd initialises GDTAdSdk with the
 * app id and sets a shake flag when an interact setting is given. It then builds a SplashAD bound
 * to an anonymous listener and calls fetchAdOnly. The SDK events that follow are forwarded to the
 * SplashExtAdListener, most of them with the floor price, final price and the ad's eCPM. The
 * fields keep the latest request's params, listener and ad for the callbacks, and showAd needs
 * mSplashAD, which getAd creates.
 */
package com.galtedor.adsdk.ext.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.galtedor.adsdk.ext.base.SdkParams;
import com.galtedor.adsdk.ext.comm.MhExtLogUtil;
import com.galtedor.adsdk.ext.comm.SystemUtil;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class GdtSplashImpl {
    public static final String TAG = "SPI";
    private Context mContext;
    private SplashExtAdListener mListener;
    private SplashAD mSplashAD;
    private SdkParams mSdkParams;

    /**
     * Returns 0 whenever reading fails, including a null pointer before mSplashAD exists, so
     * listener calls always get a number.
     */
    private int getECPM() {
        try {
            return mSplashAD.getECPM();
        } catch (Exception e) {
        }
        return 0;
    }

    public void destroy() {

    }

    public void getAd(final SdkParams params, SplashExtAdListener listener) {
        mContext = params.getContext();
        mListener = listener;
        mSdkParams = params;
        if (SystemUtil.isGdtAAROk()) {
            try {
                // A failure here reports 100167, but execution still goes on to the load attempt
                // below. The listener can therefore receive a later result or a second error.
                GDTAdSdk.init(mContext.getApplicationContext(), mSdkParams.getAppId());
                // The extra user data is set only when an interact setting exists. The "shakable"
                // value is "1" for the shake effect and "0" otherwise.
                if (!params.isInteractNull()) {
                    Map<String, String> extraData;
                    if (params.isInteractShakeEffect()) {
                        extraData = new HashMap<>();
                        extraData.put("shakable", "1");
                    } else {
                        extraData = new HashMap<>();
                        extraData.put("shakable", "0");
                    }
                    GlobalSetting.setExtraUserData(extraData);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (mListener != null) {
                    mListener.onADError(100167);
                }
            }
            try {
                SplashADListener splashADListener = new SplashADListener() {
                    @Override
                    public void onADClicked() {
                        if (mListener != null) {
                            SplashAD ad = mSplashAD;
                            mListener.onADClicked(mSdkParams.getFloorPrice(), mSdkParams.getFinalPrice(), getECPM());
                        }
                    }

                    @Override
                    public void onADDismissed() {
                        MhExtLogUtil.i(TAG, "GDT, onADDismissed");
                        if (mListener != null) {
                            mListener.onADDismissed();
                        }
                    }

                    @Override
                    public void onADExposure() {
                    }

                    @Override
                    public void onADLoaded(long expireTimestamp) {
                        try {
                            int ecpm = getECPM();
                            MhExtLogUtil.i(TAG,
                                    "gdt price =" + ecpm + "  floor price=" + params.getFloorPrice() + "  final price=" + params.getFinalPrice());
                            // With a final price set, the ad must strictly exceed it. For example,
                            // with final 100, an eCPM of 150 sends a win notice for 150 and
                            // reports loaded, while an eCPM of 100 is treated as a loss.
                            if (mSdkParams.getFinalPrice() > 0) {
                                if (mSplashAD.getECPM() > mSdkParams.getFinalPrice()) {
                                    mSplashAD.sendWinNotification(mSplashAD.getECPM());
                                    if (mListener != null) {
                                        mListener.onADLoaded(expireTimestamp, mSdkParams.getFloorPrice(), mSdkParams.getFinalPrice(), ecpm);
                                    }
                                } else {
                                    // The loss price is 1.5 to just under 2 times the eCPM. For
                                    // example, eCPM 100 with Math.random() returning 0.4 gives
                                    // (1.5 + 0.2) * 100 = 170.
                                    int lossprice = (int) ((1.5 + Math.random() * 0.5) * ecpm);
                                    mSplashAD.sendLossNotification(lossprice, 1, "2");
                                    if (mListener != null) {
                                        // A lost bid produces two calls, onECPMFailed and then
                                        // onADError(102006).
                                        mListener.onECPMFailed(mSdkParams.getFloorPrice(), mSdkParams.getFinalPrice(), ecpm);
                                    }
                                    if (mListener != null) {
                                        mListener.onADError(102006);
                                    }
                                }
                            } else {
                                // Without a final price, the ad is reported loaded and no win or
                                // loss notification is sent.
                                if (mListener != null) {
                                    mListener.onADLoaded(expireTimestamp, mSdkParams.getFloorPrice(), mSdkParams.getFinalPrice(), mSplashAD.getECPM());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (mListener != null) {
                                mListener.onADError(100167);
                            }
                        }

                    }

                    @Override
                    public void onADPresent() {
                        if (mListener != null) {
                            // A missing ad reports an eCPM of 0.
                            if (mSplashAD != null) {
                                mListener.onADPresent(mSdkParams.getFloorPrice(), mSdkParams.getFinalPrice(), getECPM());
                            } else {
                                mListener.onADPresent(mSdkParams.getFloorPrice(), mSdkParams.getFinalPrice(), 0);
                            }
                        }
                    }

                    @Override
                    public void onADTick(final long millisUntilFinished) {
                        if( mListener!= null ){
                            mListener.onADTick(millisUntilFinished);
                        }
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        MhExtLogUtil.i(TAG, "GDT, onNoAD, error msg: " + adError.getErrorMsg());
                        if (mListener != null) {
                            mListener.onADError(100168);
                        }
                    }
                };
                // Assigning mSplashAD before fetchAdOnly means the load callbacks can read its
                // eCPM and send bid notifications.
                mSplashAD = new SplashAD(mContext, mSdkParams.getPosId(), splashADListener, 0);
                mSplashAD.fetchAdOnly();
            } catch (Exception e) {
                e.printStackTrace();
                if (mListener != null) {
                    mListener.onADError(100167);
                }
            }
        } else {
            MhExtLogUtil.i(TAG, "getAd, gdt aar failed");
            if (mListener != null) {
                mListener.onADError(100162);
            }
        }
    }

    /**
     * Must follow a successful getAd. If mSplashAD is still null or showing fails, the exception
     * is caught and reported as 100166.
     */
    public void showAd(ViewGroup viewGroup) {
        try {
            mSplashAD.showAd(viewGroup);
        } catch (Exception e) {
            e.printStackTrace();
            if (mListener != null) {
                mListener.onADError(100166);
            }
        }
    }
}
