package com.ixlefen;

public interface RequestOptions2 {}
