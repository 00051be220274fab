/*
 * Abstract base for animators that drive a Drawable. Subclasses supply the whole lifecycle, and
 * the base keeps the listener, the target drawable and two arrays sized from the constructor's
 * count.
 */
package com.ixlefen;

import android.animation.Animator;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

public abstract class LoadingAnimatorBase<T extends Animator> {
    public final int[] ids;
    public VectorAnimationListener listener;
    public final float[] positions;
    /** The drawable that this animates; its owner sets it. */
    public Drawable drawable;

    public abstract void cancel();

    public abstract void end();

    public abstract void registerCallback(@NonNull Animatable2Compat.AnimationCallback animationCallback);

    public abstract void release();

    public abstract void reset();

    public abstract void start();

    /**
     * positions gets two slots per item and ids one, so count 3 gives lengths 6 and 3; a negative
     * count throws NegativeArraySizeException.
     */
    public LoadingAnimatorBase(int count) {
        this.positions = new float[(count * 2)];
        this.ids = new int[count];
    }

    public void setListener(@NonNull VectorAnimationListener listener) {
        this.listener = listener;
    }

    /**
     * Removes the offset, then scales by period: value 150, exclude 100, period 200 gives 0.25. A
     * period of 0 yields Infinity or NaN, not an exception.
     */
    public float computeFraction(int value, int exclude, int period) {
        return ((float) (value - exclude)) / ((float) period);
    }
}
