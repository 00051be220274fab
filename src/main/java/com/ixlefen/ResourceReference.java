package com.ixlefen;

public interface ResourceReference<T> {}
