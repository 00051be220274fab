package com.zalroro.ad.yzz.adapter.support.loading;

/**
 * The load-more animation of an ad list.
 */
public class LoadMoreAnimation {
}
