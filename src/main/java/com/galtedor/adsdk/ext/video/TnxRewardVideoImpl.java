/*
 * Adapts Tanx reward-video ads, loaded through the ixlefen AdLoader, to RewardVideoExtAdListener.
 * getAd checks the Tanx library, initialises the common SDK through MhTnx and builds a slot from
 * SdkParams before starting the load. Its callbacks store an ad in reward: without a final price
 * this is the first ad returned; with one, it is the first ad that filterBidResults keeps after
 * the price check. showVideoAd plays reward in an Activity and attaches a listener that forwards
 * show, click, completion, close and reward events. Every callback reads mListener and mSdkParams
 * at the time it fires, so the values from the latest getAd are the ones used.
 */
package com.galtedor.adsdk.ext.video;

import android.app.Activity;
import android.content.Context;

import com.alimm.tanx.core.ad.ad.reward.model.VideoParam;
import com.alimm.tanx.core.ad.bean.TanxBiddingInfo;
import com.alimm.tanx.core.ad.view.TanxAdView;
import com.alimm.tanx.core.request.TanxAdSlot;
import com.alimm.tanx.core.request.TanxError;
import com.alimm.tanx.core.request.TanxPlayerError;
import com.galtedor.adsdk.ext.base.SdkParams;
import com.galtedor.adsdk.ext.comm.MhExtLogUtil;
import com.galtedor.adsdk.ext.comm.SystemUtil;
import com.galtedor.adsdk.ext.init.MhTnx;
import com.ixlefen.AdCallback;
import com.ixlefen.AdContract;
import com.ixlefen.AdLoader;
import com.ixlefen.TanxSdk;
import com.ixlefen.RewardVideoAd;

import java.util.List;
import java.util.Map;

/**
 * Wraps one Tanx reward-video slot loaded through the ixlefen AdLoader. Only one ad is held at a
 * time, in reward; each new load overwrites it.
 */
public class TnxRewardVideoImpl {
    public static final String TAG = "TnxRVAI";
    private Context mContext;
    private RewardVideoExtAdListener mListener;
    /**
     * Set only from load callbacks. showVideoAd never clears it, so it keeps pointing at the last
     * loaded ad.
     */
    private RewardVideoAd reward;
    private SdkParams mSdkParams;

    public TnxRewardVideoImpl() {
    }


