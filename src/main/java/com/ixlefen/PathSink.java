/*
 * Receives path segments as float coordinates: straight lines, quadratic curves and arcs.
 */
package com.ixlefen;

public interface PathSink {
    void onArc(float x, float y, float y1);

    void onQuadTo(float x, float y, float x1, float y1);

    void onLineTo(float x, float y);
}
