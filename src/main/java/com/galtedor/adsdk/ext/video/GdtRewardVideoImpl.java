/*
 * Loads a GDT rewarded video and relays its lifecycle events to a RewardVideoExtAdListener, with
 * prices taken from SdkParams and the ad's ECPM. getAd initialises the SDK, builds a listener,
 * creates the ad with it and starts loading. When the video is cached, onVideoCached compares the
 * ECPM with the final price to decide whether to report a cached ad or a lost bid.
 * showGdtRewardVideoAd displays the loaded ad afterwards.
 */
package com.galtedor.adsdk.ext.video;

import android.content.Context;

import com.galtedor.adsdk.ext.base.SdkParams;
import com.galtedor.adsdk.ext.comm.MhExtLogUtil;
import com.galtedor.adsdk.ext.comm.SystemUtil;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.Map;

/**
 * 展示GDT激励视频广告的功能实现
 */
public class GdtRewardVideoImpl {

    public static final String TAG = "RVAI";

    /**
     * GDT激励视频
     */
    private RewardVideoAD mGDTRewardVideoAD = null;

    private Context mContext;
    private RewardVideoExtAdListener mListener;
    private SdkParams mSdkParams;

    /**
     * 获取GDT广告
     */
    public void getAd(SdkParams sdkParams, RewardVideoExtAdListener listener) {
        mContext = sdkParams.getContext();
        mListener = listener;
        mSdkParams = sdkParams;
        // When the GDT library check fails, no load is attempted and the listener gets 100162.
        boolean isAAROK = SystemUtil.isGdtAAROk();
        if (isAAROK) {
            try {
                ///请求 gdt 广告
                GDTAdSdk.init(mContext.getApplicationContext(), mSdkParams.getAppId());
                RewardVideoADListener gdtListener = new RewardVideoADListener() {
                    /**
                     * 激励视频广告页面展示
                     */
                    public void onADShow() {
                        MhExtLogUtil.i(TAG, "onADShow");
                        if (mListener != null) {
                            mListener.onADShow(mSdkParams.getFloorPrice(),
                                    mSdkParams.getFinalPrice(), mGDTRewardVideoAD.getECPM());
                        }
                    }

                    /**
                     * 激励视频广告页面曝光回调
                     */
                    public void onADExpose() {
                        MhExtLogUtil.i(TAG, "onADExpose");
                    }

                    /**
                     * 服务器激励发放回调
                     *
                     * @param map 激励信息参数
                     */
                    public void onReward(Map<String, Object> map) {
                        MhExtLogUtil.i(TAG, "onReward");
                        if (mListener != null) {
                            mListener.onReward();
                        }
                    }

                    /**
                     * 激励视频广告被点击
                     */
                    public void onADClick() {
                        MhExtLogUtil.i(TAG, "onADClick");
                        if (mListener != null) {
                            mListener.onADClick(mSdkParams.getFloorPrice(),
                                    mSdkParams.getFinalPrice(), mGDTRewardVideoAD.getECPM());
                        }
                    }

                    /**
                     * 视频播放完成
                     */
                    public void onVideoComplete() {
                        MhExtLogUtil.i(TAG, "onVideoComplete");
                        if (mListener != null) {
                            mListener.onVideoComplete();
                        }
                    }

                    /**
                     * 激励视频广告被关闭
                     */
                    public void onADClose() {
                        MhExtLogUtil.i(TAG, "onADClose");
                        if (mListener != null) {
                            mListener.onADClose();
                        }
                    }

                    /**
                     * 视频缓存完成，有最终价格时按ECPM上报竞胜或竞败
                     */
                    public void onVideoCached() {
                        MhExtLogUtil.i(TAG, "onVideoCached");
                        try {
                            // A final price above zero decides win or loss by ECPM. Otherwise the
                            // ad is reported as cached with no notification sent.
                            if (mSdkParams.getFinalPrice() > 0) {
                                // The comparison is strict, unlike the inclusive one in the splash
                                // code. With a final price of 500, an ECPM of 600 sends a win
                                // notification and onADCached, while an ECPM of exactly 500 takes
                                // the loss branch.
                                if (mGDTRewardVideoAD.getECPM() > mSdkParams.getFinalPrice()) {
                                    try {
                                        mGDTRewardVideoAD.sendWinNotification(mGDTRewardVideoAD.getECPM());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (mListener != null) {
                                        MhExtLogUtil.i(TAG, "onVideoCached ECPM > FinalPrice");
                                        mListener.onADCached(mSdkParams.getFloorPrice(),
                                                mSdkParams.getFinalPrice(), mGDTRewardVideoAD.getECPM());
                                    }
                                } else {
                                    try {
                                        //价格 * 1.5 ~ 价格 * 2.0
                                        int price = (int) ((Math.random() * 0.5 + 1.5) * mGDTRewardVideoAD.getECPM());
                                        // Exceptions from the notification are swallowed so that
                                        // the listener calls below still run.
                                        mGDTRewardVideoAD.sendLossNotification(price, 1, "2");

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (mListener != null) {
                                        MhExtLogUtil.i(TAG, "onVideoCached onECPMFailed");
                                        mListener.onECPMFailed(mSdkParams.getFloorPrice(),
                                                mSdkParams.getFinalPrice(), mGDTRewardVideoAD.getECPM());
                                    }
                                    // A lost bid gives the listener two calls in this order:
                                    // onECPMFailed and then onADError(102006).
                                    if (mListener != null) {
                                        MhExtLogUtil.i(TAG, "onVideoCached onADError 102006");
                                        mListener.onADError(102006);
                                    }
                                }
                            } else {
                                if (mListener != null) {
                                    MhExtLogUtil.i(TAG, "onVideoCached no final price");
                                    mListener.onADCached(mSdkParams.getFloorPrice(),
                                            mSdkParams.getFinalPrice(), mGDTRewardVideoAD.getECPM());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    /**
                     * 激励视频加载失败
                     *
                     * @param adError 加载失败的具体原因
                     */
                    public void onError(AdError adError) {
                        MhExtLogUtil.i(TAG, "onError=" + adError.getErrorCode());
                        // Error code 4015 is logged and then dropped, so the listener gets no
                        // callback for it. Every other code becomes 100168.
                        if (adError.getErrorCode() == 4015) {
                            return;
                        }
                        if (mListener != null) {
                            mListener.onADError(100168);
                        }
                    }

                    public void onADLoad() {
                        MhExtLogUtil.i(TAG, "onADLoad");
                    }
                };
                // The fourth argument is the inverse of the mute flag, so a muted request passes
                // false.
                mGDTRewardVideoAD = new RewardVideoAD(mContext,
                        mSdkParams.getPosId(), gdtListener, !mSdkParams.isMute());
                mGDTRewardVideoAD.loadAD();
            } catch (Exception e) {
                // Failures during SDK init, construction or the start of loading are reported as
                // 100167. Later load failures arrive through onError instead.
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
     * 展示 GDT 的广告
     */
    public void showGdtRewardVideoAd() {
        try {
            MhExtLogUtil.i(TAG, "showGdtRewardVideoAd");
            // Calling this before a successful getAd does nothing, and no error is reported. An
            // exception from showAD is reported as 100166.
            if (mGDTRewardVideoAD != null) {
                mGDTRewardVideoAD.showAD();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (mListener != null) {
                mListener.onADError(100166);
            }
        }
    }
}
