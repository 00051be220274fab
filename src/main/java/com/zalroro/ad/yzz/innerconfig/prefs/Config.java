package com.zalroro.ad.yzz.innerconfig.prefs;

/**
 * An inner config of the ad pages.
 */
public class Config {
}
