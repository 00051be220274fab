/*
 * Adapts reward-video ads from the KsAdSDK to RewardVideoExtAdListener. getAd initialises the SDK,
 * loads ads for the position, and adds one ad to the shared ksRewardVideoAdList. Without a final
 * price that is the first ad returned; with one, it is the first ad whose ECPM beats the price.
 * showKSVideoAd later takes ads from the front of that list and plays them in an Activity, so a
 * show can only succeed after a load has delivered onADCached. abort and destroy shrink the list,
 * and every outcome, including failure, reaches the listener stored by the latest getAd as a
 * callback or a numeric error code.
 */
package com.galtedor.adsdk.ext.video;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.SdkConfig;
import com.galtedor.adsdk.ext.base.SdkParams;
import com.galtedor.adsdk.ext.comm.MhExtLogUtil;
import com.galtedor.adsdk.ext.comm.SystemUtil;

import java.util.ArrayList;
import java.util.List;

public class KsRewardVideoImpl {
    public static final String TAG = "RVAI";
    private RewardVideoExtAdListener mListener;
    private SdkParams mSdkParams;
    /**
     * Cached ads in the order they were accepted. A repeated getAd can leave several here; shows
     * take index 0 and abort removes the last index.
     */
    private List<KsRewardVideoAd> ksRewardVideoAdList = new ArrayList();
    private Context mContext;

    public KsRewardVideoImpl() {
    }

    /**
     * Drops only the newest cached ad, undoing the latest successful load while older ads stay
     * showable. An empty list is left alone.
     */
    public void abort() {
        try {
            if(ksRewardVideoAdList.size() > 0) {
                MhExtLogUtil.i(TAG, "abort before=" + ksRewardVideoAdList.size());
                ksRewardVideoAdList.remove(ksRewardVideoAdList.size() - 1);
                MhExtLogUtil.i(TAG, "abort after=" + ksRewardVideoAdList.size());
            }
        } catch(Exception E) {

        }
    }

