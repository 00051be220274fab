package com.ixlefen;

public class ScaleTypes {
    public static class ScaleType {
    }
}
