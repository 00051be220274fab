package com.zalroro.ad.yzz.adapter.base.loadmore;

/**
 * Where loading more items of a list stands.
 */
public enum LoadMoreStatus {
    Complete,
    Loading,
    Fail,
    End
}
