package com.zalroro.ad.yzz.gudie;

/**
 * The guide config of an ad page.
 */
public class GuideConfig {
}
