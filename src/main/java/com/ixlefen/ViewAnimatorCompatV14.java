package com.ixlefen;

import android.view.View;
import android.view.animation.Interpolator;

import java.lang.ref.WeakReference;

/** Animates the view through its own ViewPropertyAnimator. Does nothing once the view is gone. */
public class ViewAnimatorCompatV14 extends ViewAnimatorCompat {
    public final WeakReference<View> viewRef;

    public ViewAnimatorCompatV14(View view) {
        this.viewRef = new WeakReference<View>(view);
    }

    @Override
    public ViewAnimatorCompat alpha(float value) {
        View view = viewRef.get();
        if (view != null) {
            view.animate().alpha(value);
        }
        return this;
    }

    @Override
    public ViewAnimatorCompat translationY(float translationY) {
        View view = viewRef.get();
        if (view != null) {
            view.animate().translationY(translationY);
        }
        return this;
    }

    @Override
    public ViewAnimatorCompat translationX(float value) {
        View view = viewRef.get();
        if (view != null) {
            view.animate().translationX(value);
        }
        return this;
    }

    @Override
    public ViewAnimatorCompat setDuration(long duration) {
        View view = viewRef.get();
        if (view != null) {
            view.animate().setDuration(duration);
        }
        return this;
    }

    @Override
    public ViewAnimatorCompat setStartDelay(long startDelay) {
        View view = viewRef.get();
        if (view != null) {
            view.animate().setStartDelay(startDelay);
        }
        return this;
    }

    @Override
    public ViewAnimatorCompat setInterpolator(Interpolator interpolator) {
        View view = viewRef.get();
        if (view != null) {
            view.animate().setInterpolator(interpolator);
        }
        return this;
    }

    @Override
    public void start() {
        View view = viewRef.get();
        if (view != null) {
            view.animate().start();
        }
    }
}
