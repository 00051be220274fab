package com.ixlefen;

public interface BufferPool {}
