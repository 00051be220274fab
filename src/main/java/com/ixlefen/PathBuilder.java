package com.ixlefen;

/**
 * The outline an edge treatment draws its edge into.
 */
public interface PathBuilder {

    void lineTo(float x, float y);

    /** A curve through the control point (controlX, controlY) to (x, y). */
    void arcTo(float controlX, float controlY, float x, float y);

    /** An arc of the oval in the given bounds, from startAngle over sweepAngle degrees. */
    void addArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle);
}
