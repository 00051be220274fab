package com.ixlefen;

public abstract class EdgeTreatment {

    public abstract boolean forceIntersection();

    public abstract void getEdgePath( float length, float center, float interpolation, ShapePath shapePath);
}
