package com.zalroro.ad.yzz.network.bean.response;

/**
 * A request body of the ad network.
 */
public class RequestWithdrawalReq {
}
