// Stand-in for the TopOn (AnyThink) ad SDK's ATAdInfo: the details of a shown ad (no ad is shown, here).
package com.anythink.core.api;

public class ATAdInfo {
    public double getEcpm() {
        return 0;
    }

    public String getCurrency() {
        return "";
    }

    public int getNetworkFirmId() {
        return 0;
    }

    public String getNetworkPlacementId() {
        return "";
    }

    public String getTopOnPlacementId() {
        return "";
    }

    public int getSegmentId() {
        return 0;
    }
}
