package com.ixlefen;

import android.graphics.Canvas;

import androidx.annotation.NonNull;

/**
 * A ripple for platforms without RippleDrawable: the shape filled with its tint, drawn only while
 * pressed, focused or hovered.
 */
public class CompatShapeDrawable extends MaterialShapeDrawable {
    public boolean shouldDrawRipple;

    public CompatShapeDrawable(@NonNull ShapeAppearanceModel shapeAppearanceModel) {
        super(shapeAppearanceModel);
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    public boolean onStateChange(int[] state) {
        boolean draw = false;
        for (int s : state) {
            if (s == android.R.attr.state_pressed || s == android.R.attr.state_focused || s == android.R.attr.state_hovered) {
                draw = true;
            }
        }
        boolean changed = draw != shouldDrawRipple;
        shouldDrawRipple = draw;
        return super.onStateChange(state) || changed;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (shouldDrawRipple) {
            super.draw(canvas);
        }
    }
}
