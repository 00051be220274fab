package com.ixlefen;

public interface AdListener2 {}
