package com.zalroro.ad.yzz.adapter.listener;

/**
 * An ad item of an ad list adapter.
 */
public class AdAdapterItem {
}
