/*
 * Default edge-path provider that reports no support and draws only a straight line.
 */
package com.ixlefen;

import androidx.annotation.NonNull;

public class CornerPathProvider {
    public boolean isSupported() {
        return false;
    }

    public void getEdgePath(float bottom, float currentEdge, float interpolation, @NonNull DrawTarget target) {
        // Ignores currentEdge and interpolation and always draws a straight line to (bottom, 0).
        target.lineTo(bottom, 0.0F);
    }
}
