package com.zalroro.ad.yzz.adapter.support.view;

/**
 * The view at the end of a list that shows loading more.
 */
public class LoadMoreView2 {
}
