package com.ixlefen;

public class NativeBufferPool {}
