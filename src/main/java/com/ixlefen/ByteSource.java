package com.ixlefen;

public interface ByteSource {}
