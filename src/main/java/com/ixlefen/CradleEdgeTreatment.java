/*
 * Draws one edge of a shape as a straight line, with an optional round cradle cut into it that is
 * sized to hold a circular button plus a margin. Callers set the cutout diameter, horizontal
 * offset, margin, corner radius and vertical offset. getEdgePath then writes lines and arcs into
 * the PathBuilder. The interpolation argument scales the cradle from flat at 0 to full depth at 1.
 */
package com.ixlefen;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

public class CradleEdgeTreatment extends DefaultReveal implements Cloneable {
    public float cradleVerticalOffset;
    public float cutoutDiameter;
    public float fabMargin;
    public float horizontalOffset;
    public float roundedCornerRadius;

    public CradleEdgeTreatment(float fabMargin2, float roundedCornerRadius2, float cradleVerticalOffset2) {
        this.fabMargin = fabMargin2;
        this.roundedCornerRadius = roundedCornerRadius2;
        setCradleVerticalOffset(cradleVerticalOffset2);
        this.horizontalOffset = 0.0f;
    }

    @Override
    public void getEdgePath(float length, float center, float interpolation, @NonNull PathBuilder shapePath) {
        // A zero diameter means there is no button to cradle, so the edge is one straight line.
        float cutoutDiameter = this.cutoutDiameter;
        if (cutoutDiameter == 0.0f) {
            shapePath.lineTo(length, 0.0f);
            return;
        }
        // Cradle cutout around the button, joined to the straight edge by two rounded corners.
        float cradleRadius = (this.fabMargin * 2.0f + cutoutDiameter) / 2.0f;
        // cradleRadius adds the margin on both sides of the button: a margin of 5 and a diameter
        // of 56 give (10 + 56) / 2 = 33. The corner rounding scales with interpolation.
        float cornerOffset = interpolation * this.roundedCornerRadius;
        float middle = center + this.horizontalOffset;
        // Blends from cradleRadius at interpolation 0 to cradleVerticalOffset at 1. With a radius
        // of 33, an offset of 0 and interpolation 0.5, the result is 16.5.
        float verticalOffset = this.cradleVerticalOffset * interpolation + (1.0f - interpolation) * cradleRadius;
        // Once the blended offset reaches the cradle radius, the circle no longer dips below the
        // edge, so a straight line is drawn instead. This is always the case at interpolation 0.
        if (verticalOffset / cradleRadius >= 1.0f) {
            shapePath.lineTo(length, 0.0f);
            return;
        }
        float distanceBetweenCenters = cradleRadius + cornerOffset;
        float distanceY = verticalOffset + cornerOffset;
        // Each corner circle touches the cradle circle, so their centres are cradleRadius +
        // cornerOffset apart, and Pythagoras gives the horizontal gap. With radius 33, corner 4
        // and offset 0: sqrt(37² − 4²) = sqrt(1353) ≈ 36.8, so left and right sit about 36.8 on
        // either side of middle.
        float distanceX = (float) Math.sqrt(distanceBetweenCenters * distanceBetweenCenters - distanceY * distanceY);
        float left = middle - distanceX;
        float right = middle + distanceX;
        // cornerArc is the angle each corner turns before it meets the cradle, about 83.8 degrees
        // in that example. The cradle arc covers the rest.
        float cornerArc = (float) Math.toDegrees(Math.atan(distanceX / distanceY));
        float cutoutArcOffset = 90.0f - cornerArc;
        shapePath.lineTo(left, 0.0f);
        float cornerDiameter = cornerOffset * 2.0f;
        shapePath.addArc(left - cornerOffset, 0.0f, left + cornerOffset, cornerDiameter, 270.0f, cornerArc);
        // The cradle circle is centred verticalOffset above the edge. Starting at 180 −
        // cutoutArcOffset with a negative sweep, the arc passes through 90 degrees, the circle's
        // lowest point; in the example it runs from about 173.8 to 6.2 degrees.
        shapePath.addArc(middle - cradleRadius, -cradleRadius - verticalOffset, middle + cradleRadius, cradleRadius - verticalOffset, 180.0f - cutoutArcOffset, cutoutArcOffset * 2.0f - 180.0f);
        shapePath.addArc(right - cornerOffset, 0.0f, right + cornerOffset, cornerDiameter, 270.0f - cornerArc, cornerArc);
        shapePath.lineTo(length, 0.0f);
    }

    public float getCradleVerticalOffset() {
        return this.cradleVerticalOffset;
    }

    public float getFabMargin() {
        return this.fabMargin;
    }

    public float getRoundedCornerRadius() {
        return this.roundedCornerRadius;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public float getCutoutDiameter() {
        return this.cutoutDiameter;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public float getHorizontalOffset() {
        return this.horizontalOffset;
    }

    public void setCradleVerticalOffset(@FloatRange(from = 0.0) float cradleVerticalOffset2) {
        // Zero is accepted; only negative values throw.
        if (cradleVerticalOffset2 >= 0.0f) {
            this.cradleVerticalOffset = cradleVerticalOffset2;
            return;
        }
        throw new IllegalArgumentException("cradleVerticalOffset must be positive.");
    }

    public void setFabMargin(float fabMargin2) {
        this.fabMargin = fabMargin2;
    }

    public void setRoundedCornerRadius(float diameter) {
        this.roundedCornerRadius = diameter;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void setCutoutDiameter(float cutoutDiameter2) {
        this.cutoutDiameter = cutoutDiameter2;
    }

    public void setHorizontalOffset(float horizontalOffset2) {
        this.horizontalOffset = horizontalOffset2;
    }
}
