/*
 * Maps an animation fraction to a float by interpolating between the keyframes in the inherited
 * list. With exactly two keyframes, it caches the end values on first use and spans the whole
 * range. Otherwise it picks the pair of keyframes around the fraction, and outside 0..1 it
 * extrapolates from the first or last pair. When the inherited evaluator is set, it replaces the
 * linear blend, and its result must be a Number.
 */
package com.ixlefen;

import android.view.animation.Interpolator;

import java.util.ArrayList;

public class FloatKeyframeSet extends KeyframeSet {


    /**
     * These three values are read from the two keyframes only once, while firstTime is true, and
     * every later call reuses them.
     */
    public float firstValue;
    public float lastValue;
    public float deltaValue;
    public boolean firstTime = true;
    public FloatKeyframeSet(Keyframe2.FloatKeyframe... keyframes) {
        super(keyframes);
    }

    @Override
    public Object valueAt(float fraction) {
        return interpolate(fraction);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Deep-copies the set by cloning each keyframe. The new set starts with firstTime true, so it
     * reads its own cached values on first use.
     */
    @Override
    public com.ixlefen.FloatKeyframeSet copy() {
        ArrayList<Keyframe2> keyframes = this.keyframes;
        int numKeyframes = keyframes.size();
        Keyframe2.FloatKeyframe[] newKeyframes = new Keyframe2.FloatKeyframe[numKeyframes];
        for (int i = 0; i < numKeyframes; ++i) {
            newKeyframes[i] = (Keyframe2.FloatKeyframe) keyframes.get(i).clone();
        }
        com.ixlefen.FloatKeyframeSet newKeyframeSet = new com.ixlefen.FloatKeyframeSet(newKeyframes);
        return newKeyframeSet;
    }

    public float interpolate(float fraction) {
        // Two-keyframe fast path: keyframe fractions are ignored and the set-level interpolator
        // shapes the fraction. With values 10 and 30 and no interpolator or evaluator, fraction
        // 0.25 gives 10 + 0.25 * 20 = 15.
        if (keyframeCount == 2){
            if (firstTime){
                firstTime = false;
                firstValue = ((Keyframe2.FloatKeyframe) keyframes.get(0)).getValue();
                lastValue = ((Keyframe2.FloatKeyframe) keyframes.get(1)).getValue();
                deltaValue = lastValue - firstValue;
            }
            if (interpolator != null){
                fraction = interpolator.getInterpolation(fraction);
            }
            if (evaluator == null){
                return firstValue + (fraction * deltaValue);
            } else {
                return ((Number)evaluator.evaluate(fraction,firstValue,lastValue)).floatValue();
            }
        }
        // Below the start, the first two keyframes are extrapolated. With fractions 0 and 0.5 and
        // values 0 and 100, fraction -0.1 gives intervalFraction -0.2 and value -20.
        if (fraction <= 0f) {
            final Keyframe2.FloatKeyframe prevKeyframe = (Keyframe2.FloatKeyframe) keyframes.get(0);
            final Keyframe2.FloatKeyframe nextKeyframe = (Keyframe2.FloatKeyframe) keyframes.get(1);
            final float prevValue = prevKeyframe.getValue();
            final float nextValue = nextKeyframe.getValue();
            final float prevFraction = prevKeyframe.getFraction();
            final float nextFraction = nextKeyframe.getFraction();
            final Interpolator interpolator = nextKeyframe.getInterpolator();
            if (interpolator != null) {
                fraction = interpolator.getInterpolation(fraction);
            }
            final float intervalFraction = (fraction - prevFraction) / (nextFraction - prevFraction);
            if (evaluator == null) {
                return prevValue + (intervalFraction * (nextValue - prevValue));
            } else {
                return ((Number)evaluator.evaluate(intervalFraction, prevValue, nextValue)).floatValue();
            }
        } else if (fraction >= 1f) {
            final Keyframe2.FloatKeyframe prevKeyframe = (Keyframe2.FloatKeyframe) keyframes.get(keyframeCount - 2);
            final Keyframe2.FloatKeyframe nextKeyframe = (Keyframe2.FloatKeyframe) keyframes.get(keyframeCount - 1);
            final float prevValue = prevKeyframe.getValue();
            final float nextValue = nextKeyframe.getValue();
            final float prevFraction = prevKeyframe.getFraction();
            final float nextFraction = nextKeyframe.getFraction();
            final Interpolator interpolator = nextKeyframe.getInterpolator();
            if (interpolator != null) {
                fraction = interpolator.getInterpolation(fraction);
            }
            final float intervalFraction = (fraction - prevFraction) / (nextFraction - prevFraction);
            if (evaluator == null) {
                return prevValue + (intervalFraction * (nextValue - prevValue));
            } else {
                return ((Number)evaluator.evaluate(intervalFraction, prevValue, nextValue)).floatValue();
            }
        }
        // Walks forward to the first keyframe whose fraction exceeds the input. With fractions 0,
        // 0.5, 1 and values 0, 100, 50, fraction 0.75 passes the second keyframe. It then lands in
        // the last interval at 0.5 and yields 100 + 0.5 * -50 = 75.
        Keyframe2.FloatKeyframe prevKeyframe = (Keyframe2.FloatKeyframe) keyframes.get(0);
        for (int i = 1; i < keyframeCount; ++i) {
            Keyframe2.FloatKeyframe nextKeyframe =  (Keyframe2.FloatKeyframe)keyframes.get(i);
            if (fraction < nextKeyframe.getFraction()) {
                final Interpolator interpolator = nextKeyframe.getInterpolator();
                // The interpolator is applied to the overall fraction before mapping it into the interval.
                if (interpolator != null) {
                    fraction = interpolator.getInterpolation(fraction);
                }
                final float intervalFraction = (fraction - prevKeyframe.getFraction()) /(nextKeyframe.getFraction() - prevKeyframe.getFraction());
                final float prevValue = prevKeyframe.getValue();
                final float nextValue = nextKeyframe.getValue();
                if (evaluator == null) {
                    return prevValue + (intervalFraction * (nextValue - prevValue));
                } else {
                    return ((Number)evaluator.evaluate(intervalFraction, prevValue, nextValue)).floatValue();
                }
            }
            prevKeyframe = nextKeyframe;
        }
        // Reached only when no keyframe fraction exceeds the input, so the last keyframe's value
        // is returned unchanged.
        return ((Number)keyframes.get(keyframeCount - 1).getValueObject()).floatValue();
    }
}
