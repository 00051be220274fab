package com.ixlefen;

public class Context2<T> {

    public ImageComponent get() {
        return null;
    }
}
