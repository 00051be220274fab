package com.ixlefen;

public class MotionInterpolators {
    public static class ALPHA_INTERPOLATOR {
    }

    public static class TRANSLATION_INTERPOLATOR {
    }
}
