/*
 * Describes a bid ad slot: its scene, wrapped ad slot, bid id and bid info, plus a release step.
 */
package com.ixlefen;

import com.alimm.tanx.core.ad.bean.BidInfo;
import com.alimm.tanx.core.request.TanxAdSlot;

public interface TanxBidAdSlot extends TanxAdLifecycle {
    String getScene();

    TanxAdSlot getAdSlot();

    void release();

    String getBidId();

    BidInfo getBidInfo();
}
