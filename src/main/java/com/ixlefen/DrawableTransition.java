package com.ixlefen;

public interface DrawableTransition {
    public interface CacheSizer {
    }
}
