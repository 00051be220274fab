package com.zalroro.ad.yzz.innerconfig.prefs;

/**
 * Adapts the pages of an ad page controller.
 */
public class PageAdapter {
}
