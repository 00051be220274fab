package com.ixlefen;

public class PooledBitmap {}
