package com.zalroro.ad.yzz.adapter.support.loading;

/**
 * The animation shown while a list loads more items.
 */
public class LoadMoreAnimation {
}
