package com.zalroro.ad.yzz.network.model;

/**
 * The detail of an ad.
 */
public class AdDetailInfo {
}