    /**
     * Detaches the ad's listener and drops the context, but keeps reward, mListener and
     * mSdkParams, so a later showVideoAd still finds an ad to show.
     */
    public void destroy() {
        try {
            if (this.reward != null) {
                this.reward.setAdListener(null);
            }
            this.mContext = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The fields are overwritten on each call, so callbacks still pending from an earlier load
     * report to the newest listener and compare against the newest params.
     */
    public void getAd(final SdkParams params, final RewardVideoExtAdListener listener) {
        this.mContext = params.getContext();
        this.mListener = listener;
        this.mSdkParams = params;

        //检测aar是否存在
        if (!SystemUtil.isTnxAAROk()) {
            MhExtLogUtil.i(TAG, "getAd, Tnx aar failed");
            if (this.mListener != null) {
                // A missing Tanx library reports 102006, the same code used below for failed bids.
                this.mListener.onADError(102006);
            }
            return;
        }
        // The common SDK must be initialised before TanxSdk hands out a loader.
        MhTnx.initCommonAdSdk(mContext, params);

        try {
            // The slot carries the position ID and a VideoParam built from the mute flag. The
            // other builder flags are passed as they stand.
            TanxAdSlot tanxAdSlot = new TanxAdSlot.Builder().q(params.getPosId()).r(true).t(true).s(false).u(new VideoParam(params.isMute())).build();
            // A new loader is made on each call and captured as final, so the load callback can
            // call filterBidResults on the same loader that produced the ads.
            final AdLoader iTanxAdLoader = TanxSdk.getInstance().create(mContext);

            iTanxAdLoader.loadRewardAd(tanxAdSlot, new AdLoader.RewardVideoListener<RewardVideoAd>() {
                @Override
                public void onTimeOut() {
                    MhExtLogUtil.i(TAG, "onError onTimeOut");
                    if (mListener != null) {
                        mListener.onADError(102006);
                    }
                }

                @Override
                public void onError(TanxError error) {
                    if (error != null) {
                        MhExtLogUtil.i(TAG, "onError error code=" + error.getCode());
                    }
                    if (mListener != null) {
                        mListener.onADError(100168);
                    }
                }

                @Override
                public void onLoaded(List<RewardVideoAd> datas) {
                    MhExtLogUtil.i(TAG, "onLoaded");
                    try {
                        // Bidding mode. Every ad is checked and the loop does not stop early. With
                        // a final price of 500 and bids 400, 500, 650, the 400 ad gets
                        // onECPMFailed with its price cast to int, while the 500 and 650 ads are
                        // marked as bid winners, since ties win here. A null list makes the loop
                        // throw, and the outer catch reports 102006.
                        if (mSdkParams.getFinalPrice() > 0) { // 当有ecpm
                            boolean isBid = false;
                            for (RewardVideoAd ad : datas) {
                                TanxBiddingInfo info = ad.getBiddingInfo();
                                if (ad.getBidInfo().getBidPrice() >= mSdkParams.getFinalPrice()) { // 竞价成功
                                    isBid = true;
                                    info.setBidResult(true);
                                } else { // 竞价失败
                                    if (mListener != null) {
                                        mListener.onECPMFailed(mSdkParams.getFloorPrice(), mSdkParams.getFinalPrice(), (int) ad.getBidInfo().getBidPrice());
                                    }
                                }
                                // The bidding info is written back for every ad. A losing ad gets
                                // its info back unchanged, with no bid result set.
                                ad.setBiddingInfo(info);
                            }
                            if (isBid) { // 竞价成功
                                MhExtLogUtil.i(TAG, "bid success");
                                // The loader decides the final winners. The first ad in the list
                                // it returns becomes reward, and a null or empty list reports
                                // 102006.
                                iTanxAdLoader.filterBidResults(datas, new AdContract.BidCallback<RewardVideoAd>() {
                                    @Override
                                    public void onResult(List<RewardVideoAd> list) {
                                        try {
                                            if (list != null && list.size() > 0) {
                                                reward = list.get(0);
                                                if (mListener != null) {
                                                    mListener.onADCached(mSdkParams.getFloorPrice(), mSdkParams.getFinalPrice(), (int) reward.getBidInfo().getBidPrice());
                                                }
                                            } else {
                                                if (mListener != null) {
                                                    mListener.onADError(102006);
                                                }
                                            }
                                        } catch (Exception e) {
                                            if (mListener != null) {
                                                mListener.onADError(102006);
                                            }
                                        }
                                    }
                                });
                            } else {
                                MhExtLogUtil.i(TAG, "bid fail");
                                if (mListener != null) {
                                    mListener.onADError(102006);
                                }
                            }
                        } else { // 没ecpm
                            try {
                                // Without a final price, the first ad is taken. A null or empty
                                // list reports 102006.
                                if (datas != null && datas.size() > 0) {
                                    reward = datas.get(0);
                                    if (mListener != null) {
                                        mListener.onADCached(mSdkParams.getFloorPrice(), mSdkParams.getFinalPrice(), (int) reward.getBidInfo().getBidPrice());
                                    }
                                } else if (mListener != null) {
                                    mListener.onADError(102006);
                                }
                            } catch (Exception e) {
                                if (mListener != null) {
                                    mListener.onADError(102006);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception in the price handling reports 102006.
                        e.printStackTrace();
                        if (mListener != null) {
                            mListener.onADError(102006);
                        }
                    }
                }

                @Override
                public void onRewardVideoCached(RewardVideoAd ad) {
                    // This can report onADCached a second time after onLoaded has already done so.
                    // The price reported is this ad's bid when it beats the final price, otherwise
                    // the stored reward's bid; with a final price of 0 and a bid of 300, 300 is
                    // reported. Any exception is swallowed with no callback.
                    MhExtLogUtil.i(TAG, "onRewardVideoCached");
                    try {
                        if (mListener != null && ad != null) {
                            if (ad.getBidInfo().getBidPrice() > mSdkParams.getFinalPrice()) {
                                mListener.onADCached(mSdkParams.getFloorPrice(), mSdkParams.getFinalPrice(), (int) ad.getBidInfo().getBidPrice());
                            } else {
                                if (mListener != null) {
                                    mListener.onADCached(mSdkParams.getFloorPrice(), mSdkParams.getFinalPrice(), (int) reward.getBidInfo().getBidPrice());
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            }, 1000);


        } catch (Exception e) {
            // Only exceptions from building the slot, creating the loader or starting the load
            // reach here and report 100167. initCommonAdSdk runs before the try block.
            e.printStackTrace();
            if (this.mListener != null) {
                this.mListener.onADError(100167);
            }
        }

    }

    /**
     * Requires a stored ad and an Activity. Each failure reports 100166.
     */
    public void showVideoAd(Context context) {
        if (reward == null) {
            if (mListener != null) {
                mListener.onADError(100166);
            }
            return;
        }
        if (context instanceof Activity) {
            try {
                // A new VideoParam takes its mute flag from the current mSdkParams, apart from the
                // one given to the slot at load time.
                VideoParam param = new VideoParam();
                param.mute = mSdkParams.isMute();
                reward.showVideo((Activity) context, param);
                reward.setAdListener(getOnRewardVideoAdListener());
            } catch (Exception e) {
                e.printStackTrace();
                if (mListener != null) {
                    mListener.onADError(100166);
                }
            }
        } else {
            MhExtLogUtil.i(TAG, "need activity to show");
            if (mListener != null) {
                mListener.onADError(100166);
            }
        }
    }

    /**
     * Show and click report the callback's bid when it is at least the final price, otherwise the
     * stored reward's bid. With a final price of 500 and a callback bid of 450, the stored ad's
     * price is sent. Video errors and skips are ignored.
     */
    private RewardVideoAd.RewardVideoAdListener getOnRewardVideoAdListener() {
        return new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow(AdCallback callback) {
                if (mListener != null) {
                    if (callback.getBidInfo().getBidPrice() >= mSdkParams.getFinalPrice()) {
                        mListener.onADShow(mSdkParams.getFloorPrice(), mSdkParams.getFinalPrice(), (int) callback.getBidInfo().getBidPrice());
                    } else {
                        mListener.onADShow(mSdkParams.getFloorPrice(), mSdkParams.getFinalPrice(), (int) reward.getBidInfo().getBidPrice());
                    }
                }
            }

            @Override
            public void onError(TanxError e) {
                if (mListener != null) {
                    mListener.onADError(100168);
                }
            }

            @Override
            public void onVideoComplete() {
                if (mListener != null) {
                    mListener.onVideoComplete();
                }
            }

            @Override
            public void onVideoError(TanxPlayerError tanxPlayerError) {
            }

            @Override
            public void onAdClicked(TanxAdView tanxAdView, AdCallback callback) {
                if (mListener != null) {
                    if (callback.getBidInfo().getBidPrice() >= mSdkParams.getFinalPrice()) {
                        mListener.onADClick(mSdkParams.getFloorPrice(), mSdkParams.getFinalPrice(), (int) callback.getBidInfo().getBidPrice());
                    } else {
                        mListener.onADClick(mSdkParams.getFloorPrice(), mSdkParams.getFinalPrice(), (int) reward.getBidInfo().getBidPrice());
                    }
                }
            }

            @Override
            public void onAdClose() {
                if (mListener != null) {
                    mListener.onADClose();
                }
            }

            @Override
            public void onSkippedVideo() {
            }

            // onReward is called whatever the arrived flag, type and map hold.
            @Override
            public void onRewardArrived(boolean arrived, int type, Map<String, Object> map) {
                if (mListener != null) {
                    mListener.onReward();
                }
            }
        };
    }


}
