package com.zalroro.ad.yzz.network.model;

/**
 * One creative of an ad response.
 */
public class AdCreative {
}
