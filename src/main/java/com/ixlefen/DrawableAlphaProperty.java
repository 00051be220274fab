/*
 * Exposes a Drawable's alpha as an animatable Integer Property. From KITKAT on, get reads the
 * drawable's own alpha. Below that, set also records each written value in a weak map, and get
 * returns the recorded value, or 255 when none was set.
 */
package com.ixlefen;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Property;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.WeakHashMap;

public class DrawableAlphaProperty extends Property<Drawable, Integer> {

    public static final Property<Drawable, Integer> DRAWABLE_ALPHA =
            new DrawableAlphaProperty();

    /**
     * Weak keys let drawables be garbage collected without their entries having to be removed
     * here.
     */
    public final WeakHashMap<Drawable, Integer> alphaMap = new WeakHashMap<>();

    public DrawableAlphaProperty() {
        super(Integer.class, "drawableAlphaCompat");
    }

    @Nullable
    @Override
    public Integer get(@NonNull Drawable drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return drawable.getAlpha();
        }
        if (alphaMap.containsKey(drawable)) {
            return alphaMap.get(drawable);
        }
        return 255;
    }

    @Override
    public void set(@NonNull Drawable drawable, @NonNull Integer integer) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            alphaMap.put(drawable, integer);
        }
        drawable.setAlpha(integer);
    }
}
