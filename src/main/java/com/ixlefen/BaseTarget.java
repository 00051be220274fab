package com.ixlefen;

public abstract class BaseTarget<T> {

    public abstract void getSize(SizeReadyCallback cb);
}
