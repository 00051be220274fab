/*
 * Wraps the Tanx SDK to load one splash ad and display it in the container that the caller
 * supplies. getAd saves the context, listener and params in fields, which every later callback
 * reads, and then hands a built slot to loadAndShow. When the params carry a final price above
 * zero, the loaded ads are bid-filtered and the winner is shown at once. Otherwise the first ad is
 * stored and shown either at once or by a later showAd call. Each failure reaches the listener as
 * a numeric error code through onADError.
 */
package com.galtedor.adsdk.ext.splash;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.alimm.tanx.core.ad.ad.reward.model.VideoParam;
import com.alimm.tanx.core.ad.bean.TanxBiddingInfo;
import com.alimm.tanx.core.request.TanxAdSlot;
import com.alimm.tanx.core.request.TanxError;
import com.galtedor.adsdk.ext.base.SdkParams;
import com.galtedor.adsdk.ext.comm.MhExtLogUtil;
import com.galtedor.adsdk.ext.comm.MhViewUtil;
import com.galtedor.adsdk.ext.comm.SystemUtil;
import com.galtedor.adsdk.ext.init.MhTnx;
import com.ixlefen.AdContract;
import com.ixlefen.AdLoader;
import com.ixlefen.TanxSdk;
import com.ixlefen.TanxSplashAd;

import java.util.List;

/**
 * 展示Tnx开屏广告的功能实现
 */
public class TnxSplashImpl {

    public static final String TAG = "TnxSPI";
    private Context mContext;
    private SplashExtAdListener mListener;
    private SdkParams mSdkParams;
    /**
     * Set only on the zero-price path, so showAd has an ad to display only after that path has
     * loaded one.
     */
    private TanxSplashAd mITanxSplashExpressAd;

    /**
     * 获取广告
     */
    public void getAd(SdkParams sdkParams, SplashExtAdListener listener) {
        // These three fields must be set before anything else, because getActivity and all async
        // callbacks read them instead of the arguments.
        mContext = sdkParams.getContext();
        mListener = listener;
        mSdkParams = sdkParams;
        // When the Tanx library check fails, no load is attempted and the listener gets 100162.
        boolean isAAROK = SystemUtil.isTnxAAROk();
        if (isAAROK) {
            try {
                // The SDK is initialised on every request. An exception here or while building the
                // slot is caught below and reported as 100167.
                MhTnx.initCommonAdSdk(mContext, sdkParams);
                TanxAdSlot adSlot = new TanxAdSlot.Builder()
                        .o(sdkParams.getAdCount()) //查询广告素材数
                        .q(sdkParams.getPosId()) //唯一代表广告对应一个广告位
                        .r(true)
                        .t(true)
                        .s(false)
                        .u(new VideoParam(mSdkParams.isMute())) //设置静音
                        .p();
                loadAndShow(adSlot);
            } catch (Exception e) {
                MhExtLogUtil.e(TAG, "Tnx init load ad ", e);
                if (mListener != null) {
                    mListener.onADError(100167);
                }
            }
        } else {
            MhExtLogUtil.i(TAG, "getAd, Tnx aar failed");
            if (mListener != null) {
                mListener.onADError(100162);
            }
        }
    }

