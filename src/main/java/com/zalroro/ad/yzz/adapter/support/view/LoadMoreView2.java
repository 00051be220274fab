package com.zalroro.ad.yzz.adapter.support.view;

/**
 * The load-more view of an ad list.
 */
public class LoadMoreView2 {
}
