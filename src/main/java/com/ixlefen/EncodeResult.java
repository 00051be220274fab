package com.ixlefen;

public interface EncodeResult {}
