/*
 * Sends Tanx ad requests through a new TanxAdRequester after calling addAdSlot(2) on the slot, and
 * filters bid lists down to entries whose bidding info marks a bid result.
 */
package com.ixlefen;

import com.alimm.tanx.core.request.TanxAdSlot;

import java.util.ArrayList;
import java.util.List;

/**
 * Tanx广告请求
 */
public class TanxAdLoader2 implements AdContract {
    public <T extends TanxBidAdSlot> void loadAd(TanxAdSlot tanxAdSlot, AdContract.AdRequestCallback<T> callback, long startLoadTime) {
        tanxAdSlot.addAdSlot(2);
        TanxAdRequester tanxLoader = new TanxAdRequester();
        tanxLoader.request(tanxAdSlot, callback, startLoadTime);
    }

    @Override
    public void requestAd(TanxAdSlot tanxAdSlot, AdContract.AdRequestCallback callback) {
        // requestAd passes 0 as the start time.
        loadAd(tanxAdSlot, callback, 0);
    }

    @Override
    public <T extends TanxBidAdSlot> void filterBidResults(List<T> tanxAdLifecycles, AdContract.BidCallback<T> callback) {
        // With a null callback nothing is filtered or reported.
        if (callback != null) {
            List<T> arrayList = new ArrayList<>();
            if (tanxAdLifecycles != null) {
                for (TanxAdLifecycle tanxLifecycle : tanxAdLifecycles) {
                    if (tanxLifecycle.getBiddingInfo() != null && tanxLifecycle.getBiddingInfo().isBidResult()) {
                        arrayList.add((T)tanxLifecycle);
                    }
                }
            }

            // The callback gets the winners first; then the full input goes to
            // AdTracker.reportBidding and only winners to BidWinReporter. A null input gives an
            // empty list, and null is passed to reportBidding.
            callback.onResult(arrayList);
            AdTracker.reportBidding((List<? extends TanxBidAdSlot>) tanxAdLifecycles);

            BidWinReporter.getInstance().report((List<? extends TanxBidAdSlot>) arrayList);
        }
    }
}
