/*
 * Builds animators that grow or shrink a RevealWidget's circular reveal. One animator moves the
 * widget's reveal property toward the target center and radius. On API 21 and later it is paired
 * with a platform circular-reveal clip that starts at the widget's current radius. The companion
 * listener forwards animation start and end to the widget's own reveal hooks.
 */
package com.ixlefen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;

import androidx.annotation.NonNull;

/**
 * A utility class containing factory methods for producing {@link Animator}s for either creating or dismissing a
 * circular reveal of a host view.
 */
public final class RevealAnimations {

    @NonNull
    public static Animator createRevealAnimator(@NonNull RevealWidget host, float centerX, float centerY, float radius) {

        ObjectAnimator revealAnimator = ObjectAnimator.ofObject(host, RevealWidget.RevealPropertyHolder.PROPERTY,
                RevealWidget.RevealEvaluatorHolder.EVALUATOR, new RevealWidget.RevealInfo(centerX, centerY, radius));

        // Below API 21, ViewAnimationUtils.createCircularReveal is unavailable, so only the
        // property animator is returned.
        if (Build.VERSION.SDK_INT < 21) {
            return revealAnimator;
        }

        // The clip animation's start radius comes from the widget's current reveal info, so that
        // info must be set before this call.
        RevealWidget.RevealInfo current = host.getRevealInfo();
        if (current == null) {
            throw new IllegalStateException("Caller must set a non-null RevealInfo before calling this.");
        }

        // The float center is truncated to int for the platform API; for example, 10.7 becomes 10.
        Animator circularReveal = ViewAnimationUtils.createCircularReveal((View) host, (int) centerX, (int) centerY,
                current.radius, radius);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(revealAnimator, circularReveal);

        return set;

    }

    @NonNull
    public static Animator.AnimatorListener createRevealListener(@NonNull RevealWidget host) {
        // Hooks fire for both a plain ObjectAnimator and an AnimatorSet.
        return new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                host.onRevealStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                host.onRevealEnd();
            }
        };
    }

}
