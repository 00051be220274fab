package com.ixlefen;

/** An edge drawn into a {@link ShapePath}; as a {@link DefaultReveal} it draws into any path that is one. */
public abstract class EdgeTreatment extends DefaultReveal {

    public abstract boolean forceIntersection();

    public abstract void getEdgePath( float length, float center, float interpolation, ShapePath shapePath);

    @Override
    public void getEdgePath(float length, float center, float interpolation, PathBuilder shapePath) {
        if (shapePath instanceof ShapePath) {
            getEdgePath(length, center, interpolation, (ShapePath) shapePath);
        } else {
            super.getEdgePath(length, center, interpolation, shapePath);
        }
    }
}
