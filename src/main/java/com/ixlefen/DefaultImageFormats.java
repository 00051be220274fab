package com.ixlefen;

public class DefaultImageFormats {
    public static class GIF {
    }

    public static class JPEG {
    }
}
