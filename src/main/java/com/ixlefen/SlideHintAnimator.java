package com.ixlefen;

import android.animation.ObjectAnimator;
import android.view.View;

/** Hints that a view can be swiped: slides it left by a distance and back. */
public class SlideHintAnimator {

    public void startSlide(View view, float distance) {
        if (view == null) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f, -distance, 0f);
        animator.setDuration(800L);
        animator.start();
    }
}
