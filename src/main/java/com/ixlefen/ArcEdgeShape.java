/*
 * Appends an edge to a path: an arc sized by factor times waveLength, then a line to the point at
 * angle edgeHeight on that same radius.
 */
package com.ixlefen;

import androidx.annotation.NonNull;

public class ArcEdgeShape extends RectDrawer {

    public float edgeAngle = -1f;

    @Override
    public void appendEdgePath(@NonNull PathBuilder path, float edgeHeight, float waveLength, float factor) {
        path.arcTo(0f, factor * waveLength, 180f,  180f - edgeHeight);
        // Because sin(90° − h) equals cos(h), the endpoint is (r·sin h, r·cos h) with r = factor ×
        // waveLength.
        path.lineTo((float) (Math.sin(Math.toRadians(edgeHeight)) * factor * waveLength),
                (float) (Math.sin(Math.toRadians(90f - edgeHeight)) * factor * waveLength));
    }
}
