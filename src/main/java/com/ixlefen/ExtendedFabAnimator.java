/*
 * Contract for an animation strategy of an ExtendedFloatingActionButton. An implementation builds
 * an AnimatorSet from an animator resource, keeps animation listeners and takes a change callback.
 * It also reports whether it is running, receives start and end hooks, and can be started or
 * cancelled.
 */
package com.ixlefen;

import android.animation.Animator;
import android.animation.AnimatorSet;

import androidx.annotation.AnimatorRes;
import androidx.annotation.Nullable;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.util.List;

public interface ExtendedFabAnimator {
    void addAnimationListener(@Nullable FabAnimationListener fabAnimationListener);

    AnimatorSet createAnimator();

    @AnimatorRes
    int getAnimatorRes();

    List<Animator.AnimatorListener> getAnimationListeners();

    void addOnChangedListener(@Nullable ExtendedFloatingActionButton.j onChangedCallback);

    boolean isAnimationRunning();

    void onAnimationEnd();

    void onAnimationStart(Animator animator);

    void startAnimation();

    void cancelAnimation();
}
