package com.ixlefen;

public interface BufferStreams {}
