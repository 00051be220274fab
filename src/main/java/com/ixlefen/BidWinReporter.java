package com.ixlefen;

import java.util.List;

/**
 * Reports the Tanx bidding winners. Analytics are not sent from this build, like AdTracker's.
 */
public final class BidWinReporter {
    private static final BidWinReporter INSTANCE = new BidWinReporter();

    public static BidWinReporter getInstance() {
        return INSTANCE;
    }

    public void report(List<? extends TanxBidAdSlot> winners) {
    }
}
