package com.ixlefen;

public abstract class KeyframeSet {

    public abstract Object valueAt(float fraction);

    public abstract com.ixlefen.FloatKeyframeSet copy();
}
