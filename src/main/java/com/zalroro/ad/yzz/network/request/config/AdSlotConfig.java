package com.zalroro.ad.yzz.network.request.config;

/**
 * The config of an ad slot.
 */
public class AdSlotConfig {
}
