package com.zalroro.ad.yzz.gudie;

/**
 * The guide info of an ad page.
 */
public class GuideInfo {
}
