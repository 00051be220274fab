package com.ixlefen;

import android.animation.TypeEvaluator;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.Arrays;

/** The keyframes of one animated value, in order of fraction. */
public abstract class KeyframeSet {
    public final ArrayList<Keyframe2> keyframes;
    public final int keyframeCount;
    /** The last keyframe's interpolator, used when there are just two keyframes. */
    public Interpolator interpolator;
    /** Computes values between keyframes; null for plain linear interpolation. */
    @SuppressWarnings("rawtypes")
    public TypeEvaluator evaluator;

    public KeyframeSet(Keyframe2... keyframes) {
        this.keyframes = new ArrayList<Keyframe2>(Arrays.asList(keyframes));
        this.keyframeCount = keyframes.length;
        this.interpolator = keyframes[keyframes.length - 1].getInterpolator();
    }

    /** The value at the given fraction of the animation. */
    public abstract Object valueAt(float fraction);

    /** A copy holding copies of the keyframes. */
    public abstract KeyframeSet copy();
}
