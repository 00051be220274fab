/*
 * Stateless TypeEvaluator that blends two ARGB colors for animators, served from one shared
 * instance.
 */
package com.ixlefen;

import android.animation.TypeEvaluator;

import androidx.annotation.NonNull;

public class GammaColorEvaluator implements TypeEvaluator<Integer> {
    public static final GammaColorEvaluator INSTANCE = new GammaColorEvaluator();

    @NonNull
    public static GammaColorEvaluator getInstance() {
        return INSTANCE;
    }

    // Interpolates the color channels in linear space (gamma 2.2), the alpha channel linearly.
    @Override
    @NonNull
    public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
        // Each channel is shifted down, masked to 0..255 and scaled into 0..1 before the power
        // step.
        float startAlpha = ((startValue.intValue() >> 24) & 255) / 255.0f;
        float startRedSrgb = ((startValue.intValue() >> 16) & 255) / 255.0f;
        float startRed = (float) Math.pow(startRedSrgb, 2.2d);
        float startGreenSrgb = ((startValue.intValue() >> 8) & 255) / 255.0f;
        float startGreen = (float) Math.pow(startGreenSrgb, 2.2d);
        float startBlueSrgb = (startValue.intValue() & 255) / 255.0f;
        float startBlue = (float) Math.pow(startBlueSrgb, 2.2d);
        float endRedSrgb = ((endValue.intValue() >> 16) & 255) / 255.0f;
        float endRed = (float) Math.pow(endRedSrgb, 2.2d);
        float endGreenSrgb = ((endValue.intValue() >> 8) & 255) / 255.0f;
        float endGreen = (float) Math.pow(endGreenSrgb, 2.2d);
        float endBlueSrgb = (endValue.intValue() & 255) / 255.0f;
        float endBlue = (float) Math.pow(endBlueSrgb, 2.2d);
        // The blended value is raised to 1/2.2 to return to sRGB and then scaled to 0..255. For
        // example, halfway from red 0 to red 255 gives linear 0.5, then 0.5^0.4545 ≈ 0.730, which
        // rounds to 186 rather than 128.
        float red = (float) Math.pow(startRed + ((endRed - startRed) * fraction), 0.45454545454545453d) * 255.0f;
        float green = (float) Math.pow(startGreen + ((endGreen - startGreen) * fraction), 0.45454545454545453d) * 255.0f;
        float blue = (float) Math.pow(startBlue + (fraction * (endBlue - startBlue)), 0.45454545454545453d) * 255.0f;
        // Alpha is rounded and moved into the top byte; an opaque result sets the sign bit, which
        // the bitwise OR below keeps intact.
        int alpha = Math.round((startAlpha + ((((endValue.intValue() >> 24) & 255) / 255.0f) - startAlpha) * fraction) * 255.0f) << 24;
        return Integer.valueOf((Math.round(red) << 16) | alpha | (Math.round(green) << 8) | Math.round(blue));
    }
}
