package com.ixlefen;

public interface NestedDrawableWrapper {}
