package com.zalroro.ad.yzz.util;

/**
 * Display size conversions.
 */
public class DisplayUtil {
}
