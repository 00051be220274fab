package com.ixlefen;

public interface BaseTextDecoder {}
