/*
 * Wraps another edge treatment and shifts where it is centred. forceIntersection passes straight
 * through, and getEdgePath calls the delegate with center reduced by offsetY. For example, center
 * 50 with offsetY 8 draws the delegate's edge around 42.
 */
package com.ixlefen;

import androidx.annotation.NonNull;

public final class OffsetEdgeTreatment extends EdgeTreatment {

    public final EdgeTreatment delegate;
    public final float offsetY;

    public OffsetEdgeTreatment(@NonNull EdgeTreatment delegate, float offsetY) {
        this.delegate = delegate;
        this.offsetY = offsetY;
    }

    @Override
    public boolean forceIntersection() {
        return delegate.forceIntersection();
    }

    @Override
    public void getEdgePath(
            float length, float center, float interpolation, @NonNull ShapePath shapePath) {
        delegate.getEdgePath(length, center - offsetY, interpolation, shapePath);
    }
}
