package com.zalroro.ad.yzz.adapter.listener;

/**
 * The adapter of an ad list, with the owner of each bound item.
 */
public class AdListAdapter {

    /** What one bound item of the list belongs to. */
    public static class AdListOwner {
    }
}
