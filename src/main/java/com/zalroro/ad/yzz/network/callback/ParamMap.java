package com.zalroro.ad.yzz.network.callback;

/**
 * The parameters of an ad network request.
 */
public class ParamMap {
}
