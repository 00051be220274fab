package com.ixlefen;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

/**
 * The drawable an image request hands to its target: a still bitmap or an animated GIF inside one
 * wrapper, which passes start/stop on when the wrapped drawable animates.
 */
public class GlideDrawable extends DrawableWrapper implements Animatable {

    public GlideDrawable(Drawable drawable) {
        super(drawable);
    }

    /** Whether the wrapped drawable is an animation. */
    public boolean isAnimated() {
        return getDrawable() instanceof Animatable;
    }

    @Override
    public void start() {
        if (isAnimated()) {
            ((Animatable) getDrawable()).start();
        }
    }

    @Override
    public void stop() {
        if (isAnimated()) {
            ((Animatable) getDrawable()).stop();
        }
    }

    @Override
    public boolean isRunning() {
        return isAnimated() && ((Animatable) getDrawable()).isRunning();
    }
}
