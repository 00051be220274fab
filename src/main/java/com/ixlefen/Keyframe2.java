package com.ixlefen;

import android.view.animation.Interpolator;

/** A value at a fraction of an animation, with the interpolator used on the way to it. */
public abstract class Keyframe2 implements Cloneable {
    public float fraction;
    public Interpolator interpolator;

    public float getFraction() {
        return fraction;
    }

    public Interpolator getInterpolator() {
        return interpolator;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public abstract Object getValueObject();

    @Override
    public abstract Keyframe2 clone();

    /** A keyframe holding a float. */
    public static class FloatKeyframe extends Keyframe2 {
        public float value;

        public FloatKeyframe(float fraction, float value) {
            this.fraction = fraction;
            this.value = value;
        }

        public float getValue() {
            return value;
        }

        @Override
        public Object getValueObject() {
            return value;
        }

        @Override
        public FloatKeyframe clone() {
            FloatKeyframe copy = new FloatKeyframe(fraction, value);
            copy.setInterpolator(interpolator);
            return copy;
        }
    }
}
