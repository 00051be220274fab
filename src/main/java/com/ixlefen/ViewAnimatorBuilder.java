/*
 * Collects one ObjectAnimator per target view for each property added, optionally converting the
 * values from dp to pixels first. Timing and start are handed to a ViewPropertyAnimatorHelper:
 * setDuration configures it and commit starts it. The collected animators are exposed through
 * getAnimators.
 */
package com.ixlefen;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Animate views with simple animations.
 */
public class ViewAnimatorBuilder {
    public final List<Animator> animators = new ArrayList<Animator>();
    public final View[] views;
    public final ViewPropertyAnimatorHelper animator;
    public boolean usesDp = false;
    public Interpolator interpolator = null;
    public boolean isStarted;

    public ViewAnimatorBuilder(ViewPropertyAnimatorHelper animator, View... view) {
        this.animator = animator;
        this.views = view;
    }

    public List<Animator> getAnimators() {
        return this.animators;
    }

    public ViewAnimatorBuilder setDuration(long duration) {
        this.animator.setDuration(duration);
        return this;
    }

    public Interpolator getInterpolator() {
        return this.interpolator;
    }

    /**
     * With usesDp off the same array is returned untouched; otherwise a new array is filled, so 8
     * dp at density 2 becomes 16 px.
     */
    public float[] toDensityScaledValues(float... values) {
        if (!this.usesDp) {
            return values;
        }
        float[] newValues = new float[values.length];
        for (int i = 0; i < values.length; i++) {
            newValues[i] = this.dpToPx(values[i]);
        }
        return newValues;
    }

    public View getFirstView() {
        return this.views[0];
    }

    public boolean isStarted() {
        return this.isStarted;
    }

    public ViewAnimatorBuilder addAnimator(String property, float... values) {
        // Each view gets its own animator with identical values, so one call on three views adds
        // three entries.
        for (View target : views) {
            animators.add(ObjectAnimator.ofFloat(target, property, toDensityScaledValues(values)));
        }
        return this;
    }

    public ViewPropertyAnimatorHelper commit() {
        animator.start();
        return this.animator;
    }

    /**
     * Density comes from the first view, so at least one view is required; an empty views array
     * throws here and in getFirstView.
     */
    public float dpToPx(float dp) {
        return dp * views[0].getContext().getResources().getDisplayMetrics().density;
    }

    public ViewAnimatorBuilder setTranslationY(float... translationY) {
        return addAnimator("translationY", translationY);
    }
}
