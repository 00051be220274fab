package com.zalroro.ad.yzz.ms.feed.helper.holder;

/**
 * The ad info of a feed item.
 */
public class AdInfoHolder {
}
