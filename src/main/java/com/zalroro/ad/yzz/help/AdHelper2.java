package com.zalroro.ad.yzz.help;

/**
 * Helps show and report information ads.
 */
public class AdHelper2 {
}
