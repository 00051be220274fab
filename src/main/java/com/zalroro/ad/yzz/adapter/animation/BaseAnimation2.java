package com.zalroro.ad.yzz.adapter.animation;

import android.animation.Animator;
import android.view.View;

/**
 * An item animation of an ad list: the animators of an item view.
 */
public interface BaseAnimation2 {

    Animator[] createAnimators(View view);
}
