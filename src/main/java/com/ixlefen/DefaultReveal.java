package com.ixlefen;

/**
 * One edge of a shape's outline. This plain edge is a straight line; subclasses draw other edges.
 */
public class DefaultReveal {

    /** Draws the edge, which runs along the x axis from 0 to length. */
    public void getEdgePath(float length, float center, float interpolation, PathBuilder shapePath) {
        shapePath.lineTo(length, 0f);
    }
}
