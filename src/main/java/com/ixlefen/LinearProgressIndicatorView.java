package com.ixlefen;

import androidx.annotation.ColorInt;

/** Spec of a linear progress indicator: track size, color and direction, and how it shows and hides. */
public class LinearProgressIndicatorView extends ProgressIndicatorBase {
    /** Track thickness in pixels. */
    public int trackThickness;
    /** Corner radius of the track and indicator ends, in pixels. */
    public int trackCornerRadius;
    @ColorInt
    public int trackColor;
    /** Draws right to left. */
    public boolean reversed;
    /** How the track appears while showing; 1 flips it vertically. */
    public int showAnimationBehavior;
    /** How the track goes while hiding; 2 flips it vertically. */
    public int hideAnimationBehavior;
}
