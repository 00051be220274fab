package com.ixlefen;

import androidx.annotation.FloatRange;

/** Linear interpolation between two values. */
public final class LerpUtils {

    private LerpUtils() {
    }

    /** start at fraction 0, end at fraction 1, rounded to the nearest int. */
    public static int lerp(int start, int end, @FloatRange(from = 0.0, to = 1.0) float fraction) {
        return start + Math.round(fraction * (end - start));
    }

    /**
     * start until fraction reaches startFraction, end from endFraction on, and the line between them
     * in between.
     */
    public static float lerp(float start, float end, float startFraction, float endFraction, float fraction) {
        if (fraction < startFraction) {
            return start;
        }
        if (fraction > endFraction) {
            return end;
        }
        return start + (fraction - startFraction) / (endFraction - startFraction) * (end - start);
    }
}
