// Stand-in for the Tanx ad SDK: BidInfo.
package com.alimm.tanx.core.ad.bean;

public class BidInfo {
}
