package com.zalroro.ad.yzz.wigdet;

/**
 * A widget of the ad SDK.
 */
public class AdWidget {
}
