/*
 * Loads native ads through the Tanx SDK and converts each returned TanxAdRenderer into a
 * NativeExtAdData for a NativeExtAdListener. getAd stores the context and listener, checks that
 * the SDK library is present, initialises it through MhTnx and sends an ad request. When no final
 * price is set, the results go straight to setAd. Otherwise only bids at or above the final price
 * are marked as won, and the list passes through filterBidResults before setAd. setAd drops
 * banned-keyword and unsupported-type ads and reports the rest or an error code. Every getAd call
 * overwrites mContext and mListener, and the callbacks read those fields, so a reused instance
 * reports earlier requests to the latest listener.
 */
package com.galtedor.adsdk.ext.nativ;

import android.content.Context;
import android.text.TextUtils;

import com.alimm.tanx.core.ad.ad.reward.model.VideoParam;
import com.alimm.tanx.core.ad.bean.CreativeItem;
import com.alimm.tanx.core.ad.bean.TanxBiddingInfo;
import com.alimm.tanx.core.request.TanxAdSlot;
import com.alimm.tanx.core.request.TanxError;
import com.galtedor.adsdk.ext.base.SdkParams;
import com.galtedor.adsdk.ext.comm.MhExtLogUtil;
import com.galtedor.adsdk.ext.comm.SystemUtil;
import com.galtedor.adsdk.ext.init.MhTnx;
import com.ixlefen.AdContract;
import com.ixlefen.TanxAdRenderer;
import com.ixlefen.TanxSdk;

import java.util.ArrayList;
import java.util.List;

public class TnxNativeImpl {
    /**
     * Log tag passed to MhExtLogUtil.
     */
    public static final String TAG = "NAI";
    private Context mContext;
    private NativeExtAdListener mListener;
    private static final boolean DEBUG = false;


