package com.ixlefen;

public abstract class DefaultReveal {

    public abstract void getEdgePath(float length, float center, float interpolation, PathBuilder shapePath);
}
