// Stand-in for the Tanx ad SDK: TanxBiddingInfo.
package com.alimm.tanx.core.ad.bean;

public class TanxBiddingInfo {
}
