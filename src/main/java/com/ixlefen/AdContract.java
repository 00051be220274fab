package com.ixlefen;

import com.alimm.tanx.core.request.TanxAdSlot;
import com.alimm.tanx.core.request.TanxError;

import java.util.List;

/**
 * Requests ads for a slot and filters the bidding winners.
 */
public interface AdContract {

    void requestAd(TanxAdSlot tanxAdSlot, AdRequestCallback callback);

    <T extends TanxBidAdSlot> void filterBidResults(List<T> tanxAdLifecycles, BidCallback<T> callback);

    interface AdRequestCallback<T> {
        void onSuccess(List<T> ads);

        void onError(TanxError error);

        void onTimeOut();
    }

    interface BidCallback<T> {
        void onResult(List<T> winners);
    }
}