    /**
     * 拉取视频广告并展示
     */
    private void loadAndShow(TanxAdSlot adSlot) {
        // getActivity has already reported 100164 when it returns null, so this method then
        // returns without calling the listener again.
        Activity context = getActivity();
        if (context != null) {
            //创建 AdLoader 广告加载器
            try {
                // Any exception thrown while creating the loader or starting the request is
                // reported as 100166 by the outer catch.
                final AdLoader iTanxAdLoader = TanxSdk.getInstance().create(context);
                //请求开屏广告
                iTanxAdLoader.loadInterstitialAd(adSlot, new AdLoader.AdLoadedListener<TanxSplashAd>() {

                    @Override
                    public void onLoaded(List<TanxSplashAd> list) {
                        try {
                            // A positive final price selects the bidding path. A final price of
                            // zero or below takes the first ad without comparing prices.
                            if (mSdkParams.getFinalPrice() > 0) {
                                //竞胜广告的个数
                                int k = 0;
                                for (TanxSplashAd ad : list) {
                                    TanxBiddingInfo info = ad.getBiddingInfo();
                                    // The comparison is inclusive. With a final price of 500 and
                                    // bids of 600 and 400, the first ad is marked as won and the
                                    // second triggers onECPMFailed(floor, 500, 400), which leaves
                                    // k at 1.
                                    if (ad.getBidInfo().getBidPrice() >= mSdkParams.getFinalPrice()) {
                                        info.setBidResult(true);
                                        k += 1;
                                    } else {
                                        if (mListener != null) {
                                            mListener.onECPMFailed(mSdkParams.getFloorPrice(),
                                                    mSdkParams.getFinalPrice(), (int) ad.getBidInfo().getBidPrice());
                                        }
                                    }
                                    // The bidding info read at the top of the loop is written back
                                    // for each ad, whether or not its result was set.
                                    ad.setBiddingInfo(info);
                                }

                                // When no ad reaches the final price, the request ends with 102006
                                // and the filter call is skipped.
                                if (k > 0) {
                                    //使用竞胜接口
                                    iTanxAdLoader.filterBidResults(list, new AdContract.BidCallback<TanxSplashAd>() {
                                        @Override
                                        public void onResult(List<TanxSplashAd> list) {
                                            //list 中的数据是竞胜的数据
                                            try {
                                                if (list != null && list.size() > 0) {
                                                    // Only the first ad returned by the filter is used.
                                                    // It is not stored in mITanxSplashExpressAd, so
                                                    // showAd cannot display it later.
                                                    TanxSplashAd ad = list.get(0);
                                                    if (mListener != null) {
                                                        // The expiry is the current elapsed-realtime clock
                                                        // plus 30 minutes, which is 1,800,000 ms. The
                                                        // reported price is the winner's bid truncated to
                                                        // int. Here show runs after onADLoaded and ignores
                                                        // the splash type, and both calls happen only while
                                                        // a listener is set.
                                                        mListener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000L, mSdkParams.getFloorPrice(),
                                                                mSdkParams.getFinalPrice(), (int) ad.getBidInfo().getBidPrice());
                                                        show(mSdkParams.getViewContainer(), ad, true);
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
                                    if (mListener != null) {
                                        mListener.onADError(102006);
                                    }
                                }
                            } else {
                                try {
                                    //单价为 0 直接取第一条广告展示
                                    if (list != null && list.size() > 0) {
                                        TanxSplashAd ad = list.get(0);
                                        // The ad is kept so that showAd can display it when the
                                        // splash type is not 0.
                                        mITanxSplashExpressAd = ad;
                                        // Splash type 0 shows the ad immediately. Any other type
                                        // leaves the display to a later showAd call. In both cases
                                        // onADLoaded follows with a price of 0.
                                        if (mSdkParams.getSplashType() == 0) {
                                            show(mSdkParams.getViewContainer(), ad, false);
                                        }
                                        if (mListener != null) {
                                            mListener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000L, mSdkParams.getFloorPrice(),
                                                    mSdkParams.getFinalPrice(), 0);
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
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (mListener != null) {
                                mListener.onADError(102006);
                            }
                        }
                    }

                    @Override
                    public void onTimeOut() {
                        // A timeout is reported with the same 102006 code as an empty or lost bid,
                        // not with the 100168 code that onError uses.
                        if (mListener != null) {
                            mListener.onADError(102006);
                        }
                    }

                    @Override
                    public void onError(TanxError tanxError) {
                        if (tanxError != null) {
                            MhExtLogUtil.i(TAG, tanxError.getMessage());
                        }
                        if (mListener != null) {
                            mListener.onADError(100168);
                        }
                    }
                }, 1000L);

            } catch (Exception e) {
                MhExtLogUtil.e(TAG, "getTnx imp ", e);
                e.printStackTrace();
                if (mListener != null) {
                    mListener.onADError(100166);
                }
            }
        }
    }


    /**
     * The activity is taken first from the container view and then from the stored context. When
     * neither yields one, the listener gets 100164 and the method returns null.
     */
    private Activity getActivity() {
        Activity activity = MhViewUtil.getActivityFromView(mSdkParams.getViewContainer());
        if (activity != null) {
            return activity;
        }
        if (mContext instanceof Activity) {
            return (Activity) mContext;
        } else {
            MhExtLogUtil.i(TAG, "getAd, Tnx need activity");
            if (mListener != null) {
                mListener.onADError(100164);
            }
        }
        return null;
    }

    /**
     * 展示广告
     */
    private void show(final ViewGroup viewGroup, final TanxSplashAd ad, final boolean isWinAd) {
        try {
            // The isWinAd flag chooses the price that show and click events report. Won bids pass
            // the ad's own bid price, and zero-price ads pass 0.
            ad.setInteractionListener(new TanxSplashAd.AdInteractionListener() {
                /**
                 * 出现错误
                 */
                @Override
                public void onShowError(TanxError err) {

                }


                /**
                 * 出现
                 */
                @Override
                public void onAdShow() {
                    try {
                        if (mListener != null) {
                            if (isWinAd) {
                                mListener.onADPresent(mSdkParams.getFloorPrice(), mSdkParams.getFinalPrice(), (int) ad.getBidInfo().getBidPrice());
                            } else {
                                mListener.onADPresent(mSdkParams.getFloorPrice(), mSdkParams.getFinalPrice(), 0);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                /**
                 * 点击
                 */
                @Override
                public void onAdClicked() {
                    try {
                        if (mListener != null) {
                            if (isWinAd) {
                                mListener.onADClicked(mSdkParams.getFloorPrice(), mSdkParams.getFinalPrice(), (int) ad.getBidInfo().getBidPrice());
                            } else {
                                mListener.onADClicked(mSdkParams.getFloorPrice(), mSdkParams.getFinalPrice(), 0);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                /**
                 * 摇一摇点击
                 */
                @Override
                public void onAdShake() {
                    // A shake is reported to the listener as an ordinary click, with the same
                    // prices as onAdClicked.
                    try {
                        if (mListener != null) {
                            if (isWinAd) {
                                mListener.onADClicked(mSdkParams.getFloorPrice(), mSdkParams.getFinalPrice(), (int) ad.getBidInfo().getBidPrice());
                            } else {
                                mListener.onADClicked(mSdkParams.getFloorPrice(), mSdkParams.getFinalPrice(), 0);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                /**
                 * 消失
                 */
                @Override
                public void onAdClosed() {
                    try {
                        if (mListener != null) {
                            mListener.onADDismissed();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                /**
                 * 结束
                 */
                @Override
                public void onAdFinish() {

                }

                public void onAdRender(TanxSplashAd splashAd) {

                }
            });
            // The ad view fills the container. A null container or ad view throws here and is
            // reported as 100166.
            viewGroup.addView(ad.getAdView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } catch (Exception e) {
            e.printStackTrace();
            MhExtLogUtil.e(TAG, "getTnx imp ", e);
            if (mListener != null) {
                mListener.onADError(100166);
            }
        }
    }

    /**
     * 单价为0时 用这个展示
     */
    public void showAd(ViewGroup viewGroup) {
        try {
            // A call before the zero-price path has stored an ad, or after a bidding-path load,
            // ends with 102006.
            if (mITanxSplashExpressAd == null) {
                if (mListener != null) {
                    mListener.onADError(102006);
                }
                return;
            }
            if (viewGroup == null) {
                if (mListener != null) {
                    mListener.onADError(102006);
                }
                return;
            }
            show(viewGroup, mITanxSplashExpressAd, false);
        } catch (Exception e) {
            if (mListener != null) {
                mListener.onADError(100166);
            }
        }
    }
}
