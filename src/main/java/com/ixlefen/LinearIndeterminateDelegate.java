/*
 * Drives an indeterminate linear progress animation: one ObjectAnimator sweeps a fraction from 0
 * to 1 over 1800 ms, repeating without end, and each frame turns that fraction into four clamped
 * line-end positions through per-index interpolators. Each repeat moves to the next indicator
 * color, which is applied on the following frame with the drawable's alpha. The inherited
 * drawable, ids and positions are the shared state that setFraction writes before invalidating.
 * end() creates the animator lazily, and reset() on a visible drawable uses it directly, so end()
 * has to have run first.
 */
package com.ixlefen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.Property;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.vectordrawable.graphics.drawable.AnimationUtilsCompat;

import com.google.android.material.R;

import java.util.Arrays;

public final class LinearIndeterminateDelegate extends LoadingAnimatorBase<ObjectAnimator> {
    public final ProgressIndicatorBase spec;
    /**
     * One interpolator per position index; applyTimeToLines uses interpolators[i] to shape
     * positions[i].
     */
    public final Interpolator[] interpolators;
    public ObjectAnimator animator;
    public int currentColorIndex = 0;
    public float fraction;
    public Animatable2Compat.AnimationCallback animationCallback = null;
    /**
     * Each index i of this table is the last argument to computeFraction, and TAIL_DELAYS[i] is
     * the middle one.
     */
    public static final int[] HEAD_DELAYS = {533, 567, 850, 750};
    public static final int[] TAIL_DELAYS = {1267, 1000, 333, 0};
    /**
     * Set on each repeat so that updateColorsIfNeeded repaints ids once on the next frame, then
     * cleared.
     */
    public boolean shouldUpdateColor;
    /**
     * Set by reset() on a visible drawable; the end listener uses it to tell a requested stop from
     * any other end.
     */
    public boolean endRequested = false;

    /**
     * Lets ObjectAnimator drive the fraction, so every animation frame goes through setFraction
     * and redraws.
     */
    public static final Property<LinearIndeterminateDelegate, Float> FRACTION_PROPERTY = new Property<LinearIndeterminateDelegate, Float>(Float.class, "animationFraction") {
        @Override
        public Float get(LinearIndeterminateDelegate linearIndeterminateDelegate) {
            return Float.valueOf(linearIndeterminateDelegate.getFraction());
        }

        @Override
        public void set(LinearIndeterminateDelegate linearIndeterminateDelegate, Float f) {
            linearIndeterminateDelegate.setFraction(f.floatValue());
        }
    };

    public LinearIndeterminateDelegate(@NonNull Context context, @NonNull LinearProgressIndicatorView linearProgressIndicatorView) {
        super(2);
        this.spec = linearProgressIndicatorView;
        // The order matters because applyTimeToLines pairs interpolators[i] with positions[i] and
        // with both delay tables at i.
        this.interpolators = new Interpolator[]{AnimationUtilsCompat.loadInterpolator(context, R.animator.linear_indeterminate_line1_head_interpolator), AnimationUtilsCompat.loadInterpolator(context, R.animator.linear_indeterminate_line1_tail_interpolator), AnimationUtilsCompat.loadInterpolator(context, R.animator.linear_indeterminate_line2_head_interpolator), AnimationUtilsCompat.loadInterpolator(context, R.animator.linear_indeterminate_line2_tail_interpolator)};
    }

    /**
     * Cancels the animator if one exists, and does nothing before ensureAnimator has created it.
     */
    @Override
    public void start() {
        ObjectAnimator objectAnimator = this.animator;
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
    }

    /**
     * Only puts the colors back to the first color; the animator keeps running.
     */
    @Override
    public void cancel() {
        resetColors();
    }

    @Override
    public void registerCallback(@NonNull Animatable2Compat.AnimationCallback animationCallback) {
        this.animationCallback = animationCallback;
    }

    /**
     * On a visible drawable, a repeat count of 0 lets the current 1800 ms cycle finish, after
     * which the end listener restores endless repeats and notifies the callback; otherwise the
     * animator is cancelled at once through start().
     */
    @Override
    public void reset() {
        if (drawable.isVisible()) {
            this.endRequested = true;
            this.animator.setRepeatCount(0);
        } else {
            start();
        }
    }

    @Override
    public void end() {
        ensureAnimator();
        resetColors();
        this.animator.start();
    }

    @Override
    public void release() {
        this.animationCallback = null;
    }

    public final float getFraction() {
        return this.fraction;
    }

    public final void ensureAnimator() {
        if (this.animator == null) {
            this.animator = ObjectAnimator.ofFloat(this, FRACTION_PROPERTY, 0.0f, 1.0f);
            this.animator.setDuration(1800L);
            // A null interpolator makes ObjectAnimator linear, so the fraction follows elapsed
            // time and all easing comes from the per-index interpolators.
            this.animator.setInterpolator(null);
            // -1 repeats without end; reset() lowers it to 0 to stop after the current cycle.
            this.animator.setRepeatCount(-1);
            this.animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    if (LinearIndeterminateDelegate.this.endRequested) {
                        LinearIndeterminateDelegate.this.animator.setRepeatCount(-1);
                        LinearIndeterminateDelegate.this.animationCallback.onAnimationEnd(LinearIndeterminateDelegate.this.drawable);
                        LinearIndeterminateDelegate.this.endRequested = false;
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                    super.onAnimationRepeat(animator);
                    // Cycles through spec.colors, so with three colors the index goes 0, 1, 2, 0;
                    // the color itself is applied on the next frame, not here.
                    LinearIndeterminateDelegate.this.currentColorIndex = (LinearIndeterminateDelegate.this.currentColorIndex + 1) % LinearIndeterminateDelegate.this.spec.colors.length;
                    LinearIndeterminateDelegate.this.shouldUpdateColor = true;
                }
            });
        }
    }

    public final void updateColorsIfNeeded() {
        if (this.shouldUpdateColor) {
            // Every entry of ids gets the same color, with the drawable's current alpha applied.
            Arrays.fill(this.ids, ColorBlender.withAlpha(this.spec.colors[this.currentColorIndex], this.drawable.getAlpha()));
            this.shouldUpdateColor = false;
        }
    }

    @VisibleForTesting
    public void resetColors() {
        this.currentColorIndex = 0;
        // Only entries 0 and 1 are set, while updateColorsIfNeeded fills the whole array.
        int withAlpha = ColorBlender.withAlpha(this.spec.colors[0], this.drawable.getAlpha());
        this.ids[0] = withAlpha;
        this.ids[1] = withAlpha;
    }

    @VisibleForTesting
    public void setFraction(float fraction) {
        this.fraction = fraction;
        // Converts the fraction back to milliseconds with truncation: 0.5 gives 900 and 0.9999
        // gives 1799.
        applyTimeToLines((int) (1800.0f * fraction));
        // Colors are updated before invalidateSelf so the redraw sees the new positions and the
        // new color together.
        updateColorsIfNeeded();
        this.drawable.invalidateSelf();
    }

    // maps the play time of one 1800 ms cycle to the four line end positions, clamped to [0, 1]
    public final void applyTimeToLines(int time) {
        // At time 900, index 0 passes 1267 and 533 and index 3 passes 0 and 750; the clamp holds
        // an interpolator overshoot such as 1.05 at 1.0.
        float fractionInRange;
        for (int i = 0; i < 4; i++) {
            fractionInRange = computeFraction(time, TAIL_DELAYS[i], HEAD_DELAYS[i]);
            this.positions[i] = Math.max(0.0f, Math.min(1.0f, this.interpolators[i].getInterpolation(fractionInRange)));
        }
    }
}