    /**
     * Reports through mListener and returns nothing. An empty input list, or one where every ad is
     * filtered out, ends in onADError(102006). ads must not be null because size() is called on it
     * first.
     */
    private void setAd(final SdkParams params, List<TanxAdRenderer> ads) {
        if (ads.size() > 0) {
            boolean isKbg;
            List<NativeExtAdData> list = new ArrayList<>();
            for (TanxAdRenderer ad : ads) {
                NativeExtAdData nativeExtAdData = new NativeExtAdData(mContext);
                nativeExtAdData.setMute(params.isMute());
                nativeExtAdData.setSdkParams(params);
                // The creative supplies the title, description and image URLs used for every
                // supported ad type.
                CreativeItem creativeItem = ad.getBidInfo().getCreativeItem();
                // A null or empty title is replaced with fixed placeholder text, so the keyword
                // check and display always see a non-empty title.
                nativeExtAdData.setTitle(TextUtils.isEmpty(creativeItem.getTitle()) ? "赞助商" : creativeItem.getTitle());
                nativeExtAdData.setDescription(creativeItem.getDescription());
                nativeExtAdData.setFloorPrice(params.getFloorPrice());
                nativeExtAdData.setFinalPrice(params.getFinalPrice());
                // A failure reading the bid price is printed and ignored, and the ad is still kept
                // with whatever eCPM NativeExtAdData holds by default.
                try {
                    if (ad.getBidInfo() != null) {
                        // The bid price is cast to int before being stored as the eCPM.
                        nativeExtAdData.setEcpm((int) ad.getBidInfo().getBidPrice());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reset for each ad, so one banned ad does not cause the following ones to be
                // skipped.
                isKbg = false;

                // Ban words are a comma-separated list matched as case-sensitive substrings. For
                // example, with "loan,game", a title such as "cheap loan now" matches "loan" and
                // the ad is skipped.
                if (params.getBanKeyWord() != null && params.getBanKeyWord().length() > 0) {
                    String[] banWords = params.getBanKeyWord().split(",");
                    for (int i = 0; i < banWords.length; i++) {
                        if ((nativeExtAdData.getTitle() != null && nativeExtAdData.getTitle().contains(banWords[i]))
                                || (nativeExtAdData.getDescription() != null && nativeExtAdData.getDescription().contains(banWords[i]))) {
                            isKbg = true;
                            break;
                        }
                    }
                }
                if (isKbg) {
                    continue;
                }

                // Only ad types 4, 0 and 5 are kept. Type 4 gets native type 1 and no image URL.
                // Types 0 and 5 get native type 0 and the creative's image URL. Both branches fall
                // back to a fixed icon URL when the small image is empty.
                int type = ad.getAdType();
                if (type == 4) {
                    nativeExtAdData.setUpType(15);
                    nativeExtAdData.setNativeType(1);
                    nativeExtAdData.setInteractType(0);
                    nativeExtAdData.setAction("查看详情");
                    nativeExtAdData.setTnxData(ad);
                    if (TextUtils.isEmpty(creativeItem.getImgSm())) {
                        nativeExtAdData.setIconUrl("http://static.adsdk.example/static/logo_256.png");
                    } else {
                        nativeExtAdData.setIconUrl(creativeItem.getImgSm());
                    }
                } else if (type == 0 || type == 5) {
                    nativeExtAdData.setAction("查看详情");
                    nativeExtAdData.setUpType(16);
                    nativeExtAdData.setNativeType(0);
                    nativeExtAdData.setImageUrl(creativeItem.getImageUrl());
                    if (TextUtils.isEmpty(creativeItem.getImgSm())) {
                        nativeExtAdData.setIconUrl("http://static.adsdk.example/static/logo_256.png");
                    } else {
                        nativeExtAdData.setIconUrl(creativeItem.getImgSm());
                    }
                    nativeExtAdData.setInteractType(0);
                    nativeExtAdData.setTnxData(ad);
                } else {
                    // Any other ad type is dropped without reporting an error for it.
                    continue;
                }
                // Reached only by ads that passed the keyword check and have a supported type.
                list.add(nativeExtAdData);
            }
            // Filtering can empty a non-empty input, and that case is reported with the same error
            // code as empty input.
            if (list.size() > 0) {
                if (mListener != null) {
                    MhExtLogUtil.i(TAG, "kbg return");
                    mListener.onADLoaded(list);
                }
            } else {
                if (mListener != null) {
                    mListener.onADError(102006);
                }
            }
        } else {
            if (mListener != null) {
                mListener.onADError(102006);
            }
        }
    }

    public String forTest(){
        return "for test";
    }

    /**
     * Asynchronous: results come back later through the listener from the SDK callbacks, not
     * through a return value. Errors raised before the request is sent are reported synchronously.
     */
    public void getAd(final SdkParams params, NativeExtAdListener listener) {
        mContext = params.getContext();
        mListener = listener;
        // When the Tanx library is not available, no request is made and 100162 is reported.
        if (SystemUtil.isTnxAAROk()) {
            MhExtLogUtil.i(TAG, "getAd, Tnx aar ok");

            MhTnx.initCommonAdSdk(mContext, params);

            try {
                // An exception from creating the SDK or building and sending the request is caught
                // below and reported as 100167.
                final AdContract adLoader = TanxSdk.getInstance().createSdk(mContext);
                // The slot is built from the ad count, the position id and a VideoParam carrying
                // the mute setting, plus three fixed boolean flags.
                adLoader.requestAd(
                        new TanxAdSlot.Builder()
                                .o(params.getAdCount())
                                .q(params.getPosId())
                                .r(true)
                                .t(true)
                                .s(false)
                                .u(new VideoParam(params.isMute()))
                                .p(),
                        new AdContract.AdRequestCallback<TanxAdRenderer>() {
                            @Override
                            public void onError(TanxError tanxError) {
                                // The error object may be null, so it is logged only when present,
                                // but the listener gets 100168 either way.
                                if (tanxError != null) {
                                    MhExtLogUtil.i(TAG, "getAd, onError -----" + tanxError.getMessage()
                                            + "  "
                                            + tanxError.getCode());
                                }
                                if (mListener != null) {
                                    mListener.onADError(100168);
                                }
                            }

                            @Override
                            public void onSuccess(List<TanxAdRenderer> list) {
                                MhExtLogUtil.i(TAG, "getAd, onSuccess ");
                                try {
                                    // A null or empty result list is treated like no fill and
                                    // reported as 102006.
                                    if (list != null && list.size() > 0) {
                                        List<TanxAdRenderer> bidAds = new ArrayList<>();
                                        boolean canBid = false;
                                        // A final price of zero or less means no price check. All
                                        // ads go to setAd unchanged, with no bid result set and no
                                        // filterBidResults call.
                                        if (params.getFinalPrice() <= 0) {
                                            setAd(params, list);
                                            return;
                                        }
                                        for (TanxAdRenderer res : list) {
                                            TanxBiddingInfo biddingInfo = res.getBiddingInfo();
                                            // A tie counts as a win. For example, with final price
                                            // 100, bids of 120 and 100 are marked won, while a bid
                                            // of 80 triggers onECPMFailed(floor, 100, 80).
                                            if (res.getBidInfo().getBidPrice() >= params.getFinalPrice()) {
                                                biddingInfo.setBidResult(true);
                                                bidAds.add(res);
                                                canBid = true;
                                            } else {
                                                if (mListener != null) {
                                                    mListener.onECPMFailed(params.getFloorPrice(), params.getFinalPrice(), (int) res.getBidInfo().getBidPrice());
                                                }
                                            }
                                            // Writes the info back. Losing ads keep whatever bid
                                            // result they already had.
                                            res.setBiddingInfo(biddingInfo);
                                        }
                                        // onECPMFailed has already fired once per losing ad. So
                                        // when nothing wins, the listener sees those calls
                                        // followed by a single 102006 error.
                                        if (canBid) {
                                            // The full list, with each renderer's bid result set,
                                            // is handed to the SDK. Only the list it returns
                                            // reaches setAd.
                                            adLoader.filterBidResults(list, new AdContract.BidCallback<TanxAdRenderer>() {
                                                @Override
                                                public void onResult(List<TanxAdRenderer> list) {
                                                    // This parameter shadows the outer list, so only the
                                                    // SDK-filtered renderers are checked and passed on.
                                                    if (list.size() > 0) {
                                                        setAd(params, list);
                                                    } else {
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
                                        if (mListener != null) {
                                            mListener.onADError(102006);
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
                                // A timeout is reported with the same code as an empty or rejected
                                // result.
                                MhExtLogUtil.i(TAG, "getAd,onTimeOut ");
                                if (mListener != null) {
                                    mListener.onADError(102006);
                                }
                            }
                        });
            } catch (Exception e) {
                MhExtLogUtil.e(TAG, "tanx init load ad ", e);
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
}
