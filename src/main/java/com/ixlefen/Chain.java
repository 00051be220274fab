package com.ixlefen;

public interface Chain {}
