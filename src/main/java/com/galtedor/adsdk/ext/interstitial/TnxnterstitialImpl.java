package com.galtedor.adsdk.ext.interstitial;

import android.app.Activity;
import android.content.Context;

import com.alimm.tanx.core.ad.ad.reward.model.VideoParam;
import com.alimm.tanx.core.ad.ad.table.screen.model.TableScreenParam;
import com.alimm.tanx.core.ad.bean.TanxBiddingInfo;
import com.alimm.tanx.core.ad.view.TanxAdView;
import com.alimm.tanx.core.request.TanxAdSlot;
import com.alimm.tanx.core.request.TanxError;
import com.galtedor.adsdk.ext.base.SdkParams;
import com.galtedor.adsdk.ext.comm.MhExtLogUtil;
import com.galtedor.adsdk.ext.comm.SystemUtil;
import com.galtedor.adsdk.ext.init.MhTnx;
import com.ixlefen.AdContract;
import com.ixlefen.AdLoader;
import com.ixlefen.TableScreenAdLoader;
import com.ixlefen.TanxBidAdSlot;
import com.ixlefen.TanxSdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a table-screen interstitial through TanxSdk, checks it against the request's final price,
 * and shows the first surviving ad or holds it for lazy show. In onLoaded, getAd either opens the
 * list directly when there is no final price, or marks winners, reports losers through
 * onECPMFailed and passes the list through filterBidResults before openAd. openAd keeps the first
 * ad, which show() displays before attaching the exposure, click and error listener. destroy()
 * detaches that listener and drops the ad and the context.
 */
public class TnxnterstitialImpl {
    /**
     * Set only by openAd to the first ad of the chosen list. It is null before a load succeeds and
     * after destroy, in which case show() reports 102006.
     */
    private TableScreenAdLoader iTanxTableScreenExpressAd;

    public static final String TAG = "IAI";

    private Context mContext;
    private InterstitialExtAdListener mListener;
    private SdkParams mSdkParams;

