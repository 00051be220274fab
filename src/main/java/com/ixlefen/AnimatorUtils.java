/*
 * Plays a list of animators together in one AnimatorSet, padding the list with a no-op animator as
 * long as the latest-ending item so the whole set lasts that long.
 */
package com.ixlefen;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.util.List;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class AnimatorUtils {
    public AnimatorUtils() {
    }

    public static void playTogetherWithDelay(@NonNull AnimatorSet animatorSet, @NonNull List<Animator> itemAnimations) {
        int lastIndex = itemAnimations.size();
        long maxDuration = 0L;

        for (int i = 0; i < lastIndex; ++i) {
            Animator itemAnimation = itemAnimations.get(i);
            // Each item ends at start delay plus duration, so items of 100+200 ms and 0+250 ms
            // give 300 ms; an empty list gives 0.
            maxDuration = Math.max(maxDuration, itemAnimation.getStartDelay() + itemAnimation.getDuration());
        }

        ValueAnimator dummyOpenAnimator = ValueAnimator.ofInt(new int[]{0, 0});
        dummyOpenAnimator.setDuration(maxDuration);
        // Inserts into the caller's own list, so that list must be mutable and grows by one
        // element.
        itemAnimations.add(0, dummyOpenAnimator);
        animatorSet.playTogether(itemAnimations);
    }
}
