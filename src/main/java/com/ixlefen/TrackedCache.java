package com.ixlefen;

public class TrackedCache<T, U> {}
