package com.ixlefen;

import android.animation.TimeInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

/** Interpolators for caption and indicator motion. */
public final class MotionInterpolators {
    /** Fades run at a steady pace. */
    public static final TimeInterpolator ALPHA_INTERPOLATOR = new LinearInterpolator();
    /** Moves start fast and settle slowly. */
    public static final TimeInterpolator TRANSLATION_INTERPOLATOR = new PathInterpolator(0.4f, 0f, 0.2f, 1f);

    private MotionInterpolators() {
    }
}
