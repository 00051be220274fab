package com.ixlefen;

public class FixedLoadProvider<T, U, V, W> {}
