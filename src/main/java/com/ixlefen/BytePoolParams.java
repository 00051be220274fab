package com.ixlefen;

public interface BytePoolParams {}
