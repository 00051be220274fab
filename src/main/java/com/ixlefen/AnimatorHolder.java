package com.ixlefen;

import android.animation.Animator;

import androidx.annotation.Nullable;

/**
 * Utility class that contains an animator as the member field,
 * delegating the animation state control to the proper method.
 */
public class AnimatorHolder {

    @Nullable
    public Animator animator;

    public void cancelAnimator() {
        if (animator != null) {
            animator.cancel();
        }
    }

    public void clearAnimator() {
        animator = null;
    }

    /**
     * The old animator is cancelled before being replaced. clearAnimator() drops it without
     * cancelling.
     */
    public void replaceAnimator(Animator newAnimator) {
        cancelAnimator();
        animator = newAnimator;
    }

}
