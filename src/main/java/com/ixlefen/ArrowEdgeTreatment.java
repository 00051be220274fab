package com.ixlefen;

import androidx.annotation.NonNull;

/** A straight edge with a triangular arrow of the given size pointing out of the shape at its center. */
public class ArrowEdgeTreatment extends EdgeTreatment {
    public final float size;

    public ArrowEdgeTreatment(float size) {
        this.size = size;
    }

    @Override
    public boolean forceIntersection() {
        return true;
    }

    @Override
    public void getEdgePath(float length, float center, float interpolation, @NonNull ShapePath shapePath) {
        float height = size * interpolation;
        shapePath.lineTo(center - height, 0f);
        shapePath.lineTo(center, -height);
        shapePath.lineTo(center + height, 0f);
        shapePath.lineTo(length, 0f);
    }
}
