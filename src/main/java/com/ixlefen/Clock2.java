package com.ixlefen;

public interface Clock2 {}
