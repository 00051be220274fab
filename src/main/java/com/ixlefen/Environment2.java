package com.ixlefen;

public interface Environment2 {}
