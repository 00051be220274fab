package com.ixlefen;

import com.alimm.tanx.core.ad.bean.TanxBiddingInfo;

/**
 * An ad that takes part in bidding.
 */
public interface TanxAdLifecycle {

    TanxBiddingInfo getBiddingInfo();

    void setBiddingInfo(TanxBiddingInfo info);
}
