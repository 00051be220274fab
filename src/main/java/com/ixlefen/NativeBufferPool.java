package com.ixlefen;

import android.content.Context;

import com.alimm.tanx.core.request.TanxAdSlot;
import com.alimm.tanx.core.request.TanxError;

import java.util.List;

/**
 * The Tanx SDK's ad loader. The ad service isn't part of this build: every load answers "no ad"
 * to its listener, and plain requests go through TanxAdLoader2, whose requester answers the same.
 */
public class NativeBufferPool implements AdLoader {
    public final Context context;
    private final TanxAdLoader2 requests = new TanxAdLoader2();

    public NativeBufferPool(Context context) {
        this.context = context;
    }

    @Override
    public void loadNativeAd(TanxAdSlot slot, AdLoadedListener<TableScreenAdLoader> listener, long timeout) {
        answerNoAd(listener);
    }

    @Override
    public void loadInterstitialAd(TanxAdSlot slot, AdLoadedListener<TanxSplashAd> listener, long timeout) {
        answerNoAd(listener);
    }

    @Override
    public void loadRewardAd(TanxAdSlot slot, RewardVideoListener<RewardVideoAd> listener, long timeout) {
        answerNoAd(listener);
    }

    private static void answerNoAd(AdErrorListener listener) {
        if (listener != null) {
            listener.onError(new TanxError(TanxAdRequester.NO_AD, "no ad"));
        }
    }

    @Override
    public void requestAd(TanxAdSlot tanxAdSlot, AdRequestCallback callback) {
        requests.requestAd(tanxAdSlot, callback);
    }

    @Override
    public <T extends TanxBidAdSlot> void filterBidResults(List<T> ads, BidCallback<T> callback) {
        requests.filterBidResults(ads, callback);
    }
}
