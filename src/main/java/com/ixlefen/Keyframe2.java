package com.ixlefen;

public class Keyframe2 {
    public static class FloatKeyframe {
    }
}
