/*
 * Wraps one drawable in a single-layer LayerDrawable that restyles itself from view state:
 * onStateChange scans the state set for enabled and pressed, then applies a color filter or an
 * alpha.
 */
package com.ixlefen;

import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

public class DimmableLayerDrawable extends LayerDrawable {
    /**
     * Multiplies each color channel by 0xcc/0xff (about 80%) and adds 1 to blue, so white 255
     * becomes 204 red and green and 205 blue.
     */
    public ColorFilter disabledFilter = new LightingColorFilter(0xffcccccc, 0x000001);
    public int normalAlpha = 255;
    public int dimAlpha = 100;

    public DimmableLayerDrawable(Drawable drawable) {
        super(new Drawable[]{drawable});
    }

    @Override
    public boolean onStateChange(int[] stateSet) {
        boolean enabledState = false;
        boolean pressedState = false;
        for (int state : stateSet) {
            if (state == android.R.attr.state_enabled)
                enabledState = true;
            else if (state == android.R.attr.state_pressed)
                pressedState = true;
        }

        // Pressed: darken; disabled: translucent; otherwise fully opaque
        mutate();
        // mutate() runs first so the filter and alpha changes stay on this instance rather than on
        // drawables sharing its constant state.
        if (enabledState && pressedState) {
            setColorFilter(disabledFilter);
        } else if (!enabledState) {
            setColorFilter(null);
            setAlpha(dimAlpha);
        } else {
            setColorFilter(null);
            setAlpha(normalAlpha);
        }
        invalidateSelf();
        return super.onStateChange(stateSet);
    }

    @Override
    public boolean isStateful() {
        // Returning true makes the host view pass its drawable state, which is what triggers
        // onStateChange.
        return true;
    }
}
