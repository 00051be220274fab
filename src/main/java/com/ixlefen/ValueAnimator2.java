package com.ixlefen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;

import java.util.ArrayList;

/**
 * An animator of values, run by the platform's ValueAnimator: it tells its update listeners each
 * new value and its BaseAnimator listeners when it starts, repeats, ends or is cancelled.
 */
public class ValueAnimator2 extends BaseAnimator {
    private final ValueAnimator animator;

    private ValueAnimator2(ValueAnimator animator) {
        this.animator = animator;
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator a) {
                for (AnimatorListener listener : snapshot()) {
                    listener.onAnimationStart(ValueAnimator2.this);
                }
            }

            @Override
            public void onAnimationRepeat(Animator a) {
                for (AnimatorListener listener : snapshot()) {
                    listener.onAnimationRepeat(ValueAnimator2.this);
                }
            }

            @Override
            public void onAnimationCancel(Animator a) {
                for (AnimatorListener listener : snapshot()) {
                    listener.onAnimationCancel(ValueAnimator2.this);
                }
            }

            @Override
            public void onAnimationEnd(Animator a) {
                for (AnimatorListener listener : snapshot()) {
                    listener.onAnimationEnd(ValueAnimator2.this);
                }
            }
        });
    }

    private ArrayList<AnimatorListener> snapshot() {
        return listeners == null ? new ArrayList<>() : new ArrayList<>(listeners);
    }

    public static ValueAnimator2 ofFloat(float... values) {
        return new ValueAnimator2(ValueAnimator.ofFloat(values));
    }

    public static ValueAnimator2 ofInt(int... values) {
        return new ValueAnimator2(ValueAnimator.ofInt(values));
    }

    @Override
    public ValueAnimator2 setDuration(long duration) {
        animator.setDuration(duration);
        return this;
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        animator.setInterpolator(interpolator);
    }

    public void setStartDelay(long delay) {
        animator.setStartDelay(delay);
    }

    public float getAnimatedFraction() {
        return animator.getAnimatedFraction();
    }

    public void addUpdateListener(final AnimatorUpdateListener listener) {
        animator.addUpdateListener(a -> listener.onAnimationUpdate(this));
    }

    public Object getAnimatedValue() {
        return animator.getAnimatedValue();
    }

    @Override
    public void start() {
        animator.start();
    }

    @Override
    public void cancel() {
        animator.cancel();
    }

    @Override
    public void end() {
        animator.end();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    public interface AnimatorUpdateListener {
        void onAnimationUpdate(ValueAnimator2 animator);
    }
}
