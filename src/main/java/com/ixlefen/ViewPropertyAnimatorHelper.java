package com.ixlefen;

import android.animation.AnimatorSet;

/** Runs an animator set with a common duration; a {@link ViewAnimatorBuilder} starts it on commit. */
public class ViewPropertyAnimatorHelper {
    public final AnimatorSet animatorSet = new AnimatorSet();

    public ViewPropertyAnimatorHelper setDuration(long duration) {
        animatorSet.setDuration(duration);
        return this;
    }

    public void start() {
        animatorSet.start();
    }
}
