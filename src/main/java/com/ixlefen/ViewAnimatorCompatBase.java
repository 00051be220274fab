package com.ixlefen;

import android.view.View;
import android.view.animation.Interpolator;

import java.lang.ref.WeakReference;

/**
 * For platforms without property animation: start() sets the requested values at once. Duration,
 * delay and interpolator have no effect.
 */
public class ViewAnimatorCompatBase extends ViewAnimatorCompat {
    public final WeakReference<View> viewRef;
    public Float alpha;
    public Float translationX;
    public Float translationY;

    public ViewAnimatorCompatBase(View view) {
        this.viewRef = new WeakReference<View>(view);
    }

    @Override
    public ViewAnimatorCompat alpha(float value) {
        this.alpha = value;
        return this;
    }

    @Override
    public ViewAnimatorCompat translationY(float translationY) {
        this.translationY = translationY;
        return this;
    }

    @Override
    public ViewAnimatorCompat translationX(float value) {
        this.translationX = value;
        return this;
    }

    @Override
    public ViewAnimatorCompat setDuration(long duration) {
        return this;
    }

    @Override
    public ViewAnimatorCompat setStartDelay(long startDelay) {
        return this;
    }

    @Override
    public ViewAnimatorCompat setInterpolator(Interpolator interpolator) {
        return this;
    }

    @Override
    public void start() {
        View view = viewRef.get();
        if (view == null) {
            return;
        }
        if (alpha != null) {
            view.setAlpha(alpha);
        }
        if (translationX != null) {
            view.setTranslationX(translationX);
        }
        if (translationY != null) {
            view.setTranslationY(translationY);
        }
        alpha = null;
        translationX = null;
        translationY = null;
    }
}
