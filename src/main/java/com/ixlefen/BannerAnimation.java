package com.ixlefen;

public class BannerAnimation {
    public static class DEFAULT {
    }
}
