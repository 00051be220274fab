package com.zalroro.ad.yzz.adapter.loadmore;

import com.zalroro.ad.yzz.adapter.support.loading.LoadMoreAnimation;

/**
 * Makes the load-more animations of the ad lists.
 */
public final class AnimationFactory {

    private AnimationFactory() {
    }

    public static LoadMoreAnimation defaultAnimation() {
        return new LoadMoreAnimation();
    }
}
