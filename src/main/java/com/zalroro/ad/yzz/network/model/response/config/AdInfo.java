package com.zalroro.ad.yzz.network.model.response.config;

/**
 * Part of an ad session's config.
 */
public class AdInfo {
}
