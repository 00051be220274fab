package com.ixlefen;

public interface DrawableTarget<T> {}