    /**
     * Empties the cache but keeps the listener and params, and does not cancel a load already in
     * flight, whose callback can still add an ad afterwards.
     */
    public void destroy() {
        try {
            MhExtLogUtil.i(TAG, "destroy before=" + ksRewardVideoAdList.size());
            ksRewardVideoAdList.clear();
            MhExtLogUtil.i(TAG, "destroy after=" + ksRewardVideoAdList.size());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The fields are overwritten on every call, so callbacks from any earlier load still pending
     * will report to the newest listener and compare against the newest params.
     */
    public void getAd(final SdkParams params, RewardVideoExtAdListener listener) {
        this.mContext = params.getContext();
        this.mListener = listener;
        this.mSdkParams = params;

        //检测aar是否存在
        if (!SystemUtil.isKsAAROk()) {
            // A missing Ks library ends the call with code 100162 before any SDK work is
            // attempted.
            MhExtLogUtil.i(TAG, "getAd, ks aar failed");
            if (this.mListener != null) {
                this.mListener.onADError(100162);
            }
            return;
        }

        Context context = mContext.getApplicationContext();
        try {
            // The SDK is initialised again on every getAd. An exception from init, from parsing
            // the position or from starting the load goes to the outer catch and reports 100167.
            KsAdSDK.init(context, new SdkConfig.Builder()
                    .appId(params.getAppId())
                    .appName(params.getAppName())
                    .build());

            // Every "L" is stripped from the position ID before it is parsed as a long, so "123L"
            // becomes 123. A non-numeric ID throws NumberFormatException, which the outer catch
            // reports as 100167.
            KsScene scene = new KsScene.Builder(Long.valueOf(params.getPosId().replace("L", ""))).build();
            KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
                @Override
                public void onError(int i, String s) {
                    if (mListener != null) {
                        // Any SDK load failure maps to 100168, whatever code and message the SDK
                        // gives.
                        mListener.onADError(100168);
                    }
                }

                @Override
                public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> ksRewardVideoAds) {
                    // A null or empty result list is reported as a load error.
                    if (ksRewardVideoAds != null && ksRewardVideoAds.size() > 0) {
                        MhExtLogUtil.i(TAG, "onKSCached");
                        try {
                            // Bidding mode. With a final price of 500 and ECPMs 400, 600, 700, the
                            // 400 ad gets onECPMFailed and the 600 ad is cached with onADCached;
                            // the loop then breaks, so 700 is never examined. An ECPM equal to the
                            // final price loses because the test is strictly greater.
                            if (mSdkParams.getFinalPrice() > 0) { // 当有ecpm
                                boolean isBid = false;
                                for (KsRewardVideoAd ad : ksRewardVideoAds) {
                                    MhExtLogUtil.i(TAG, "ks price =" + ad.getECPM() + "  floor price=" + params.getFloorPrice() + "  final price=" + params.getFinalPrice());
                                    if (ad.getECPM() > mSdkParams.getFinalPrice()) { // 竞价成功
                                        isBid = true;
                                        ksRewardVideoAdList.add(ad);
                                        MhExtLogUtil.i(TAG, "ks bid success");
                                        if (mListener != null) {
                                            mListener.onADCached(mSdkParams.getFloorPrice(), mSdkParams.getFinalPrice(), ad.getECPM());
                                        }
                                        break;
                                    } else {
                                        if (mListener != null) { // 竞价失败
                                            mListener.onECPMFailed(mSdkParams.getFloorPrice(), mSdkParams.getFinalPrice(), ad.getECPM());
                                        }
                                        continue;
                                    }
                                }
                                // Reached only when no ad beat the price, so one onADError follows
                                // the per-ad onECPMFailed calls.
                                if (!isBid) { // 竞价失败
                                    MhExtLogUtil.i(TAG, "ks bid fail");
                                    if (mListener != null) {
                                        mListener.onADError(102006);
                                    }
                                }
                            } else { // 没ecpm
                                try {
                                    // When the final price is zero or negative, the first ad is
                                    // kept whatever its ECPM. An exception here is swallowed and
                                    // no callback is made.
                                    KsRewardVideoAd ks = ksRewardVideoAds.get(0);
                                    MhExtLogUtil.i(TAG, "size ks source=" + ksRewardVideoAds.size());
                                    ksRewardVideoAdList.add(ks);
                                    MhExtLogUtil.i(TAG, "size =" + ksRewardVideoAdList.size());
                                    if (mListener != null) {
                                        mListener.onADCached(mSdkParams.getFloorPrice(), mSdkParams.getFinalPrice(), ks.getECPM());
                                    }
                                } catch (Exception e) {
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if (mListener != null) {
                        mListener.onADError(100168);
                    }
                }

                @Override
                public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> ksRewardVideoAds) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (this.mListener != null) {
                this.mListener.onADError(100167);
            }
        }
    }

    /**
     * Plays the oldest cached ad, removing it first so each ad is shown at most once. Every
     * failure path reports 100166.
     */
    public void showKSVideoAd(Context context) {
        if (ksRewardVideoAdList.isEmpty()) {
            MhExtLogUtil.i(TAG, "no ad");
            if (mListener != null) {
                mListener.onADError(100166);
            }
            return;
        }
        if (context instanceof Activity) {
            try {
                MhExtLogUtil.i(TAG, "showKSVideoAd =" + ksRewardVideoAdList.size());
                final KsRewardVideoAd ks = ksRewardVideoAdList.get(0);
                // The ad leaves the cache before the listener is set and the show is called, so if
                // either throws, the ad is not put back.
                ksRewardVideoAdList.remove(ks);

                // The callbacks read mSdkParams when they fire and pair them with this ad's ECPM.
                // Video start maps to onADShow, page dismiss to onADClose and reward verification
                // to onReward; the remaining events are ignored.
                ks.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        if (mListener != null) {
                            mListener.onADClick(mSdkParams.getFloorPrice(), mSdkParams.getFinalPrice(), ks.getECPM());
                        }
                    }

                    @Override
                    public void onPageDismiss() {
                        if (mListener != null) {
                            mListener.onADClose();
                        }
                    }

                    @Override
                    public void onVideoPlayError(int i, int i1) {
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        if (mListener != null) {
                            mListener.onVideoComplete();
                        }
                    }

                    @Override
                    public void onVideoSkipToEnd(long l) {
                    }

                    @Override
                    public void onVideoPlayStart() {
                        if (mListener != null) {
                            mListener.onADShow(mSdkParams.getFloorPrice(), mSdkParams.getFinalPrice(), ks.getECPM());
                        }
                    }

                    @Override
                    public void onRewardVerify() {
                        if (mListener != null) {
                            mListener.onReward();
                        }
                    }

                    @Override
                    public void onExtraRewardVerify(int i) {

                    }

                    @Override
                    public void onRewardStepVerify(int i, int i1) {

                    }
                });

                // Orientation 1 applies the mute setting. Orientation 2 forces landscape and
                // applies it too. Any other value passes a null config.
                KsVideoPlayConfig config = null;
                if (mSdkParams.getOrientation() == 1) {
                    config = new KsVideoPlayConfig.Builder()
                            .videoSoundEnable(!mSdkParams.isMute())
                            .build();
                } else if (mSdkParams.getOrientation() == 2) {
                    config = new KsVideoPlayConfig.Builder()
                            .showLandscape(true)
                            .videoSoundEnable(!mSdkParams.isMute())
                            .build();
                }

                // The cast relies on the instanceof check above.
                ks.showRewardVideoAd((Activity) context, config);
            } catch (Exception e) {
                e.printStackTrace();
                if (mListener != null) {
                    mListener.onADError(100166);
                }
            }
        } else {
            // On this path the ad has not been removed, so it stays cached for a later call with
            // an Activity.
            MhExtLogUtil.i(TAG, "need activity to show");
            if (mListener != null) {
                mListener.onADError(100166);
            }
        }
    }

}
