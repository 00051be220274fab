/*
 * Plays a one-off scale pulse on visible views. Animations are started through a wrapper that
 * ignores null arguments and catches any Throwable from startAnimation, printing its stack trace
 * instead of propagating it.
 */
package com.ixlefen;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class ViewAnimationHelper {
    public static void startAnimationSafely(View view, Animation animation) {
        if (view != null) {
            if (animation != null) {
                try {
                    view.startAnimation(animation);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
    }

    public static void playPulseAnimation(Context context, View view) {
        // Views that are INVISIBLE or GONE get no animation.
        if (view != null && view.getVisibility() == View.VISIBLE) {
            // Scales from 1.0 to 1.2 on both axes around the view's center, at 0.5 of its own
            // width and height.
            Animation pulse = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            pulse.setDuration(500);
            // A repeat count of 1 with REVERSE plays once forward and once back. One pulse
            // therefore grows to 1.2 and returns to 1.0 over 1000 ms in total.
            pulse.setRepeatCount(1);
            pulse.setRepeatMode(Animation.REVERSE);
            startAnimationSafely(view, pulse);
        }
    }
}
