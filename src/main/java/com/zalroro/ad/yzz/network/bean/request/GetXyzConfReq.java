package com.zalroro.ad.yzz.network.bean.request;

/**
 * A request body of the ad network.
 */
public class GetXyzConfReq {
}
