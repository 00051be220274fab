package com.ixlefen;

public interface Transition<T> {}
