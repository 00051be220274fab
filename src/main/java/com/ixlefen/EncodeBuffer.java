package com.ixlefen;

public interface EncodeBuffer {}
