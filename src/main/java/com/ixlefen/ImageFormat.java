package com.ixlefen;

public class ImageFormat {
    public static class UNKNOWN {
    }
}
