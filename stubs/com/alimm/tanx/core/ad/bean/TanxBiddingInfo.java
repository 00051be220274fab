// Stand-in for the Tanx ad SDK's TanxBiddingInfo: the bidding result the app reports back.
package com.alimm.tanx.core.ad.bean;

public class TanxBiddingInfo {
    private boolean bidResult;

    public void setBidResult(boolean bidResult) {
        this.bidResult = bidResult;
    }

    public boolean isBidResult() {
        return bidResult;
    }
}
