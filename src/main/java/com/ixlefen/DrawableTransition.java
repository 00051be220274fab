package com.ixlefen;

public interface DrawableTransition {
    public static class CacheSizer {
    }
}
