package com.zalroro.ad.yzz.gudie;

/**
 * The views of a guide item that its listeners act on.
 */
public class TabHolder {
}