    /**
     * setListener(null) removes the listener that show() set, so no callback reaches this object after the
     * ad is dropped.
     */
    public void destroy() {
        // Only the ad reference and the context are cleared; mListener and mSdkParams stay set.
        try {
            if (iTanxTableScreenExpressAd != null) {
                iTanxTableScreenExpressAd.setListener(null);
            }
            iTanxTableScreenExpressAd = null;
            mContext = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Load errors and onTimeOut report 100168; every other failure on this path reports 102006.
     */
    public void getAd(final SdkParams sdkParams, InterstitialExtAdListener listener) {
        mContext = sdkParams.getContext();
        mListener = listener;
        mSdkParams = sdkParams;
        if (SystemUtil.isTnxAAROk()) {
            // Re-initializes the SDK on every request. Init errors are swallowed inside MhTnx, so
            // a failed init shows up only as a load error below.
            MhTnx.initCommonAdSdk(mContext, sdkParams);
            try {
                final AdLoader adLoader = TanxSdk.getInstance().create(mContext);
                // The slot is built from the request's position id and mute flag; the other
                // builder arguments are fixed.
                TanxAdSlot tanxAdSlot = new TanxAdSlot.a_2().q(sdkParams.getPosId()).r(true).t(true).s(false).u(new VideoParam(sdkParams.isMute())).p();
                adLoader.loadNativeAd(tanxAdSlot, new AdLoader.AdLoadedListener<TableScreenAdLoader>() {
                    @Override
                    public void onLoaded(List<TableScreenAdLoader> nativeAds) {
                        try {
                            if (nativeAds != null && nativeAds.size() > 0) {
                                boolean anyTanxWin = false;
                                List<TableScreenAdLoader> finalAdLoaders = new ArrayList();
                                // Without a final price, no bidding results are set or filtered,
                                // and the whole list goes to openAd, which takes its first entry.
                                if (sdkParams.getFinalPrice() <= 0) {
                                    openAd(nativeAds);
                                    return;
                                }

                                // This loop variable shadows the outer adLoader. The outer one is
                                // used again for filterBidResults(...) below.
                                for (TableScreenAdLoader adLoader : nativeAds) {
                                    TanxBiddingInfo biddingInfo = adLoader.getBiddingInfo();
                                    // A bid equal to the final price wins here. Example: with a
                                    // final price of 500, bids of 500 and 620 win, while 480 loses
                                    // and triggers one onECPMFailed carrying 480.
                                    if (adLoader.getBidInfo().getBidPrice() >= sdkParams.getFinalPrice()) {
                                        biddingInfo.setBidResult(true);
                                        anyTanxWin = true;
                                        finalAdLoaders.add(adLoader);
                                    } else if (mListener != null) {
                                        // The bid is truncated to int for the callback. Each
                                        // losing ad gets its own call, so one request can fire
                                        // several.
                                        mListener.onECPMFailed(sdkParams.getFloorPrice(), sdkParams.getFinalPrice(), (int) adLoader.getBidInfo().getBidPrice());
                                    }
                                    // Every ad gets its bidding info back, winner or not. Losers
                                    // keep whatever result getBiddingInfo() returned.
                                    adLoader.setBiddingInfo(biddingInfo);
                                }
                                // A win only sets bid results; the list returned by
                                // filterBidResults decides what is opened.
                                if (anyTanxWin) {
                                    // bidding results are reported for every loaded ad
                                    adLoader.filterBidResults(nativeAds, new AdContract.BidCallback<TableScreenAdLoader>() {
                                        @Override
                                        public void onResult(List<TableScreenAdLoader> list) {
                                            try {
                                                // A null or empty filtered list counts as no fill
                                                // and reports 102006.
                                                if (list != null && list.size() > 0) {
                                                    openAd(list);
                                                } else if (mListener != null) {
                                                    mListener.onADError(102006);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                } else {
                                    // Every ad lost: each loser already got onECPMFailed, and this
                                    // adds a single onADError(102006).
                                    if (mListener != null) {
                                        mListener.onADError(102006);
                                    }
                                }
                            } else if (mListener != null) {
                                mListener.onADError(102006);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (mListener != null) {
                                mListener.onADError(102006);
                            }
                        }
                    }

                    @Override
                    public void onError(TanxError tanxError) {
                        try {
                            if (mListener != null) {
                                mListener.onADError(100168);
                            }
                            if (tanxError != null) {
                                MhExtLogUtil.i(TAG, "tanx error =" + tanxError.getMessage() + "  code=" + tanxError.getCode());
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onTimeOut() {
                        try {
                            MhExtLogUtil.i(TAG, "tanx onTimeOut");
                            if (mListener != null) {
                                mListener.onADError(100168);
                            }
                        } catch (Exception e) {
                        }
                    }
                }, 1000L);
            } catch (Exception e) {
                e.printStackTrace();
                if (mListener != null) {
                    mListener.onADError(102006);
                }
            }
        } else {
            MhExtLogUtil.i(TAG, "getAd, tnx aar failed");
            if (mListener != null) {
                mListener.onADError(102006);
            }
        }
    }

    /**
     * Keeps the first ad for show(), then reports onADReceive when lazy show is 1, or shows at
     * once otherwise. Exceptions here are swallowed without any callback.
     */
    private void openAd(List<TableScreenAdLoader> nativeAds) {
        try {
            if (nativeAds != null && nativeAds.size() != 0) {
                TableScreenAdLoader NativeAdLoader = nativeAds.get(0);
                iTanxTableScreenExpressAd = NativeAdLoader;
                if (mSdkParams != null && mSdkParams.getLazyShow() == 1) {
                    if (mListener != null) {
                        mListener.onADReceive();
                    }
                    return;
                }
                show();
            } else if (mListener != null) {
                mListener.onADError(102006);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Shows the stored ad over mContext, which must be an Activity. A failed cast or show call
     * reports 100166, while a missing ad reports 102006.
     */
    public void show() {
        if (iTanxTableScreenExpressAd == null) {
            if (mListener != null) {
                mListener.onADError(102006);
            }
            return;
        }
        try {
            iTanxTableScreenExpressAd.showTableScreen((Activity) mContext, new TableScreenParam());
            // The listener is attached after showTableScreen(...). Exposure and click both report the bid of the
            // shown slot as the SDK price.
            iTanxTableScreenExpressAd.setListener(new TableScreenAdLoader.TableScreenAdListener() {
                @Override
                public void onAdClose() {
                }

                @Override
                public void onAdShow(TanxBidAdSlot bidSlot) {
                    try {
                        if (mListener != null) {
                            if (mSdkParams.getFinalPrice() > 0) {
                                mListener.onADExposure(mSdkParams.getFloorPrice(), mSdkParams.getFinalPrice(), (int) bidSlot.getBidInfo().getBidPrice());
                            } else {
                                mListener.onADExposure(mSdkParams.getFloorPrice(), mSdkParams.getFinalPrice(), (int) bidSlot.getBidInfo().getBidPrice());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClicked(TanxAdView tanxAdView, TanxBidAdSlot bidSlot) {
                    try {
                        if (mListener != null) {
                            if (mSdkParams.getFinalPrice() > 0) {
                                mListener.onADClicked(mSdkParams.getFloorPrice(), mSdkParams.getFinalPrice(), (int) bidSlot.getBidInfo().getBidPrice());
                            } else {
                                mListener.onADClicked(mSdkParams.getFloorPrice(), mSdkParams.getFinalPrice(), (int) bidSlot.getBidInfo().getBidPrice());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdShake() {
                }

                @Override
                public void onError(TanxError tanxError) {
                    // Errors raised while the ad is shown map to 102006, the same code used for
                    // load-side no fill.
                    if (mListener != null) {
                        mListener.onADError(102006);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (mListener != null) {
                mListener.onADError(100166);
            }
        }
    }
}
